// Stand-in for a test of the maker's diagnosis SDK (sdk.core.common; not published), as the
// diagnose JSON names it: key, group, the texts of its screen, its time, the number a call is
// expected from and its outcome. Two
// tests are the same test when their keys are.
package sdk.core.common.feature.test;

import java.io.Serializable;

import sdk.core.common.model.diagnose.TestType;

public class DiagnoseTest implements Serializable {

    private final String key;
    private final TestType type;
    private final String title;
    private final String message;
    private final String helpMessage;
    private final long duration;
    private final String number;
    private boolean completed;
    private boolean passed;

    public DiagnoseTest(String key, TestType type, String title, String message, String helpMessage, long duration, String number) {
        this.key = key;
        this.type = type;
        this.title = title;
        this.message = message;
        this.helpMessage = helpMessage;
        this.duration = duration;
        this.number = number;
    }

    public String getKey() {
        return key;
    }

    public TestType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getHelpMessage() {
        return helpMessage;
    }

    public long getDuration() {
        return duration;
    }

    /** The number the test expects a call from (the live-call test). */
    public String getNumber() {
        return number;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isPassed() {
        return passed;
    }

    /** The test ran to a result. */
    public void setResult(boolean passed) {
        this.completed = true;
        this.passed = passed;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DiagnoseTest && key.equals(((DiagnoseTest) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
