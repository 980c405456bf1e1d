package unnamed;

/** Keeps the listeners told when the app goes to the foreground (true) or background (false). */
public interface ForegroundObservable {
    void addListener(ResultCallback listener);

    void removeListener(ResultCallback listener);
}
