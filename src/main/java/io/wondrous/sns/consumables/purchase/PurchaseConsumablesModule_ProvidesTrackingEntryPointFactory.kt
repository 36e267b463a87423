/*
 * Dagger factory for the tracking entry point. Each get() takes the current fragment from the
 * provider and calls the module method, so the value is read from the arguments on every call.
 */
package io.wondrous.sns.consumables.purchase

import androidx.fragment.app.Fragment
import io.wondrous.sns.economy.ConsumablesInAppEntryPoint
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class PurchaseConsumablesModule_ProvidesTrackingEntryPointFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<ConsumablesInAppEntryPoint> {
  @JvmField
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * The call throws if the arguments lack the entry point key, as in the module method.
   */
  override fun get(): ConsumablesInAppEntryPoint {
    val fragment:Fragment = fragmentProvider.get()
    return PurchaseConsumablesModule.providesTrackingEntryPoint(fragment)
  }
}
