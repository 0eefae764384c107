// Stand-in for the QC report of the maker's diagnosis SDK (sdk.core.common; not published): a
// title (how many of the results passed) and a JSON of the device, the exchange and every result
// by key, the previous results first and this run's over them.
package sdk.core.common.model.result;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import in.dortavel.otex.ExchangeInfo;
import sdk.core.common.DeviceInfo;
import sdk.core.common.DiagnoseResult;

public class QcResult {

    private final String title;
    private final String json;

    private QcResult(String title, String json) {
        this.title = title;
        this.json = json;
    }

    public String getTitle() {
        return title;
    }

    public String getJson() {
        return json;
    }

    public static class Builder {
        private Context context;
        private DeviceInfo deviceInfo;
        private ExchangeInfo exchangeInfo;
        private HashMap<String, DiagnoseResult> results = new HashMap<>();
        private HashMap<String, String> previousResults = new HashMap<>();

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setExchangeInfo(ExchangeInfo exchangeInfo) {
            this.exchangeInfo = exchangeInfo;
            return this;
        }

        public Builder setResults(HashMap<String, DiagnoseResult> results) {
            this.results = results;
            return this;
        }

        public Builder setPreviousResults(HashMap<String, String> previousResults) {
            this.previousResults = previousResults;
            return this;
        }

        public QcResult build() throws JSONException {
            JSONObject values = new JSONObject();
            for (String key : previousResults.keySet()) {
                values.put(key, previousResults.get(key));
            }
            int passed = 0;
            for (DiagnoseResult result : results.values()) {
                values.put(result.getKey(), result.getValue());
                passed += result.isPassed() ? 1 : 0;
            }
            JSONObject json = new JSONObject().put("results", values);
            if (deviceInfo != null) {
                json.put("brand", deviceInfo.getBrand()).put("model", deviceInfo.getModel());
            }
            if (exchangeInfo != null) {
                json.put("orderId", exchangeInfo.getOrderId());
            }
            return new QcResult(passed + " of " + results.size() + " tests passed", json.toString());
        }
    }
}
