package unnamed;

/** Whether the app has really been in use: set once one of its screens came to the foreground. */
public final class EnvironmentCheck {
    private static volatile boolean foreground;

    private EnvironmentCheck() {
    }

    public static void setForeground(boolean value) {
        foreground = value;
    }

    /** True once a screen of the app has been shown. */
    public static boolean check() {
        return foreground;
    }
}
