/*
 * Declares a Dagger module that registers CalculatorFragmentSubcomponent and binds its Factory
 * into the injector factory map under the CalculatorFragment class key. A dispatching injector
 * uses that key to pick the factory, whose subcomponent then injects the fragment with bindings
 * from CommonModule.
 */
package in.dortavel.calculator.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import in.dortavel.calculator.fragment.CalculatorFragment;
import in.dortavel.core.common.CommonModule;

@dagger.Module(subcomponents = CalculatorFragmentBuilder_ProvideCalculatorFragment$mp_calculator_release.CalculatorFragmentSubcomponent.class)
public abstract class CalculatorFragmentBuilder_ProvideCalculatorFragment$mp_calculator_release {
    private CalculatorFragmentBuilder_ProvideCalculatorFragment$mp_calculator_release() {
    }

    /**
     * The key is the exact fragment class, so lookups match on CalculatorFragment itself.
     */
    @Binds
    @IntoMap
    @ClassKey(CalculatorFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            CalculatorFragmentBuilder_ProvideCalculatorFragment$mp_calculator_release.CalculatorFragmentSubcomponent.Factory builder);

    @Subcomponent(
            modules = CommonModule.class
    )
    public interface CalculatorFragmentSubcomponent extends AndroidInjector<CalculatorFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CalculatorFragment> {
        }
    }
}
