package unnamed;

/**
 * The ad source that the ecpm provider reports for the app. The start-up config names none, and callers
 * only hand it on.
 */
public class AdSourceInfo {
}
