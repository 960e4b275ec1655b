// Stands in for the vendor band SDK (a device): its byte helpers.
package com.solmeza.multi.util;

import java.nio.charset.Charset;

public class ByteDataConvertUtil {

    public static byte[] StringToByte(String text, String charset) {
        return text.getBytes(Charset.forName(charset));
    }

    /**
     * Two lower-case hex digits per byte, e.g. {0x1f, 0x02} gives "1f02".
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
