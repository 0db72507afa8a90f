package com.fentazo.wsd.kangaibang.utils.safe;

import com.fentazo.wsd.kangaibang.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名
 */
public class SignedHelper {

    /**
     * url with the parameters as its query, sorted by name, and a last parameter "sign": the MD5
     * of "name=value&..." over those sorted parameters (raw values). Null values are left out, as
     * OkHttpUtils leaves them out of the body.
     */
    public static String builderUrl(String url, Map<String, String> params) {
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder plain = new StringBuilder();
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            plain.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue())).append('&');
        }
        if (plain.length() > 0) {
            plain.setLength(plain.length() - 1);
        }
        query.append("sign=").append(Utils.getMD5(plain.toString()));
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
