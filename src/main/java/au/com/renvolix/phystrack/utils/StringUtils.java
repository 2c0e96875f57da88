/*
 * Turns a video source into an id: null or empty input gives null. A source beginning with either
 * short-link prefix checked below gives the part after its last slash. Anything else is returned
 * unchanged.
 */
package au.com.renvolix.phystrack.utils;

public class StringUtils {
    public static String getVideoString(String source) {
        if (source == null || "".equals(source)) {
            return null;
        } else if (source.startsWith("http://youtu.be") || source.startsWith("https://youtu.be")) {
            String[] parts = source.split("/");
            return parts[parts.length - 1];
        } else {
            return source;
        }
    }
}
