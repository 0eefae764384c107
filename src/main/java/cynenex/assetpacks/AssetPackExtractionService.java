/*
 * Remote extraction service: a client either registers a callback or asks for an extraction
 * described by a bundle, and results come back through the callback.
 */
package cynenex.assetpacks;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AssetPackExtractionService extends IInterface {
    void registerCallback(AssetPackExtractionCallback callback) throws RemoteException;

    void extract(Bundle info, AssetPackExtractionCallback callback) throws RemoteException;
}
