/*
 * Dagger component for the calculator module, with bindings from CalculatorModule and activity
 * injectors from CalculatorActivityBuilder, and depending on CoreComponent.
 */
package `in`.dortavel.calculator.dagger

import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import `in`.dortavel.core.common.dagger.CoreComponent
import `in`.dortavel.core.common.dagger.ModuleActivityInjector
import `in`.dortavel.core.common.dagger.ModuleComponent

@Component(modules = arrayOf(
        AndroidSupportInjectionModule::class,
        CalculatorModule::class,
        CalculatorActivityBuilder::class), dependencies = arrayOf(
        CoreComponent::class))
interface CalculatorComponent : ModuleComponent {

    /**
     * Gives the shared module code the injector for this module's activities.
     */
    override fun getModuleInjector(): ModuleActivityInjector

    /**
     * The core component must be supplied before build(), because the dependency is declared on
     * the component.
     */
    @Component.Builder
    interface Builder {
        fun coreComponent(component: CoreComponent): Builder
        fun build(): CalculatorComponent
    }

}
