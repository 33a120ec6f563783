/*
 * Holds integer height and weight values together with a checked flag.
 */
package app.model;

import com.milavia.coverface.annotation.NetData;

@NetData
public class BodyMetrics {

    public boolean checked;
    public int height;
    public int weight;
}
