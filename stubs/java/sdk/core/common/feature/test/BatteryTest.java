// Stand-in for the maker's diagnosis SDK (sdk.core.common; not published): the battery test, whose
// duration is how long the battery is logged.
package sdk.core.common.feature.test;

import sdk.core.common.model.diagnose.TestType;

public class BatteryTest extends DiagnoseTest {

    public BatteryTest(String key, TestType type, String title, String message, String helpMessage, long duration, String number) {
        super(key, type, title, message, helpMessage, duration, number);
    }
}
