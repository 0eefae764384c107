package results;

/**
 * The request code the questionnaire screen is opened with, and the extra its final quote comes
 * back under.
 */
public enum ResultKeys {
    /**
     * A single constant holding the questionnaire's request code and result key.
     */
    KEYS;

    public int requestCode() {
        return 4201;
    }

    public String dataKey() {
        // The extra the questionnaire's final quote comes back under.
        return "final_quote";
    }
}
