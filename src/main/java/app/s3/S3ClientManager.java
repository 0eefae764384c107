/*
 * Keeps one lazily created S3ClientManager and, through it, one static AmazonS3Client built from
 * an access and secret key pair and fixed to the AP_SOUTH_1 region; callers run init before
 * getClient.
 */
package app.s3;

import android.text.TextUtils;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

public class S3ClientManager {

    private static AmazonS3Client s3Client;
    private BasicAWSCredentials credentials;
    private static S3ClientManager instance = null;

    /**
     * Synchronized, so threads racing on the first call share one instance.
     */
    public static synchronized S3ClientManager getInstance() {
        if (instance == null) {
            instance = new S3ClientManager();
        }
        return instance;
    }

    // Builds the shared S3 client once; returns null if either key is empty.
    public S3ClientManager init(String accessKey, String secretKey) {

        if (TextUtils.isEmpty(accessKey)) {
            return null;
        }

        if (TextUtils.isEmpty(secretKey)) {
            return null;
        }

        // Once a client exists, later calls with other non-empty keys return this and keep the
        // first client and its keys.
        if (s3Client != null) {
            return this;
        }
        credentials = new BasicAWSCredentials(accessKey, secretKey);
        s3Client = new AmazonS3Client(credentials);
        s3Client.setRegion(Region.getRegion(Regions.AP_SOUTH_1));

        return this;
    }

    /** The shared client; null before the first successful init. */
    public AmazonS3Client getClient() {
        return s3Client;
    }

    private S3ClientManager() {}

}
