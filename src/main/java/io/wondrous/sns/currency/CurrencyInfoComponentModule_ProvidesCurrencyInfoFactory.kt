/*
 * Factory that hands out the currency info by reading it from the fragment its provider supplies,
 * doing the same lookup as the module's provider method.
 */
package io.wondrous.sns.currency

import androidx.fragment.app.Fragment

import io.wondrous.sns.economy.SnsCurrencyDialogInfo

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class CurrencyInfoComponentModule_ProvidesCurrencyInfoFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<SnsCurrencyDialogInfo> {

    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): SnsCurrencyDialogInfo {
        // Looks up the arguments on every get call with nothing cached, and fails with a null
        // error whenever the key is absent.
        return fragmentProvider.get().requireArguments().getParcelable<SnsCurrencyDialogInfo>("arg_currency_info")!!
    }
}
