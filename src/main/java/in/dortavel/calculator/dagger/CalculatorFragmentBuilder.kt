/*
 * Dagger module that generates an injector for CalculatorFragment with CommonFragmentModule. It is
 * installed by CalculatorActivityBuilder, so fragments are injected inside QuestionnaireActivity's
 * subcomponent.
 */
package `in`.dortavel.calculator.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector

import `in`.dortavel.calculator.fragment.CalculatorFragment
import `in`.dortavel.core.common.CommonModule
import `in`.dortavel.core.common.dagger.CommonFragmentModule

@Module
abstract class CalculatorFragmentBuilder : CommonModule() {

    @ContributesAndroidInjector(modules = [CommonFragmentModule::class])
    internal abstract fun provideCalculatorFragment(): CalculatorFragment

}
