package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

class ThreadLocalDateFormat extends ThreadLocal {
    final Locale locale;
    final String pattern;

    ThreadLocalDateFormat(Locale locale, String str) {
        this.locale = locale;
        this.pattern = str;
    }

    @Override
    protected Object initialValue() {
        try {
            if (locale == null) {
                return new SimpleDateFormat(pattern, Locale.getDefault());
            }
            return new SimpleDateFormat(pattern, locale);
        } catch (Exception e) {
            return null;
        }
    }
}
