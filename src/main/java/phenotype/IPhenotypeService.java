/*
 * An interface for the phenotype binder service that adds no methods to IInterface.
 */
package phenotype;

import android.os.IInterface;

public interface IPhenotypeService extends IInterface {
}
