package event;

/**
 * Posted when the app's look changed (day or night skin), so open screens redraw their frame.
 */
public class DensityUtil {
}
