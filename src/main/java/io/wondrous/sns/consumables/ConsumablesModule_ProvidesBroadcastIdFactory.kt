/*
 * Dagger factory that supplies the broadcast id by reading the "arg_broadcast_id" string from the
 * injected fragment's arguments on every get() call.
 */
package io.wondrous.sns.consumables

import androidx.fragment.app.Fragment

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ConsumablesModule_ProvidesBroadcastIdFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String?> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): String? {
    val fragment = fragmentProvider.get()
    // requireArguments throws IllegalStateException when the fragment has no arguments, and a
    // missing key yields null, which the nullable type allows.
    return fragment.requireArguments().getString("arg_broadcast_id")
  }
}
