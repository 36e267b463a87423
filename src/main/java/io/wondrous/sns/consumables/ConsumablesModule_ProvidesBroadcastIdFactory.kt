package io.wondrous.sns.consumables

import androidx.fragment.app.Fragment

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ConsumablesModule_ProvidesBroadcastIdFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String?> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): String? {
    val fragment = fragmentProvider.get()
    // Yields null when arg_broadcast_id is absent; requireArguments throws IllegalStateException
    // if the fragment has no arguments.
    return fragment.requireArguments().getString("arg_broadcast_id")
  }
}
