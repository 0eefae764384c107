/*
 * Runs once a service binds. It converts the binder through the connector's BinderConverter and
 * stores it as boundService. It then notifies the connected and state-change handlers and runs the
 * queued tasks.
 */
package cynenex.assetpacks;

import android.os.IBinder;
import android.os.IInterface;

final class ServiceConnectedTask extends ConnectionTask {

    final ServiceConnectionImpl outer;
    final IBinder binder;

    ServiceConnectedTask(ServiceConnectionImpl connection, IBinder binder) {
        super();

        this.outer = connection;
        this.binder = binder;
    }

    @Override
    public final void run() {
        outer.service.boundService = (IInterface) outer.service.binderConverter.asInterface(binder);
        ServiceConnector.handleConnected(outer.service);
        ServiceConnector.handleStateChanged(outer.service);

        // Pending tasks run only after boundService is set, so each one sees the connected
        // service; the queue is emptied afterwards.
        for (Object runnable : outer.service.pendingTasks) {
            ((Runnable) runnable).run();
        }

        outer.service.pendingTasks.clear();
    }
}
