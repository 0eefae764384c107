/*
 * Receiving side of the asset module service callback protocol. Extending IInterface lets an
 * implementation travel over Binder, and every method may throw RemoteException.
 * AssetModuleCallbackStub decodes incoming transactions and calls exactly one of these methods for
 * each transaction code it recognises.
 */
package cynenex.assetpacks;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AssetModuleCallback extends IInterface {
    void onStatusChanged(Bundle info) throws RemoteException;

    void onPackageInfo(Bundle info0, Bundle info1) throws RemoteException;

    void onError(Bundle info) throws RemoteException;

    void onErrorCode(int error) throws RemoteException;

    void onPacksInfo(List<Bundle> packs) throws RemoteException;

    void onExtractionDone(Bundle info0, Bundle info1) throws RemoteException;

    void onComplete() throws RemoteException;

    void onNotify(int code, Bundle extras) throws RemoteException;

    void onStatusCode(int code) throws RemoteException;

    void onExtractionStarted(Bundle info) throws RemoteException;

    void onCancelled() throws RemoteException;

    void onExtracted(Bundle info) throws RemoteException;

    void onRequestSession(Bundle info0, Bundle info1) throws RemoteException;
}
