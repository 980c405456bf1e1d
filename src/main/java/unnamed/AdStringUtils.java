/*
 * Small static helpers that build text for the ad and start-up code. Most take a caller's
 * StringBuilder, append to it, and either return the same builder for chaining or return its whole
 * text. Many differently named variants forward to one core method per shape: append, concat, the
 * code-and-message concat, newBuilder and logLine. Suffix, prefix, separator and start arguments
 * usually pass through d first, but some methods use them as given, so the variant chosen matters.
 * The class also parses error codes, Base64-encodes text, slices strings, computes two float
 * formulas and writes debug log lines.
 */
package unnamed;

import android.util.Base64;
import android.util.Log;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * String building used by the ad and start-up code: appending values and (hidden) separators to a
 * builder, joining an error code with its message, and the debug log lines. Separator and prefix
 * literals are hidden strings and go through {@link StringDecoder}.
 */
public final class AdStringUtils {
    private static final String TAG = "AdStringUtils";

    private AdStringUtils() {
    }

    /**
     * Every decoded argument of this class goes through here, so what is appended is the decoded
     * text rather than the argument itself.
     */
    private static String d(String hidden) {
        return StringDecoder.decode(hidden);
    }

    // ---- builder + value + suffix ----

    /** Appends {@code value} and the (hidden) {@code suffix}; returns the builder. */
    public static StringBuilder append(StringBuilder builder, Object value, String suffix) {
        // The value is appended through append(Object), so a null value becomes the text null; the
        // same builder is returned, which lets calls be chained.
        return builder.append(value).append(d(suffix));
    }

    /**
     * This and the wrappers below only forward to append; primitives are boxed and printed as
     * String.valueOf would print them.
     */
    public static StringBuilder appendBoolean(StringBuilder builder, boolean value, String suffix) { return append(builder, value, suffix); }

    public static StringBuilder appendInt(StringBuilder builder, int value, String suffix) { return append(builder, value, suffix); }

    public static StringBuilder appendNumberAndSuffix(StringBuilder builder, long value, String suffix) { return append(builder, value, suffix); }

    public static StringBuilder appendPair(StringBuilder builder, Object value, String suffix) { return append(builder, value, suffix); }

    public static StringBuilder appendPart(StringBuilder builder, Object value, String suffix) { return append(builder, value, suffix); }

    public static StringBuilder appendPrefix(StringBuilder builder, Object value, String suffix) { return append(builder, value, suffix); }

    public static StringBuilder appendQueryParam(StringBuilder builder, Object value, String suffix) { return append(builder, value, suffix); }

    public static StringBuilder appendString(StringBuilder builder, Object value, String suffix) { return append(builder, value, suffix); }

    public static StringBuilder appendText(StringBuilder builder, Object value, String suffix) { return append(builder, value, suffix); }

    public static StringBuilder appendTextAndSuffix(StringBuilder builder, Object value, String suffix) { return append(builder, value, suffix); }

    public static StringBuilder appendValue(StringBuilder builder, Object value, String suffix) { return append(builder, value, suffix); }

    public static StringBuilder appendWithSuffix(StringBuilder builder, Object value, String suffix) { return append(builder, value, suffix); }

    /** builder + value + separator + rest, as text. */
    public static String appendAll(StringBuilder builder, Object value, String separator, Object rest) {
        // Unlike append, the separator is used as given and not decoded, and the result is the
        // builder's whole text, not just the new part.
        return builder.append(value).append(separator).append(rest).toString();
    }

    /** builder + value + the two closing characters, as text (the end of a {@code toString()}). */
    public static String appendQuoted(StringBuilder builder, Object value, char quote, char end) {
        // Both chars are appended as characters, not as numbers, because the char overload of
        // append is chosen for char arguments.
        return builder.append(value).append(quote).append(end).toString();
    }

    public static String buildString(StringBuilder builder, Object value, char quote, char end) {
        return appendQuoted(builder, value, quote, end);
    }

