/*
 * Factory for the VIP badge settings. Each get call takes the fragment from fragmentProvider and
 * delegates to VipSettingsModule.providesVipSettings.
 */
package sns.vip.settings

import androidx.fragment.app.Fragment
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.vip.data.SnsVipBadgeSettings

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class VipSettingsModule_ProvidesVipSettingsFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<SnsVipBadgeSettings?> {
  @JvmField
  public val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * The result may be null when the arguments lack the settings key. It is read again on every
   * call.
   */
  override fun `get`(): SnsVipBadgeSettings? = VipSettingsModule.providesVipSettings(fragmentProvider.get())
}
