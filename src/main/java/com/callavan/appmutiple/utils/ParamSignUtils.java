/*
 * Produces a request signature: an uppercase MD5 hex string over the sorted parameter text. The
 * same map and secret always yield the same 32-character result.
 */
package com.callavan.appmutiple.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 参数签名：按key排序拼成k=v&k=v，有密钥时加&key=密钥，取MD5大写
 */
public class ParamSignUtils {

    public static String sign(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts by key, so {b=2, a=1} with secret "s" is hashed as "a=1&b=2&key=s".
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value is written as "k=".
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
        }
        // The secret is appended even when the map is empty, giving "&key=s" with its leading '&'.
        if (secret != null) {
            sb.append("&key=").append(secret);
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
