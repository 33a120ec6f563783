package app.chat.im;

/**
 * The route id last configured.
 */
public class RouteConfig {
    public static int routeId;

    public static void configure(int id) {
        routeId = id;
    }
}
