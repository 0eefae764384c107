/*
 * Pairs a remote IBinder with an interface descriptor string, and returns that binder through
 * asBinder for typed proxies.
 */
package phenotype;

import android.os.IBinder;
import android.os.IInterface;

public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder binder, String str) {
        this.remote = binder;
        this.descriptor = str;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }
}
