/*
 * Groups the calculator bindings by including the CalculatorViewModel module.
 */
package `in`.dortavel.calculator.dagger

import dagger.Module

@Module(includes = [CalculatorViewModel::class])
class CalculatorModule
