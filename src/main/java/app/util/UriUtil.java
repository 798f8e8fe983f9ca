/*
 * Reads one query parameter from a URI; a null URI, a null or empty key, or an absent parameter
 * all give an empty string instead of null.
 */
package app.util;

import android.net.Uri;

public class UriUtil {

    public static String getQueryParam(Uri uri, String key) {
        if (uri == null || key == null || key.length() == 0) {
            return "";
        }
        String value = uri.getQueryParameter(key);
        return value != null ? value : "";
    }
}
