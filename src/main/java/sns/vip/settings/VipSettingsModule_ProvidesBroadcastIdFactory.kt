package sns.vip.settings

import androidx.fragment.app.Fragment
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

/**
 * get() calls the module again each time, so the broadcast id is read from the current arguments
 * and never cached here.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class VipSettingsModule_ProvidesBroadcastIdFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String?> {
  @JvmField
  public val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun `get`(): String? = VipSettingsModule.providesBroadcastId(fragmentProvider.get())
}
