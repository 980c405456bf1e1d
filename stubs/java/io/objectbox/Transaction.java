// Stand-in for ObjectBox's io.objectbox.Transaction. The in-memory store of this stand-in needs no
// native transaction; this only ties a cursor to its store.
package io.objectbox;

public class Transaction {
    final BoxStore store;

    Transaction(BoxStore store) {
        this.store = store;
    }
}
