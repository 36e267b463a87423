/*
 * Dagger factory for the session id. Each get() reads the fragment from its provider and calls the
 * module method, which can return null when the arguments carry no session id.
 */
package io.wondrous.sns.consumables.purchase

import androidx.fragment.app.Fragment
import java.util.UUID
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class PurchaseConsumablesModule_ProvidesSessionIdFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<UUID> {
  @JvmField
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * A malformed id string fails here, at the point the value is requested.
   */
  override fun get(): UUID? {
    val fragment:Fragment = fragmentProvider.get()
    return PurchaseConsumablesModule.providesSessionId(fragment)
  }
}