    /**
     * Appends one closing char after the value and returns the builder's whole text.
     */
    public static String finishWithBidType(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    public static String joinWithSuffix(StringBuilder builder, Object value, char end) {
        return finishWithBidType(builder, value, end);
    }

    /** builder + (hidden) suffix, as text. */
    public static String finish(String suffix, StringBuilder builder) {
        // Only the suffix is decoded; everything the builder already held is kept in front of it.
        return builder.append(d(suffix)).toString();
    }

    // ---- (hidden) prefix + builder + value ----

    /** builder + prefix + value, as text. */
    public static String concat(String prefix, StringBuilder builder, Object value) {
        // The prefix is decoded and goes in before the value; both land after whatever the builder
        // already holds.
        return builder.append(d(prefix)).append(value).toString();
    }

    public static String appendPairToString(String prefix, StringBuilder builder, Object value) { return concat(prefix, builder, value); }

    public static String buildKey(String prefix, StringBuilder builder, Object value) { return concat(prefix, builder, value); }

    public static String buildString(String prefix, StringBuilder builder, Object value) { return concat(prefix, builder, value); }

    public static String joinDecoded(String prefix, StringBuilder builder, Object value) { return concat(prefix, builder, value); }

    public static String joinMessage(String prefix, StringBuilder builder, Object value) { return concat(prefix, builder, value); }

    public static String joinWith(String prefix, StringBuilder builder, Object value) { return concat(prefix, builder, value); }

    public static String appendToString(String suffix, StringBuilder builder) {
        return finish(suffix, builder);
    }

    // ---- code + separator + message ----

    /** code + (hidden) separator + message. */
    public static String concat(String separator, Object code, Object message) {
        // String.valueOf turns a null code into the text null, and a null message also appears as
        // null, so concat("sep", 404, null) ends in null.
        return String.valueOf(code) + d(separator) + message;
    }

    public static String buildErrorMessage(String separator, Object code, Object message) { return concat(separator, code, message); }

    public static String buildMessage(String separator, Object code, Object message) { return concat(separator, code, message); }

    public static String decode(String separator, Object code, Object message) { return concat(separator, code, message); }

    public static String format(String separator, Object code, Object message) { return concat(separator, code, message); }

    public static String formatMessage(String separator, Object code, Object message) { return concat(separator, code, message); }

    public static String joinParts(String separator, Object code, Object message) { return concat(separator, code, message); }

    public static String join(String separator, Object code, Object message) { return concat(separator, code, message); }

    public static String concat3(Object first, String separator, Object second) {
        // Unlike the concat above, the separator here is not decoded.
        return String.valueOf(first) + separator + second;
    }

    public static String buildClassName(String prefix, String key) {
        // Only the prefix is decoded; the key is appended as given, and a null key becomes the
        // text null.
        return d(prefix) + key;
    }

    public static String concat(String prefix, Object value) {
        return d(prefix) + value;
    }

    // ---- single values ----

    public static String decode(String hidden) { return d(hidden); }

    public static String valueOf(int code) { return String.valueOf(code); }

    public static String intToString(int code) { return valueOf(code); }

    public static String stringOf(int code) { return valueOf(code); }

    public static String codeToString(int code) { return valueOf(code); }

    public static String errorCodeName(int code) { return valueOf(code); }

    public static String errorCodeToString(int code) { return valueOf(code); }

    /**
     * This overload and the other int-to-text names all return String.valueOf(code), so 7 becomes
     * "7".
     */
    public static String parseErrorCode(int code) { return valueOf(code); }
    /** A numeric error code given as text; -500 (the loaders' default failure) when it is not a number. */
    public static int parseErrorCode(String code) {
        // trim() drops surrounding spaces, so " 42 " gives 42; a null code throws
        // NullPointerException inside the try, so it gives -500 like "4x" or a value beyond int
        // range.
        try {
            return Integer.parseInt(code.trim());
        } catch (Exception e) {
            return -500;
        }
    }

    public static String toCode(int code) { return valueOf(code); }

    public static String toCodeString(int code) { return valueOf(code); }

    public static String toErrorCode(int code) { return valueOf(code); }

    public static String toStringValue(int code) { return valueOf(code); }
    /**
     * A null code becomes the empty string; any other text is returned as it is.
     */
    public static String toStringValue(String code) { return code == null ? "" : code; }

    public static String toClassKey(String name) { return name; }

    /**
     * A null message becomes the empty string; any other text is returned as it is.
     */
    public static String normalize(String message) { return message == null ? "" : message; }

    /** The text as Base64 (UTF-8, one line), usable as part of a key. */
    public static String encode(String value) {
        // NO_WRAP keeps the result on one line with no trailing newline, e.g. "ab" gives "YWI=";
        // null gives the empty string.
        return value == null ? "" : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** {@code value} without its last {@code -endOffset} characters, from {@code start}. */
    public static String sliceString(String value, int endOffset, int start) {
        // endOffset is added to the length, so it is zero or negative: sliceString("abcdef", -2,
        // 1) is substring(1, 4), which is "bcd"; an end past the length or before start throws
        // StringIndexOutOfBoundsException.
        return value.substring(start, value.length() + endOffset);
    }

    // ---- new builders ----

    public static StringBuilder newBuilder(String start) { return new StringBuilder(d(start)); }

    /**
     * Unlike newBuilder, the start text is used as given; a null start makes the StringBuilder
     * constructor throw NullPointerException.
     */
    public static StringBuilder builderOf(String start) { return new StringBuilder(start); }

    public static StringBuilder newStringBuilder(String start) { return newBuilder(start); }

    /**
     * The int is appended as digits, not taken as a capacity, so newStringBuilder(7) holds "7".
     */
    public static StringBuilder newStringBuilder(int start) { return new StringBuilder().append(start); }

    public static StringBuilder intToBuilder(int start) { return newStringBuilder(start); }

    public static StringBuilder stringBuilderOf(int start) { return newStringBuilder(start); }

    public static StringBuilder createLogMessage(String start) { return newBuilder(start); }

    /**
     * Neither part is decoded; the builder starts as first followed by second.
     */
    public static StringBuilder concatBuilder(String first, String second) { return new StringBuilder(first).append(second); }

    /** builder + the counter's next value: a numbered name. */
    public static String buildWithNextValue(AtomicInteger counter, StringBuilder builder) {
        // getAndIncrement returns the value before the increment, so a counter at 0 names the
        // first call with 0 and the next with 1; the step is atomic, so concurrent callers get
        // distinct numbers.
        return builder.append(counter.getAndIncrement()).toString();
    }

    public static String buildName(AtomicInteger counter, StringBuilder builder) { return buildWithNextValue(counter, builder); }

    // ---- numbers ----

    /** Exponential ease-out: (a - d * e) / c, where e = exp(1 - x), c = 1 - 1/e and d = 1/e. */
    public static float interpolate(float a, float expValue, float c, float d) {
        // Worked example: interpolate(1, 0.5, 0.5, 0.2) is (1 - 0.1) / 0.5, which is 1.8; a c of
        // zero gives infinity or NaN under float division instead of throwing.
        return (a - d * expValue) / c;
    }

    public static float scaledOffset(float x, float radius, float ratio, float rightX) {
        // A linear map where x equal to radius lands on rightX: x = 30, radius = 10, ratio = 0.5
        // and rightX = 100 give 100 + 20 * 0.5, which is 110.
        return rightX + (x - radius) * ratio;
    }

    /** Clock values used by the code's time guards. */
    public static long decodeLong(String a, String b) { return System.currentTimeMillis(); }

    /**
     * Like decodeLong, this and the next three ignore both strings and return the current
     * wall-clock time in milliseconds, which can jump if the system clock is changed.
     */
    public static long parseLong(String a, String b) { return System.currentTimeMillis(); }

    public static long toLong(String a, String b) { return System.currentTimeMillis(); }

    public static long compareStrings(String a, String b) { return System.currentTimeMillis(); }

    public static long textLength(String a, String b) { return System.currentTimeMillis(); }

    // ---- debug log lines ----

    private static void logLine(String... parts) {
        // Each part is decoded and joined with no separator, then written at debug level under the
        // AdStringUtils tag.
        StringBuilder builder = new StringBuilder();
        for (String part : parts) builder.append(d(part));
        Log.d(TAG, builder.toString());
    }

    /**
     * This and every log-style method below only forward their three or four parts to logLine.
     */
    public static void log(String a, String b, String c) { logLine(a, b, c); }

    public static void logDebug(String a, String b, String c) { logLine(a, b, c); }

    public static void trace(String a, String b, String c) { logLine(a, b, c); }

    public static void trace(String a, String b, String c, String e) { logLine(a, b, c, e); }

    public static void report(String a, String b, String c) { logLine(a, b, c); }

    public static void trackEvent(String a, String b, String c) { logLine(a, b, c); }

    public static void handle(String a, String b, String c) { logLine(a, b, c); }

    public static void mergeText(String a, String b, String c) { logLine(a, b, c); }

    public static void preload(String a, String b, String c) { logLine(a, b, c); }

    public static void printLog(String a, String b, String c) { logLine(a, b, c); }

    public static void printLog(String a, String b, String c, String e) { logLine(a, b, c, e); }

    /**
     * This four-string concat logs its parts instead of building text; overload resolution by
     * argument count and types picks it over the three-argument concat forms.
     */
    public static void concat(String a, String b, String c, String e) { logLine(a, b, c, e); }

    public static void join(String a, String b, String c, String e) { logLine(a, b, c, e); }

    public static void logEvent(String a, String b, String c, String e) { logLine(a, b, c, e); }

    public static void mergeTexts(String a, String b, String c, String e) { logLine(a, b, c, e); }

    public static void reportLoadFailure(String a, String b, String c, String e) { logLine(a, b, c, e); }
}
