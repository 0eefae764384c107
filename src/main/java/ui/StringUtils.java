/*
 * Treats null, empty and whitespace-only strings as blank, e.g. "  ".
 */
package ui;

public class StringUtils {
    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() <= 0);
    }
}
