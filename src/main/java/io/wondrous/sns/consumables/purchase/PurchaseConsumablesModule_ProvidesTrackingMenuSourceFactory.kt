package io.wondrous.sns.consumables.purchase

import androidx.fragment.app.Fragment
import io.wondrous.sns.economy.TrackingMenuSource
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class PurchaseConsumablesModule_ProvidesTrackingMenuSourceFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<TrackingMenuSource> {
  @JvmField
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * The fragment is fetched per call. Missing source arguments throw here rather than at
   * construction.
   */
  override fun get(): TrackingMenuSource {
    val fragment:Fragment = fragmentProvider.get()
    return PurchaseConsumablesModule.providesTrackingMenuSource(fragment)
  }
}
