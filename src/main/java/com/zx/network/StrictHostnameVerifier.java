/*
 * Checks a TLS peer certificate against the requested hostname using only subject alternative
 * names. Hostnames matching the IP pattern must equal an IP entry, ignoring case. Other hostnames
 * are lowercased and compared with each DNS entry, either exactly or through a single leading
 * wildcard that covers one label. DEFAULT is a shared instance usable wherever a HostnameVerifier
 * is expected.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public class StrictHostnameVerifier implements HostnameVerifier {
    public static final StrictHostnameVerifier DEFAULT = new StrictHostnameVerifier();
    /**
     * Decides which branch verifyHostname takes: matching hostnames are compared only with IP
     * entries, all others only with DNS entries.
     */
    public static final Pattern ipAddressPattern = Pattern.compile(StringDecoder.decode(""));

    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            // Index 0 of the peer chain is the server's own certificate. An SSLException, such as
            // an unverified peer, yields false rather than propagating.
            return verifyHostname(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    public boolean verifyHostname(String hostname, X509Certificate certificate) {
        boolean result = false;
        if (ipAddressPattern.matcher(hostname).matches()) {
            // Type 7 entries are IP addresses
            List<String> ipAddresses = getSubjectAltNames(certificate, 7);
            int size = ipAddresses.size();
            for (int index = 0; index < size; index++) {
                if (hostname.equalsIgnoreCase(ipAddresses.get(index))) {
                    return true;
                }
            }
            return false;
        }
        // Lowercasing with Locale.US keeps the comparison independent of the device locale, for
        // example where a Turkish locale changes how "I" is lowercased.
        String lowerCase = hostname.toLowerCase(Locale.US);
        // Type 2 entries are DNS names
        List<String> dnsNames = getSubjectAltNames(certificate, 2);
        int dnsCount = dnsNames.size();
        int dnsIndex = 0;
        // Stops at the first matching DNS entry; with no DNS entries the result stays false.
        while (true) {
            if (dnsIndex < dnsCount) {
                boolean matches = equalsIgnoreCaseStrictHostname(lowerCase, dnsNames.get(dnsIndex));
                if (matches) {
                    result = matches;
                    break;
                }
                dnsIndex++;
                result = matches;
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * Null or empty inputs, and inputs that start or end with certain decoded strings, are
     * rejected outright. The hostname arrives already lowercased from verifyHostname, and the
     * pattern is lowercased below.
     */
    private static boolean equalsIgnoreCaseStrictHostname(String hostname, String pattern) {
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(StringDecoder.decode("")) || hostname.endsWith(StringDecoder.decode("")) || pattern == null || pattern.length() == 0 || pattern.startsWith(StringDecoder.decode("")) || pattern.endsWith(StringDecoder.decode(""))) {
            return false;
        }
        if (!hostname.endsWith(StringDecoder.decode(""))) {
            hostname = hostname + "";
        }
        if (!pattern.endsWith(StringDecoder.decode(""))) {
            pattern = pattern + "";
        }
        String lowerCase = pattern.toLowerCase(Locale.US);
        // A pattern without the wildcard marker must equal the hostname exactly.
        if (!lowerCase.contains(StringDecoder.decode(""))) {
            return hostname.equals(lowerCase);
        }
        // Wildcard pattern: only a single leading wildcard covering one label is accepted
        if (lowerCase.startsWith(StringDecoder.decode("")) && lowerCase.indexOf(42, 1) == -1 && hostname.length() >= lowerCase.length() && !StringDecoder.decode("").equals(lowerCase)) {
            String suffix = lowerCase.substring(1);
            if (hostname.endsWith(suffix)) {
                int length = hostname.length() - suffix.length();
                // 46 is '.', and the part the wildcard covers must not contain one. With suffix
                // ".example.com", "api.example.com" leaves "api", which has no dot, and matches.
                // "a.b.example.com" leaves "a.b", which has a dot, and fails.
                if (length <= 0 || hostname.lastIndexOf(46, length - 1) == -1) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Java exposes each alternative name as a list whose first item is the Integer type and second
     * the value, a String for DNS and IP entries. Entries shorter than two, of another type or
     * with a null value are skipped. A certificate with no such names or one that fails to parse
     * gives an empty list, so verification then fails.
     */
    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        ArrayList<String> names = new ArrayList<>();
        try {
            Collection<List<?>> subjectAlternativeNames = certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> entry : subjectAlternativeNames) {
                if (entry != null && entry.size() >= 2) {
                    Integer nameType = (Integer) entry.get(0);
                    if (nameType != null && nameType.intValue() == type) {
                        String name = (String) entry.get(1);
                        if (name != null) {
                            names.add(name);
                        }
                    }
                }
            }
            return names;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }
}
