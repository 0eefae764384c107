/*
 * Builds CalculatorComponent on top of a CoreComponent and wires dagger-android injection for
 * QuestionnaireActivity and CalculatorFragment. The root component creates the shared view model
 * factory once and exposes a ModuleActivityInjector whose dispatching injector knows only
 * QuestionnaireActivity. Injecting that activity creates an activity subcomponent, which fills the
 * activity's fields and hands it a fragment injector able to create CalculatorFragment
 * subcomponents. Helpers such as the activity helper, resource provider and preference utils are
 * read from the CoreComponent on each injection, while activity and fragment receive the same
 * DortavelViewModelFactory instance.
 */
package in.dortavel.calculator.dagger;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import in.dortavel.calculator.QuestionnaireActivity;
import in.dortavel.calculator.fragment.CalculatorFragment;
import in.dortavel.core.common.BaseActivity_MembersInjector;
import in.dortavel.core.common.BaseFragment_MembersInjector;
import in.dortavel.core.common.VMBaseActivity_MembersInjector;
import in.dortavel.core.common.dagger.DortavelViewModelFactory;
import in.dortavel.core.common.dagger.DortavelViewModelFactory_Factory;
import in.dortavel.core.common.dagger.CoreComponent;
import in.dortavel.core.common.dagger.ModuleActivityInjector;
import in.dortavel.core.common.dagger.ModuleRootActivity_MembersInjector;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerCalculatorComponent {
    private DaggerCalculatorComponent() {
    }

    /**
     * Callers must pass a CoreComponent to the builder before build; it is the only dependency.
     */
    public static CalculatorComponent.Builder builder() {
        return new Builder();
    }

    private static final class Builder implements CalculatorComponent.Builder {
        private CoreComponent coreComponent;

        @Override
        public CalculatorComponent build() {
            // Fails if coreComponent was never set, so a component cannot exist without its core
            // dependency.
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            return new CalculatorComponentImpl(coreComponent);
        }

        @Override
        public Builder coreComponent(CoreComponent coreComponent) {
            // A null argument is rejected here rather than later at build time.
            this.coreComponent = Preconditions.checkNotNull(coreComponent);
            return this;
        }
    }

    private static final class CalculatorComponentImpl implements CalculatorComponent {
        private final CoreComponent coreComponent;

        /**
         * Self reference that anonymous providers and nested factories capture to reach this
         * component's fields.
         */
        private final CalculatorComponentImpl calculatorComponentImpl = this;

        private Provider<DortavelViewModelFactory> dortavelViewModelFactoryProvider;

        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

        private Provider<CalculatorActivityBuilder_BindQuestionnaireActivity$mp_calculator_release.QuestionnaireActivitySubcomponent.Factory> questionnaireActivitySubcomponentFactoryProvider;

        /**
         * initialize runs in the constructor so every provider field is set before any injection
         * asks for it.
         */
        private CalculatorComponentImpl(CoreComponent coreComponentParam) {
            this.coreComponent = coreComponentParam;
            initialize(coreComponentParam);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CoreComponent coreComponentParam) {
            // Each get returns a new factory holding only this component, so every
            // QuestionnaireActivity injection builds its own subcomponent.
            this.questionnaireActivitySubcomponentFactoryProvider = new Provider<CalculatorActivityBuilder_BindQuestionnaireActivity$mp_calculator_release.QuestionnaireActivitySubcomponent.Factory>() {
                @Override
                public CalculatorActivityBuilder_BindQuestionnaireActivity$mp_calculator_release.QuestionnaireActivitySubcomponent.Factory get() {
                    return new QuestionnaireActivitySubcomponentFactory(calculatorComponentImpl);
                }
            };
            // Map has one entry; a view model class not listed here cannot be produced by
            // DortavelViewModelFactory.
            this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(CalculatorActivityViewModel.class, (Provider) CalculatorActivityViewModel_Factory.create()).build();
            // The map provider must be assigned before this line, since the factory is created
            // from it; DoubleCheck makes the DortavelViewModelFactory lazily created once and then
            // returned to every later caller of get.
            this.dortavelViewModelFactoryProvider = DoubleCheck.provider(DortavelViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
        }

        @Override
        public ModuleActivityInjector getModuleInjector() {
            // Each call wraps a newly built dispatching injector, so callers get a fresh
            // ModuleActivityInjector over the same underlying factory providers.
            return new ModuleActivityInjector(dispatchingAndroidInjectorOfActivity());
        }

        private DispatchingAndroidInjector<Activity> dispatchingAndroidInjectorOfActivity() {
            // Only class keys are used; the string-keyed map is empty, so lookup rests on the
            // activity's class matching QuestionnaireActivity.
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
                ) {
            // The raw Provider cast lets the provider of the specific subcomponent Factory stand
            // in for a provider of AndroidInjector.Factory<?>.
            return Collections.<Class<?>, Provider<AndroidInjector.Factory<?>>>singletonMap(QuestionnaireActivity.class, (Provider) questionnaireActivitySubcomponentFactoryProvider);
        }
    }

    /**
     * Creates fragment subcomponents that remember both the root component and the activity
     * subcomponent they were made under.
     */
    private static final class CalculatorFragmentSubcomponentFactory implements CalculatorFragmentBuilder_ProvideCalculatorFragment$mp_calculator_release.CalculatorFragmentSubcomponent.Factory {
        private final CalculatorComponentImpl calculatorComponentImpl;

        private final QuestionnaireActivitySubcomponentImpl questionnaireActivitySubcomponentImpl;

        private CalculatorFragmentSubcomponentFactory(CalculatorComponentImpl calculatorComponentImpl,
                QuestionnaireActivitySubcomponentImpl questionnaireActivitySubcomponentImpl) {
            this.calculatorComponentImpl = calculatorComponentImpl;
            this.questionnaireActivitySubcomponentImpl = questionnaireActivitySubcomponentImpl;
        }

        @Override
        public CalculatorFragmentBuilder_ProvideCalculatorFragment$mp_calculator_release.CalculatorFragmentSubcomponent create(
                CalculatorFragment instance) {
            // A null fragment fails here before any subcomponent is built.
            Preconditions.checkNotNull(instance);
            return new CalculatorFragmentSubcomponentImpl(calculatorComponentImpl, questionnaireActivitySubcomponentImpl, instance);
        }
    }

    private static final class CalculatorFragmentSubcomponentImpl implements CalculatorFragmentBuilder_ProvideCalculatorFragment$mp_calculator_release.CalculatorFragmentSubcomponent {
        private final CalculatorComponentImpl calculatorComponentImpl;

        private final QuestionnaireActivitySubcomponentImpl questionnaireActivitySubcomponentImpl;

        private final CalculatorFragmentSubcomponentImpl calculatorFragmentSubcomponentImpl = this;

        /**
         * The fragment argument is not stored; the instance to fill is passed again to inject.
         */
        private CalculatorFragmentSubcomponentImpl(CalculatorComponentImpl calculatorComponentImpl,
                QuestionnaireActivitySubcomponentImpl questionnaireActivitySubcomponentImpl,
                CalculatorFragment fragment) {
            this.calculatorComponentImpl = calculatorComponentImpl;
            this.questionnaireActivitySubcomponentImpl = questionnaireActivitySubcomponentImpl;
        }

        @Override
        public void inject(CalculatorFragment fragment) {
            injectCalculatorFragment(fragment);
        }

        /**
         * Fields are set in order: activity helper, resource provider, preference utils, then the
         * view model factory. checkNotNullFromComponent fails if the CoreComponent returns null
         * for any of the first three, and the factory comes from the root component's DoubleCheck
         * provider, so fragments and activities share one instance.
         */
        private CalculatorFragment injectCalculatorFragment(CalculatorFragment instance) {
            BaseFragment_MembersInjector.injectActivityHelper(instance, Preconditions.checkNotNullFromComponent(calculatorComponentImpl.coreComponent.activityHelper()));
            BaseFragment_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(calculatorComponentImpl.coreComponent.resourceProvider()));
            BaseFragment_MembersInjector.injectPreferenceUtils(instance, Preconditions.checkNotNullFromComponent(calculatorComponentImpl.coreComponent.preferenceUtils()));
            BaseFragment_MembersInjector.injectFactory(instance, calculatorComponentImpl.dortavelViewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Made by the root component's provider each time a QuestionnaireActivity is injected; create
     * yields a new activity subcomponent per activity instance.
     */
    private static final class QuestionnaireActivitySubcomponentFactory implements CalculatorActivityBuilder_BindQuestionnaireActivity$mp_calculator_release.QuestionnaireActivitySubcomponent.Factory {
        private final CalculatorComponentImpl calculatorComponentImpl;

        private QuestionnaireActivitySubcomponentFactory(CalculatorComponentImpl calculatorComponentImpl) {
            this.calculatorComponentImpl = calculatorComponentImpl;
        }

        @Override
        public CalculatorActivityBuilder_BindQuestionnaireActivity$mp_calculator_release.QuestionnaireActivitySubcomponent create(
                QuestionnaireActivity instance) {
            Preconditions.checkNotNull(instance);
            return new QuestionnaireActivitySubcomponentImpl(calculatorComponentImpl, instance);
        }
    }

    private static final class QuestionnaireActivitySubcomponentImpl implements CalculatorActivityBuilder_BindQuestionnaireActivity$mp_calculator_release.QuestionnaireActivitySubcomponent {
        private final QuestionnaireActivitySubcomponentImpl questionnaireActivitySubcomponentImpl = this;

        private final CalculatorComponentImpl calculatorComponentImpl;

        private Provider<CalculatorFragmentBuilder_ProvideCalculatorFragment$mp_calculator_release.CalculatorFragmentSubcomponent.Factory> calculatorFragmentSubcomponentFactoryProvider;

        /**
         * The activity is only passed on to initialize and is not kept.
         */
        private QuestionnaireActivitySubcomponentImpl(CalculatorComponentImpl calculatorComponentImpl,
                QuestionnaireActivity activity) {
            this.calculatorComponentImpl = calculatorComponentImpl;

            initialize(activity);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final QuestionnaireActivity activity) {
            // Each provider call makes a fragment factory tied to this activity subcomponent, so
            // fragments injected through it carry this parent.
            this.calculatorFragmentSubcomponentFactoryProvider = new Provider<CalculatorFragmentBuilder_ProvideCalculatorFragment$mp_calculator_release.CalculatorFragmentSubcomponent.Factory>() {
                @Override
                public CalculatorFragmentBuilder_ProvideCalculatorFragment$mp_calculator_release.CalculatorFragmentSubcomponent.Factory get() {
                    return new CalculatorFragmentSubcomponentFactory(calculatorComponentImpl, questionnaireActivitySubcomponentImpl);
                }
            };
        }

        @Override
        public void inject(QuestionnaireActivity activity) {
            injectQuestionnaireActivity(activity);
        }

        /**
         * The fragment injector is set first, then the base activity helpers from the
         * CoreComponent, then the shared view model factory; a null from the CoreComponent stops
         * injection partway through, leaving the earlier fields already set.
         */
        private QuestionnaireActivity injectQuestionnaireActivity(QuestionnaireActivity instance) {
            ModuleRootActivity_MembersInjector.injectFragmentInjector(instance, dispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectResourceProvider(instance, Preconditions.checkNotNullFromComponent(calculatorComponentImpl.coreComponent.resourceProvider()));
            BaseActivity_MembersInjector.injectActivityHelper(instance, Preconditions.checkNotNullFromComponent(calculatorComponentImpl.coreComponent.activityHelper()));
            BaseActivity_MembersInjector.injectPreferenceUtils(instance, Preconditions.checkNotNullFromComponent(calculatorComponentImpl.coreComponent.preferenceUtils()));
            VMBaseActivity_MembersInjector.injectFactory(instance, calculatorComponentImpl.dortavelViewModelFactoryProvider.get());
            return instance;
        }

        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
            // A new dispatching injector is built on each activity injection, so each activity
            // holds its own injector over this subcomponent's factories.
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>emptyMap());
        }

        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
                ) {
            // Two entries, sized up front: QuestionnaireActivity maps to the root's activity
            // factory provider and CalculatorFragment maps to this subcomponent's fragment factory
            // provider. A CalculatorFragment inside this activity resolves to the second entry; no
            // other class has a factory here.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(2).put(QuestionnaireActivity.class, (Provider) calculatorComponentImpl.questionnaireActivitySubcomponentFactoryProvider).put(CalculatorFragment.class, (Provider) calculatorFragmentSubcomponentFactoryProvider).build();
        }
    }
}
