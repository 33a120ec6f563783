/*
 * One static, mutable, initially empty map from String keys to RouteHolder.
 */
package app.chat.im;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class RouteRegistry {
    public static Map<String, RouteHolder> routes = new HashMap<>();

    static {
        new HashSet<>();
    }
}
