/*
 * Turns raw Binder transactions for the asset module callback descriptor into calls on the
 * AssetModuleCallback methods, which a concrete subclass supplies. TransactionStub hands the
 * transaction code and parcel to dispatchTransaction. Each case reads its arguments from the
 * parcel in the order the sender wrote them, then invokes one callback. Codes without a case make
 * the method return false.
 */
package cynenex.assetpacks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class AssetModuleCallbackStub extends TransactionStub implements AssetModuleCallback {
    public AssetModuleCallbackStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback");
    }

    /**
     * Each case consumes the parcel strictly in wire order, and swapping two reads would hand one
     * value's bytes to the other decoder. The method returns true once a callback has run.
     */
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data) throws RemoteException {
        switch (code) {
            case 2: {
                // Java evaluates arguments left to right, so the int is read before the bundle,
                // matching the order the sender wrote them.
                onNotify(data.readInt(), ParcelUtils.readTyped(data, Bundle.CREATOR));
                return true;
            }
            case 3: {
                int error = data.readInt();
                Bundle extras = ParcelUtils.readTyped(data, Bundle.CREATOR);

                onErrorCode(error);

                return true;
            }
            case 4: {
                int code0 = data.readInt();
                Bundle extras = ParcelUtils.readTyped(data, Bundle.CREATOR);

                onStatusCode(code0);

                return true;
            }
            case 5: {
                // Code 5 carries a typed list of bundles rather than single typed bundles, so it
                // is decoded with createTypedArrayList.
                List<Bundle> packs = data.createTypedArrayList(Bundle.CREATOR);

                onPacksInfo(packs);

                return true;
            }
            case 6: {
                Bundle info0 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                Bundle info1 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                onError(info0);

                return true;
            }
            case 7: {
                onStatusChanged(ParcelUtils.readTyped(data, Bundle.CREATOR));
                return true;
            }
            case 8: {
                Bundle info0 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                Bundle info1 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                onExtracted(info0);

                return true;
            }
            case 10: {
                Bundle info0 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                Bundle info1 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                onExtractionStarted(info0);
                return true;
            }
            case 11: {
                Bundle info0 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                Bundle info1 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                // Codes 11, 12 and 13 forward both bundles, in the order they were read.
                onRequestSession(info0, info1);

                return true;
            }
            case 12: {
                Bundle info0 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                Bundle info1 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                onPackageInfo(info0, info1);

                return true;
            }
            case 13: {
                Bundle info0 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                Bundle info1 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                onExtractionDone(info0, info1);

                return true;
            }
            case 14: {
                Bundle info0 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                Bundle info1 = ParcelUtils.readTyped(data, Bundle.CREATOR);

                onCancelled();
                return true;
            }
            case 15: {
                Bundle info0 = ParcelUtils.readTyped(data, Bundle.CREATOR);
                onComplete();
                return true;
            }
        }
        // Any code without a case, such as 1 or 9, reaches this line and returns false without
        // calling a callback.
        return false;
    }
}
