/*
 * Puts CalculatorActivityViewModel into Dagger's ViewModel map under its class key and binds
 * DortavelViewModelFactory as the ViewModelProvider.Factory.
 */
package `in`.dortavel.calculator.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import `in`.dortavel.core.common.dagger.DortavelViewModelFactory

@Module
abstract class CalculatorViewModel {

    @Binds
    @IntoMap
    @ViewModelKey(CalculatorActivityViewModel::class)
    abstract fun bindPromoCodeViewModel(productViewModel: CalculatorActivityViewModel): ViewModel

    /**
     * Activities that ask for ViewModelProvider.Factory receive DortavelViewModelFactory.
     */
    @Binds
    abstract fun bindViewModelFactory(factory: DortavelViewModelFactory): ViewModelProvider.Factory

}
