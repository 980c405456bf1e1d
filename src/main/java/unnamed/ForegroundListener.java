package unnamed;

/** Told when the app process goes to the foreground or the background. */
public interface ForegroundListener {
    void onForegroundChanged(boolean foreground);
}
