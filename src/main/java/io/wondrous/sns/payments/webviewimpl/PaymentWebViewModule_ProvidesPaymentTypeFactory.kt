/*
 * Supplies the PaymentType for injection by reading it from the provided fragment's arguments
 * under the "args:payment_type" key, reading it again on every get() call.
 */
package io.wondrous.sns.payments.webviewimpl

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.model.payments.PaymentType

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class PaymentWebViewModule_ProvidesPaymentTypeFactory(fragmentProvider: InstanceFactory<Fragment>) :
    Factory<PaymentType> {

    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): PaymentType {
        val fragment = fragmentProvider.get()
        // requireArguments throws when the fragment has no arguments, and the cast throws when the
        // key is absent or holds another type.
        return fragment.requireArguments().getSerializable("args:payment_type") as PaymentType
    }
}
