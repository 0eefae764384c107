/*
 * Decodes transaction code 2 into extract and code 3 into registerCallback, calling the subclass's
 * implementation, and returns false for every other code. Both cases read a typed bundle and then
 * a strong binder. They turn that binder into an AssetPackExtractionCallback before making the
 * call.
 */
package cynenex.assetpacks;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Dispatches incoming transactions to the abstract {@link AssetPackExtractionService} methods.
 */
public abstract class AssetPackExtractionServiceStub extends TransactionStub implements AssetPackExtractionService {

    public AssetPackExtractionServiceStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionService");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data) throws RemoteException {
        // callback stays null when the parcel holds no binder, so extract and registerCallback can
        // receive a null callback.
        AssetPackExtractionCallback callback = null;
        switch (code) {
            case 2: {
                Bundle info = ParcelUtils.readTyped(data, Bundle.CREATOR);
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    // If the binder lives in this process and implements the callback interface,
                    // queryLocalInterface returns that object and calls go to it directly.
                    // Otherwise a proxy marshals the calls over Binder.
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                    if (localInterface instanceof AssetPackExtractionCallback) {
                        callback = (AssetPackExtractionCallback) localInterface;
                    } else {
                        callback = new AssetPackExtractionCallbackProxy(binder);
                    }
                }
                extract(info, callback);
                return true;
            }

            case 3: {
                Bundle info = ParcelUtils.readTyped(data, Bundle.CREATOR);
                IBinder binder = data.readStrongBinder();
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetPackExtractionServiceCallback");
                    if (localInterface instanceof AssetPackExtractionCallback) {
                        callback = (AssetPackExtractionCallback) localInterface;
                    } else {
                        callback = new AssetPackExtractionCallbackProxy(binder);
                    }
                }
                registerCallback(callback);
                return true;
            }
        }

        return false;
    }
}
