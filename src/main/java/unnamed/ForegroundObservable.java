package unnamed;

/** Keeps {@link ForegroundListener}s. */
public interface ForegroundObservable {
    void addListener(ForegroundListener listener);

    void removeListener(ForegroundListener listener);
}
