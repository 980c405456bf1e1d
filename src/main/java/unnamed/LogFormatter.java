/*
 * Formats log text in the English locale and returns the pattern untouched when there are no
 * arguments.
 */
package unnamed;

import java.util.Locale;

/** Formats the download log lines. */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(Locale.ENGLISH, format, args);
    }
}
