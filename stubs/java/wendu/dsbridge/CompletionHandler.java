// Stand-in for DSBridge's wendu.dsbridge.CompletionHandler (DSBridge is JitPack-only): the way a
// native method answers an asynchronous JavaScript call.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
