/*
 * Keeps one cookie string in shared preferences. A null value is ignored rather than stored.
 * Clearing writes an empty string, the same value getCookie returns when nothing was saved.
 */
package au.com.renvolix.phystrack.utils;

/**
 * Manages cookie retrieval and storage
 * <p>
 */

public class CookieUtils {
    private static final String COOKIE = "cookie";

    public static String getCookie() {
        return PreferenceUtils.getString(COOKIE);
    }

    public static void setCookie(String cookie) {
        if (cookie == null) {
            return;
        }

        PreferenceUtils.setString(COOKIE, cookie);
    }

    public static void clearCookie() {
        setCookie("");
    }
}
