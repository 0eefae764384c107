// Stand-in for the maker's diagnosis SDK (otex.sdk.core; not published): the result a diagnosis
// screen submits, with a number as its value and whether the user skipped the test.
package otex.sdk.core;

public class DiagnoseResult extends sdk.core.common.DiagnoseResult {

    private final boolean skipped;

    public DiagnoseResult(String key, Integer value, boolean passed) {
        this(key, value, passed, false);
    }

    public DiagnoseResult(String key, Integer value, boolean passed, boolean skipped) {
        super(key, String.valueOf(value), passed);
        this.skipped = skipped;
    }

    public boolean isSkipped() {
        return skipped;
    }
}
