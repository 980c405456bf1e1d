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

    public MediaType2(String str, String str2, String str3, String str4) {
        this.mediaType = str;
        this.charsetName = str4;
    }

    public static MediaType2 parse(String str) {
        Matcher matcher = TYPE_PATTERN.matcher(str);
        if (!matcher.lookingAt()) {
            throw new IllegalArgumentException(StringDecoder.decode("") + str + "\"");
        }
        String lowerCase = matcher.group(1).toLowerCase(Locale.US);
        String lowerCase2 = matcher.group(2).toLowerCase(Locale.US);
        Matcher matcher2 = PARAMETER_PATTERN.matcher(str);
        String str3 = null;
        int end = matcher.end();
        while (true) {
            if (end >= str.length()) {
                break;
            }
            matcher2.region(end, str.length());
            if (!matcher2.lookingAt()) {
                throw new IllegalArgumentException(StringBuilderUtils.createBuilder(StringDecoder.decode("")).append(str.substring(end)).append(StringDecoder.decode("")).append(str).append('\"').toString());
            }
            String group4 = matcher2.group(1);
            if (group4 != null && group4.equalsIgnoreCase(StringDecoder.decode(""))) {
                String group5 = matcher2.group(2);
                if (group5 != null) {
                    if (group5.startsWith(StringDecoder.decode("")) && group5.endsWith(StringDecoder.decode(""))
                            && group5.length() > 2) {
                        group5 = group5.substring(1, group5.length() - 1);
                    }
                } else {
                    group5 = matcher2.group(3);
                }
                if (str3 != null && !group5.equalsIgnoreCase(str3)) {
                    throw new IllegalArgumentException(StringDecoder.decode("") + str3 + StringDecoder.decode("") + group5 + StringDecoder.decode("") + str + "\"");
                }
                str3 = group5;
            }
            end = matcher2.end();
        }
        return new MediaType2(str, lowerCase, lowerCase2, str3);
    }

    public static MediaType2 parseOrNull(String str) {
        try {
            return parse(str);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    public Charset charset() {
        Charset charset = StandardCharsets.UTF_8;
        try {
            String str = this.charsetName;
            return str != null ? Charset.forName(str) : charset;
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
