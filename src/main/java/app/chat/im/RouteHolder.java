/*
 * Wraps a Pager. The int constructor also calls RouteConfig.configure with routeId, while the
 * other stores the given Pager directly.
 */
package app.chat.im;

public class RouteHolder {
   public Pager config;

    public RouteHolder(int mode, int routeId, int configId) {
        RouteConfig.configure(routeId);
        this.config = Pager.of(configId);
    }

    public RouteHolder(int mode, RouteConfig routeConfig, Pager configId) {
        this.config = configId;
    }
}
