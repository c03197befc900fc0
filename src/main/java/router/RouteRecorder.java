package router;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The screens that were reached through routes, by name.
 */
public final class RouteRecorder {
    public static final RouteRecorder INSTANCE = new RouteRecorder();
    private final Set<String> routes = new LinkedHashSet<>();

    private RouteRecorder() {
    }

    public synchronized void remove(String name) {
        routes.remove(name);
    }
}
