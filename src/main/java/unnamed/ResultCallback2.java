package unnamed;

/**
 * Callback with two argument-free outcomes, one for failure and one for completion.
 */
public interface ResultCallback2 {

    void onError();

    void onDone();
}
