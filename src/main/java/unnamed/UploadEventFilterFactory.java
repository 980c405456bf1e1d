/*
 * Creates upload event filters, each constructed with a null argument.
 */
package unnamed;

public class UploadEventFilterFactory {

    public UploadEventFilterFactory() {
    }

    public UploadEventFilter createUploadEventFilter() {
        return new UploadEventFilter(null);
    }
}
