/*
 * Sends AssetPackExtractionCallback calls to a remote Binder object. Each method writes its
 * bundles into a parcel from obtainParcel and transacts with a fixed code: 2 for session info, 3
 * for update and 4 for finished. AssetPackExtractionServiceStub creates this proxy when a received
 * binder has no local implementation.
 */
package cynenex.assetpacks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AssetPackExtractionCallbackProxy extends TransactionProxy implements AssetPackExtractionCallback {
    AssetPackExtractionCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
    }

    @Override
    public final void onFinished(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeTyped(data, bundle);
        this.transact(4, data);
    }

    @Override
    public final void onUpdate(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtils.writeTyped(data, bundle);
        transact(3, data);
    }


    @Override
    public final void onGetSessionInfo(Bundle info0, Bundle info1) throws RemoteException {
        Parcel data = obtainParcel();
        // info0 is written before info1, so the receiver must read them in that order.
        ParcelUtils.writeTyped(data, info0);
        ParcelUtils.writeTyped(data, info1);

        transact(2, data);
    }
}
