/*
 * Percent-encodes text for use in a URL.
 */
package com.tf.thinkdroid.drive.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL 변환 도구.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * URL 의 파라미터 값으로 쓸 수 있게 UTF-8 로 인코딩한다. 공백은 "%20" 이 된다.
     */
    public static String encodeUrl(String src) throws UnsupportedEncodingException {
        // URLEncoder uses form encoding, so a space becomes "+" and "*" is left as is. A literal
        // "+" has already become "%2B", so the replacements touch only the encoder's own output.
        // Example: "a b*c" gives "a%20b%2Ac".
        String text = URLEncoder.encode(src, "UTF-8");
        text = text.replace("+", "%20");
        text = text.replace("*", "%2A");
        text = text.replace("~", "%7E");
        return text;
    }
}
