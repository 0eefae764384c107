package app.res;

import app.otp.OtpGenerator;
import app.sync.SyncHandler;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

/**
 * Singleton class to verify otp
 */
public class OtpVerifier {

    /**
     * Created lazily and kept for the life of the process.
     */
    private static OtpVerifier instance;

    /**
     * Not assigned in this class, so getClient returns null unless it is set elsewhere.
     */
    private SyncHandler client;

    private OtpVerifier() { }

    /**
     * Returns the single otpVerifier class instance
     * 1.if instance is null it is initialized to a singleton
     * 2.otherwise return the existing otpVerifier class instance
     */
    public static synchronized OtpVerifier getInstance() {
        // The synchronized getInstance stops two threads from each creating an instance.
        if (instance == null) {
            instance = new OtpVerifier();
        }
        return instance;
    }

    /**
     * Returns the sync handler
     */
    public SyncHandler getClient() {
        return client;
    }

    /**
     * Verifies otp
     */
    public boolean verifyOtp(int otp, String secret, long timeDifference, int totpLength)
            throws InvalidKeyException, NoSuchAlgorithmException {
        // totpLength is passed to the OtpGenerator constructor, which takes it as the time step in
        // seconds.
        OtpGenerator generator = new OtpGenerator(totpLength);
        // The code is compared with == as an int, so any leading digits must already be part of
        // the int.
        return generator.generate(secret, timeDifference) == otp;
    }
}
