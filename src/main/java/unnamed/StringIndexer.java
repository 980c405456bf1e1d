/*
 * Single-method contract that maps a text string to an int index.
 */
package unnamed;

public interface StringIndexer {
    int lookupIndex(String text);
}
