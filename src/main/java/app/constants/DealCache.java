package app.constants;

/**
 * The deal status of the deal list last opened.
 */
public class DealCache {

    /**
     * Static, so the value lives until the process ends.
     */
    private static Constants.DealStatus status;

    public static void setStatus(Constants.DealStatus dealStatus) {
        status = dealStatus;
    }
}
