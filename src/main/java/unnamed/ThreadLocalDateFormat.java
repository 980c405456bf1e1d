/*
 * Gives each thread its own SimpleDateFormat, which is not thread-safe, built from the pattern and
 * the given locale, or the default locale when that is null.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

class ThreadLocalDateFormat extends ThreadLocal {
    final Locale locale;
    final String pattern;

    ThreadLocalDateFormat(Locale locale, String pattern) {
        this.locale = locale;
        this.pattern = pattern;
    }

    @Override
    protected Object initialValue() {
        try {
            if (locale == null) {
                return new SimpleDateFormat(pattern, Locale.getDefault());
            }
            return new SimpleDateFormat(pattern, locale);
        } catch (Exception e) {
            // An invalid pattern leaves null as this thread's value.
            return null;
        }
    }
}
