/*
 * Wraps a remote IBinder as an IPhenotypeService, tagged with the phenotype service descriptor
 * string.
 */
package phenotype;

import android.os.IBinder;

public final class PhenotypeServiceProxy extends BaseProxy implements IPhenotypeService {
    /**
     * The constructor is package-private, so only code in this package can create a proxy.
     */
    PhenotypeServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.phenotype.internal.IPhenotypeService");
    }
}
