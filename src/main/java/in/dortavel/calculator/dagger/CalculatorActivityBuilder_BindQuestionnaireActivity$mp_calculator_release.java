/*
 * Declares a Dagger module that registers QuestionnaireActivitySubcomponent and binds its Factory
 * into the map of injector factories under the QuestionnaireActivity class key, which is how a
 * dispatching injector finds the factory for that activity.
 */
package in.dortavel.calculator.dagger;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import in.dortavel.calculator.QuestionnaireActivity;

@dagger.Module(subcomponents = CalculatorActivityBuilder_BindQuestionnaireActivity$mp_calculator_release.QuestionnaireActivitySubcomponent.class)
public abstract class CalculatorActivityBuilder_BindQuestionnaireActivity$mp_calculator_release {
    private CalculatorActivityBuilder_BindQuestionnaireActivity$mp_calculator_release() {
    }

    /**
     * Binds rather than provides: the Factory instance itself goes into the map, upcast to
     * AndroidInjector.Factory<?>, keyed by QuestionnaireActivity.class.
     */
    @Binds
    @IntoMap
    @ClassKey(QuestionnaireActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            CalculatorActivityBuilder_BindQuestionnaireActivity$mp_calculator_release.QuestionnaireActivitySubcomponent.Factory builder);

    @Subcomponent(
            modules = {
                CalculatorModule.class,
                CalculatorFragmentBuilder.class
            }
    )
    public interface QuestionnaireActivitySubcomponent extends AndroidInjector<QuestionnaireActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QuestionnaireActivity> {
        }
    }
}
