// Stand-in for ObjectBox's io.objectbox.TxCallback: told when an async transaction has finished.
package io.objectbox;

public interface TxCallback<T> {
    void txFinished(T result, Throwable error);
}
