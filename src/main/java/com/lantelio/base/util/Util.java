package com.lantelio.base.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    /** A word of 4 to 8 digits: the one-time password of an SMS. */
    private static final Pattern OTP = Pattern.compile("\\b(\\d{4,8})\\b");

    /** The first such word after the word OTP or code. */
    private static final Pattern OTP_AFTER_WORD = Pattern.compile("(?is)\\b(?:OTP|code)\\b.*?\\b(\\d{4,8})\\b");

    /**
     * The class's simple name, without its package.
     */
    public static String getLogTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    /**
     * The first word of 4 to 8 digits after the word OTP or code, else the first in the message
     * (digits joined to letters, as in a masked "XX1234", are not one), or null when it has none.
     */
    public static String extractOtpFromSms(String message) {
        // No message has no OTP.
        if (message == null) {
            return null;
        }
        Matcher matcher = OTP_AFTER_WORD.matcher(message);
        // When the keyword search fails, matcher is replaced by the plain search, so group(1)
        // reads whichever found a match. "Use code 0045 ref 777777" gives "0045"; "Paid 5678"
        // gives "5678".
        return matcher.find() || (matcher = OTP.matcher(message)).find() ? matcher.group(1) : null;
    }
}
