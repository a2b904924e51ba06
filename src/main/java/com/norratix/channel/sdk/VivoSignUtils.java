package com.norratix.channel.sdk;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {
    // vivo's MD5 signature: the non-empty parameters but signature and signMethod, sorted by key,
    // joined as key=value with '&', then '&' and the MD5 of the app key
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts the keys in String order, as the signature needs. A null key throws here.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null || e.getValue().isEmpty()
                    || e.getKey().equals("signature") || e.getKey().equals("signMethod")) {
                continue;
            }
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        // The trailing '&' from the loop separates the pairs from the key hash. For example, {b=2,
        // a=1} signs "a=1&b=2&" plus md5(appKey), and with no pairs only the hash is signed.
        return md5(sb.append(md5(appKey)).toString());
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the number positive. %032x restores the leading zeros that BigInteger
            // drops.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
