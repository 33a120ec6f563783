/*
 * Wraps a single nimAccid string, its only field.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class NimAccount2 {
    public String nimAccid;
}
