package app.otp;

import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class Time-Based One-Time Password (TOTP)
 */
public class OtpGenerator {

    private long timeStep;

    /**  Constructs a {@link OtpGenerator} object with the given time step.
     * @param timeSeconds the time step in seconds
     */
    public OtpGenerator(long timeSeconds) {
        // The value is already in seconds, so this returns it unchanged.
        timeStep = TimeUnit.SECONDS.toSeconds(timeSeconds);
    }

    /**
     * Computes a six digit code with HmacSHA1.
     * The counter is the given time in seconds divided by the time step and is
     * signed with the bytes of the secret. Four bytes of the digest, starting at
     * the offset given by the low nibble of its last byte, are masked with
     * 0x7FFFFFFF, reduced modulo 1000000 and raised by 100000 when the result
     * has fewer than six digits.
     *
     * @param secretKey the shared secret
     * @param timeDiff  the time in seconds
     * @return the code, or -1 when the secret is empty
     */
    private int computeOtp(String secretKey, long timeDiff)
            throws InvalidKeyException, NoSuchAlgorithmException {
        int otp;
        // Null or empty secrets give -1, never a real code.
        if (TextUtils.isEmpty(secretKey)) {
            return -1;
        }
        SecretKeySpec signKey = new SecretKeySpec((secretKey).getBytes(), "HmacSHA1");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(signKey);

        // Integer division: with a step of 30, times 90 to 119 all give counter 3. A step of 0
        // throws ArithmeticException.
        long timeInSeconds = timeDiff / timeStep;
        ByteBuffer buffer = ByteBuffer.allocate(8);
        // The counter fills all 8 bytes, high byte first.
        buffer.putLong(0, timeInSeconds);
        byte[] timeWindow = buffer.array();

        byte[] aes256Bit = mac.doFinal(timeWindow);

        // The low nibble gives 0 to 15. A HmacSHA1 digest is 20 bytes, so offset + 3 is at most 18
        // and stays in range.
        int offset = aes256Bit[aes256Bit.length - 1] & 0xf;

        for (int i = 0; i < 4; i++) {
            int index = offset + i;
            // Reuses the buffer: only its first four bytes are replaced before they are read back
            // as an int.
            buffer.put(i, aes256Bit[index]);
        }
        // Clearing the sign bit keeps the remainder below non-negative.
        int truncatedHash = buffer.getInt(0) & 0x7FFFFFFF;
        otp = truncatedHash % 1000000;
        // For example, 42 becomes 100042, so the code always has six digits.
        if (otp < 100000) {
            otp = otp + 100000;
        }
        System.out.println("TimeDiff:-" + timeDiff);
        return otp;
    }

    /**
     * Generates the current code.
     *
     * @param secretKey the shared secret used to generate codes
     * @param timeDiff  the offset in seconds added to the current time
     *
     * @return the current code
     * @throws InvalidKeyException      when the given key is invalid
     * @throws NoSuchAlgorithmException when the current platform does not provide HmacSHA1
     */
    public int generate(String secretKey, long timeDiff) throws InvalidKeyException,
            NoSuchAlgorithmException {
        Date date = new Date();
        // Milliseconds become whole seconds before the stored offset is added.
        return computeOtp(secretKey, (date.getTime() / 1000) + timeDiff);
    }

    /**
     * Sets a new time step.
     *
     * @param timeSeconds the new time step
     */
    public void setTimeStep(long timeSeconds) {
        // The step applies to later calls only. Codes made before it was changed are not
        // recomputed.
        timeStep = TimeUnit.SECONDS.toSeconds(timeSeconds);
    }
}
