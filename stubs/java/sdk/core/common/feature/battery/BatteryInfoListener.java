// Stand-in for the maker's diagnosis SDK (sdk.core.common; not published): gets the readings of a
// BatteryInfoTask.
package sdk.core.common.feature.battery;

public interface BatteryInfoListener {
    void onDataReceived(BatteryData data);
}
