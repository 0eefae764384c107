package com.lantelio.base.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    /** A word of 4 to 8 digits: the one-time password of an SMS. */
    private static final Pattern OTP = Pattern.compile("\\b(\\d{4,8})\\b");

    public static String getLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    /**
     * The first word of 4 to 8 digits in the message (digits joined to letters, as in a masked
     * "XX1234", are not one), or null when it has none.
     */
    public static String extractOtpFromSms(String message) {
        if (message == null) {
            return null;
        }
        Matcher matcher = OTP.matcher(message);
        return matcher.find() ? matcher.group(1) : null;
    }
}
