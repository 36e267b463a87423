package sns.vip.settings

import androidx.fragment.app.Fragment
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata
import sns.vip.data.SnsVipBadgeSettings

/**
 * Each get() parses the settings again from the fragment's arguments. It gives null when the key
 * is absent and throws when there are no arguments.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class VipSettingsModule_ProvidesVipSettingsFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<SnsVipBadgeSettings?> {
  @JvmField
  public val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun `get`(): SnsVipBadgeSettings? = VipSettingsModule.providesVipSettings(fragmentProvider.get())
}
