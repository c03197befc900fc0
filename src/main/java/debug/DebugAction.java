package debug;

import java.util.concurrent.Callable;

/**
 * A screen's debug function: a named action that the debug menu runs; {@link #call()} answers the
 * text to show after it ran (or null).
 */
public abstract class DebugAction implements Callable<String> {

    private final String name;

    public DebugAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
