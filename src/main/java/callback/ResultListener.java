package callback;

/**
 * Hears what the IMEI scanner's processor read on one frame: each IMEI and serial number found,
 * onNothingFound when there was neither, then onProcessingFinished.
 */
public interface ResultListener {
    void onImeiFound(String imei);

    void onSerialFound(String serial);

    /**
     * Called only when a frame held neither an IMEI nor a serial.
     */
    void onNothingFound();

    void onProcessingFinished();
}
