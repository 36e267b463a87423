/*
 * Factory for the broadcast id. Each get call fetches the fragment from fragmentProvider and
 * passes it to VipSettingsModule.providesBroadcastId.
 */
package sns.vip.settings

import androidx.fragment.app.Fragment
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public class VipSettingsModule_ProvidesBroadcastIdFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String?> {
  @JvmField
  public val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * Nothing is cached, so every call reads the fragment's arguments again.
   */
  override fun `get`(): String? = VipSettingsModule.providesBroadcastId(fragmentProvider.get())
}
