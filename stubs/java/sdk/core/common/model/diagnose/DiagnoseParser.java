// Stand-in for the parser of the maker's diagnosis SDK (sdk.core.common; not published). It reads
// a diagnose JSON of this form:
//   {"tests": [{"key": "charger", "type": "SEMI_AUTOMATIC", "title": "...", "message": "...",
//               "help": "...", "duration": 10000}, ...]}
// (type: a TestType name; duration in ms; "number": the number the live-call test expects a call
// from; the key "battery" makes a BatteryTest). Without a
// "tests" list the JSON is no diagnose (InvalidObjectException).
package sdk.core.common.model.diagnose;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.core.common.feature.test.BatteryTest;
import sdk.core.common.feature.test.DiagnoseTest;

public class DiagnoseParser {

    public interface Matcher<T> {
        boolean matches(T item);
    }

    private final List<DiagnoseTest> tests = new ArrayList<>();

    public DiagnoseParser(String json) throws InvalidObjectException, JSONException {
        JSONObject root = new JSONObject(json);
        if (!root.has("tests")) {
            throw new InvalidObjectException("no tests in the diagnose");
        }
        JSONArray list = root.getJSONArray("tests");
        for (int i = 0; i < list.length(); i++) {
            JSONObject t = list.getJSONObject(i);
            String key = t.getString("key");
            TestType type = TestType.valueOf(t.optString("type", "NA"));
            String title = t.optString("title", key);
            String message = t.optString("message");
            String help = t.optString("help");
            long duration = t.optLong("duration", 10000);
            String number = t.optString("number", null);
            tests.add("battery".equals(key) ? new BatteryTest(key, type, title, message, help, duration, number)
                    : new DiagnoseTest(key, type, title, message, help, duration, number));
        }
    }

    public List<DiagnoseTest> getTests() {
        return tests;
    }

    /** The tests by group, each group in the JSON's order. */
    public HashMap<TestType, List<DiagnoseTest>> getTestGroups() {
        HashMap<TestType, List<DiagnoseTest>> groups = new HashMap<>();
        for (DiagnoseTest test : tests) {
            if (!groups.containsKey(test.getType())) {
                groups.put(test.getType(), new ArrayList<>());
            }
            groups.get(test.getType()).add(test);
        }
        return groups;
    }
}
