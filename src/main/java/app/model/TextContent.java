/*
 * Wraps a single content string in a NetData-annotated object.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class TextContent {
    public String content;
}
