/*
 * Provides the dialog's currency info under the "info" name by reading it from the host fragment's
 * arguments.
 */
package io.wondrous.sns.currency

import androidx.fragment.app.Fragment

import io.wondrous.sns.economy.SnsCurrencyDialogInfo

import javax.inject.Named

import dagger.Module
import dagger.Provides

@Module
object CurrencyInfoComponentModule {

    @Provides
    @Named("info")
    fun providesCurrencyInfo(fragment: Fragment): SnsCurrencyDialogInfo {
        // Throws if the arguments hold nothing under this key, so the fragment must be created
        // with it set.
        return fragment.requireArguments().getParcelable<SnsCurrencyDialogInfo>("arg_currency_info")!!
    }
}
