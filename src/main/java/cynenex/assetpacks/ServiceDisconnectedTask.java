/*
 * Handles service loss in a fixed order. Disconnect handlers run while boundService is still set,
 * and it is cleared before the state-change handlers run.
 */
package cynenex.assetpacks;

final class ServiceDisconnectedTask extends ConnectionTask {
    final ServiceConnectionImpl outer;

    ServiceDisconnectedTask(ServiceConnectionImpl connection) {
        super();

        this.outer = connection;
    }

    @Override
    public final void run() {
        ServiceConnector.handleDisconnected(outer.service);
        outer.service.boundService = null;
        ServiceConnector.handleStateChanged(outer.service);
    }
}
