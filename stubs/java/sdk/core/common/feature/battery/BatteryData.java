// Stand-in for the maker's diagnosis SDK (sdk.core.common; not published): one battery reading
// (level in percent, plugged, temperature in tenths of a degree, voltage in mV, when it was read).
package sdk.core.common.feature.battery;

public class BatteryData {

    public final int level;
    public final int plugged;
    public final int temperature;
    public final int voltage;
    public final long time;

    public BatteryData(int level, int plugged, int temperature, int voltage, long time) {
        this.level = level;
        this.plugged = plugged;
        this.temperature = temperature;
        this.voltage = voltage;
        this.time = time;
    }

    @Override
    public String toString() {
        return "BatteryData{level=" + level + ", plugged=" + plugged + ", temperature=" + temperature
                + ", voltage=" + voltage + ", time=" + time + "}";
    }
}
