package com.wangjing.utilslibrary;

/**
 * Small string checks and formats used across the app.
 */
public class StringUtils {

    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** True for null, "" or only whitespace. */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    /**
     * A password the site accepts: 6 to 16 characters, not only digits and not only ASCII
     * letters.
     */
    public static boolean isValidPassword(String password) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            return false;
        }
        return !password.matches("[0-9]+") && !password.matches("[a-zA-Z]+");
    }

    /**
     * A phone number for display with its middle four digits hidden: "13812345678" becomes
     * "138****5678". Numbers shorter than 7 characters are returned as they are.
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        int start = 3;
        int end = phone.length() - 4;
        StringBuilder sb = new StringBuilder(phone.substring(0, start));
        for (int i = start; i < end; i++) {
            sb.append('*');
        }
        return sb.append(phone.substring(end)).toString();
    }
}
