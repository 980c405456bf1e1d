package unnamed;

/** The attribution source kept last in {@link AdLoaderHub}'s list; it adds no report of its own. */
public class ReportLoader implements AdPriceCallbackSource {
}
