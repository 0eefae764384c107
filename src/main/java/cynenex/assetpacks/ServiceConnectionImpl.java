/*
 * Each Android connection callback logs the component name and posts a task through
 * ServiceConnector.post. The binder is therefore applied only when that posted task runs, not
 * inside the callback.
 */
package cynenex.assetpacks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Forwards service connect and disconnect events to the {@link ServiceConnector}.
 */
final class ServiceConnectionImpl implements ServiceConnection {
    final ServiceConnector service;

    ServiceConnectionImpl(ServiceConnector service) {
        this.service = service;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        service.logger.d("ServiceConnectionImpl.onServiceConnected(%s)", name);
        // The binder is handed to the task unchanged, and conversion happens in
        // ServiceConnectedTask.
        this.service.post(new ServiceConnectedTask(this, binder));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        service.logger.d("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        service.post(new ServiceDisconnectedTask(this));
    }
}
