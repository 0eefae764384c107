package upload.events;

public interface RescheduleInfo {

    /**
     * Progress is reported as total and pending counts together with an order code.
     */
    void onProgress(int total, int pending, String orderCode);

    void onFinish();
}
