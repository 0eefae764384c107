/*
 * Callbacks the extraction service invokes on its client to report updates, session info and
 * completion, carried over Binder.
 */
package cynenex.assetpacks;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AssetPackExtractionCallback extends IInterface {
    void onUpdate(Bundle info) throws RemoteException;

    void onGetSessionInfo(Bundle info0, Bundle info1) throws RemoteException;

    void onFinished(Bundle info) throws RemoteException;
}
