/*
 * Dagger module that generates an injector for QuestionnaireActivity whose subcomponent installs
 * CalculatorModule and CalculatorFragmentBuilder.
 */
package `in`.dortavel.calculator.dagger

import dagger.Module
import dagger.android.ContributesAndroidInjector

import `in`.dortavel.calculator.QuestionnaireActivity

@Module
abstract class CalculatorActivityBuilder {

    @ContributesAndroidInjector(modules = [CalculatorModule::class, CalculatorFragmentBuilder::class])
    internal abstract fun bindQuestionnaireActivity(): QuestionnaireActivity

}
