/*
 * Supplies CalculatorActivityViewModel instances for Dagger: create hands out one shared factory
 * object, held in a nested class so it is built only when create is first called, and get builds a
 * fresh view model through newInstance on every call.
 */
package in.dortavel.calculator.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalculatorActivityViewModel_Factory implements Factory<CalculatorActivityViewModel> {
    @Override
    public CalculatorActivityViewModel get() {
        return newInstance();
    }

    public static CalculatorActivityViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CalculatorActivityViewModel newInstance() {
        return new CalculatorActivityViewModel();
    }

    private static final class InstanceHolder {
        private static final CalculatorActivityViewModel_Factory INSTANCE = new CalculatorActivityViewModel_Factory();
    }
}
