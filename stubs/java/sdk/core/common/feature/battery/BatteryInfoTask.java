// Stand-in for the maker's diagnosis SDK (sdk.core.common; not published): reads the battery's
// current state (the sticky ACTION_BATTERY_CHANGED) and hands it to the listener; nothing when the
// system has not told the battery's state yet.
package sdk.core.common.feature.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryInfoTask {

    private final Context context;
    private final BatteryInfoListener listener;

    public BatteryInfoTask(Context context, BatteryInfoListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return;
        }
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
        listener.onDataReceived(new BatteryData(level, battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0),
                battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0),
                battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0), System.currentTimeMillis()));
    }
}
