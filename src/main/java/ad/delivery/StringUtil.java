/*
 * Small string helpers: UTF-8 URL decoding, a null-safe emptiness check, and an MD5 digest as
 * lowercase hex.
 */
package ad.delivery;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class StringUtil {

    static final String decodeUrl(String url) {
        String imageUrl = "";
        try {
            // Also turns '+' into a space; if the exception is caught, the empty default is
            // returned.
            imageUrl = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        return imageUrl;
    }

    static final boolean isNotEmpty(CharSequence s) {
        return s != null && s.length() > 0;
    }

    static final String md5(final String s) {
        String md5 = "";
        try {
            final MessageDigest dige = MessageDigest.getInstance("MD5");
            // The bytes come from the platform default charset.
            dige.update(s.getBytes());
            final byte[] a = dige.digest();
            final StringBuffer b = new StringBuffer(a.length * 2);

            for (int i = 0; i < a.length; i++) {
                // Masking turns a signed byte into 0 to 255. Values below 16 get a leading zero so
                // each byte is two digits: byte 10 becomes "0a", giving 32 characters in all.
                final int j = a[i] & 0xFF;

                if (j < 16) {
                    b.append("0");
                }

                b.append(Integer.toHexString(j));
            }

            md5 = b.toString();
        } catch (NoSuchAlgorithmException e) {
            // ignore
        }

        return md5;
    }
}
