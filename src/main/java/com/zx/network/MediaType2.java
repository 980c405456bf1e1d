/*
 * Parses a media-type string into a value holding the original text and an optional charset name.
 * parse matches type and subtype at the start, then walks the rest one parameter at a time; each
 * must match exactly at the current position. The value of one named parameter becomes the charset
 * name, with one character trimmed from each end when it is wrapped in the marker strings. A
 * repeat of that parameter with a different value is rejected. charset() falls back to UTF-8, and
 * equality and hashing use the full original string.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaType2 {
    public final String charsetName;
    public final String mediaType;
    public static final Pattern TYPE_PATTERN = Pattern.compile(StringDecoder.decode(""));
    public static final Pattern PARAMETER_PATTERN = Pattern.compile(StringDecoder.decode(""));

    public MediaType2(String mediaType, String type, String subtype, String charsetName) {
        this.mediaType = mediaType;
        this.charsetName = charsetName;
    }

    public static MediaType2 parse(String input) {
        Matcher matcher = TYPE_PATTERN.matcher(input);
        if (!matcher.lookingAt()) {
            throw new IllegalArgumentException(StringDecoder.decode("") + input + "\"");
        }
        // Lowercasing with Locale.US keeps the result independent of the device locale.
        String type = matcher.group(1).toLowerCase(Locale.US);
        String subtype = matcher.group(2).toLowerCase(Locale.US);
        Matcher parameterMatcher = PARAMETER_PATTERN.matcher(input);
        String charsetName = null;
        int end = matcher.end();
        while (true) {
            // The loop ends once the last match reached the end of input; otherwise the next part
            // must match the parameter pattern or the whole string is invalid.
            if (end >= input.length()) {
                break;
            }
            parameterMatcher.region(end, input.length());
            if (!parameterMatcher.lookingAt()) {
                throw new IllegalArgumentException(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(input.substring(end)).append(StringDecoder.decode("")).append(input).append('\"').toString());
            }
            String parameterName = parameterMatcher.group(1);
            if (parameterName != null && parameterName.equalsIgnoreCase(StringDecoder.decode(""))) {
                // Group 2 is tried first and group 3 is used when it is absent; the length > 2
                // check keeps a value made only of the two markers as is.
                String parameterValue = parameterMatcher.group(2);
                if (parameterValue != null) {
                    if (parameterValue.startsWith(StringDecoder.decode("")) && parameterValue.endsWith(StringDecoder.decode(""))
                            && parameterValue.length() > 2) {
                        parameterValue = parameterValue.substring(1, parameterValue.length() - 1);
                    }
                } else {
                    parameterValue = parameterMatcher.group(3);
                }
                // A repeat is allowed only with an equal value ignoring case: values a then A
                // pass, a then b throws.
                if (charsetName != null && !parameterValue.equalsIgnoreCase(charsetName)) {
                    throw new IllegalArgumentException(StringDecoder.decode("") + charsetName + StringDecoder.decode("") + parameterValue + StringDecoder.decode("") + input + "\"");
                }
                charsetName = parameterValue;
            }
            end = parameterMatcher.end();
        }
        return new MediaType2(input, type, subtype, charsetName);
    }

    /**
     * Only IllegalArgumentException is caught, so malformed text gives null while null input still
     * throws from the matcher.
     */
    public static MediaType2 parseOrNull(String input) {
        try {
            return parse(input);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    public Charset charset() {
        Charset charset = StandardCharsets.UTF_8;
        try {
            String name = this.charsetName;
            // Charset.forName throws IllegalCharsetNameException or UnsupportedCharsetException,
            // both subclasses of IllegalArgumentException, so bad or unknown names also fall back
            // to UTF-8.
            return name != null ? Charset.forName(name) : charset;
        } catch (IllegalArgumentException unused) {
            return charset;
        }
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof MediaType2) && ((MediaType2) obj).mediaType.equals(this.mediaType);
    }

    @Override
    public int hashCode() {
        return this.mediaType.hashCode();
    }

    @Override
    public String toString() {
        return this.mediaType;
    }
}
