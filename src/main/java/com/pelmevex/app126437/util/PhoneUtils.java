package com.pelmevex.app126437.util;

/**
 * Phone-number rules of the login and register forms, by dialing prefix. A prefix may be given
 * with or without its "+" ("+86" and "86" are the same).
 */
public class PhoneUtils {

    /**
     * Mainland China, used when the country choice is switched off.
     */
    public static final String DEFAULT_PREFIX = "+86";

    /**
     * The longest national number the field takes: 11 digits for mainland China, 15 (the
     * international maximum) elsewhere.
     */
    public static int getMaxLength(String prefix) {
        return isMainland(prefix) ? 11 : 15;
    }

    /**
     * Mainland numbers are 11 digits starting with 1; other countries take 5 to 15 digits.
     */
    public static boolean isValid(String prefix, String phone) {
        if (phone == null) {
            return false;
        }
        phone = phone.trim();
        if (isMainland(prefix)) {
            return phone.matches("1\\d{10}");
        }
        return phone.matches("\\d{5,15}");
    }

    private static boolean isMainland(String prefix) {
        if (prefix == null || prefix.trim().isEmpty()) {
            return true;
        }
        return "86".equals(prefix.trim().replace("+", ""));
    }
}
