package in.dortavel.otex;

/**
 * The diagnosis module's settings: its config (whether a QC screen starts its tests by itself and
 * ends when all have passed) and the preference keys of the battery logger.
 */
public class DiagnoseSdk {

    public static final String KEY_BATTERY_FILE_NAME = "battery_file_name";
    public static final String KEY_BATTERY_STARTED = "battery_started";
    public static final String KEY_BATTERY_DURATION = "battery_duration";
    public static final String KEY_BATTERY_START_TIME = "battery_start_time";

    /**
     * A single instance per process, so the config set here applies to every screen.
     */
    private static final DiagnoseSdk INSTANCE = new DiagnoseSdk();

    private Config config;

    public static DiagnoseSdk getInstance() {
        return INSTANCE;
    }

    /**
     * Null until the host sets one: tests then start and end by the user's taps.
     */
    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        // Null may be set again, which returns the tests to starting and ending by taps.
        this.config = config;
    }

    public static class Config {
        /**
         * Final: a Config never changes, so a change in behaviour needs a new Config.
         */
        private final boolean autoStart;
        private final boolean autoFinish;

        public Config(boolean autoStart, boolean autoFinish) {
            this.autoStart = autoStart;
            this.autoFinish = autoFinish;
        }

        public boolean shouldAutoStart() {
            return autoStart;
        }

        public boolean shouldAutoFinish() {
            return autoFinish;
        }
    }
}
