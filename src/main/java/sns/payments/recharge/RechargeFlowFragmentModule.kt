/*
 * Provides RechargeConfigViewModel through a ViewModelProvider keyed to the bound fragment, so
 * repeated injections on one fragment receive the same instance while that fragment lives.
 */
package sns.payments.recharge

import androidx.lifecycle.ViewModelProvider
import com.selvetor.di.viewmodel.TypedViewModelFactory
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.economy.RechargeConfigViewModel
import dagger.Module
import dagger.Provides

@Module
internal object RechargeFlowFragmentModule {

    @Provides
    @ViewModel
    fun providesRechargeConfigViewModel(
        fragment: RechargeFlowFragmentAbs,
        factory: TypedViewModelFactory<RechargeConfigViewModel>
    ): RechargeConfigViewModel = ViewModelProvider(fragment, factory).get(RechargeConfigViewModel::class.java)
}
