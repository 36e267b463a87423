/*
 * Provides the VIP badge settings and broadcast id from the fragment's arguments. requireArguments
 * throws if the fragment has no arguments, and a missing key yields null.
 */
package sns.vip.settings

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import sns.vip.data.SnsVipBadgeSettings

@Module
object VipSettingsModule {
    @Provides
    internal fun providesVipSettings(fragment: Fragment): SnsVipBadgeSettings? =
        fragment.requireArguments().getParcelable("VipSettingsFragment.ARG_VIP_SETTINGS")

    @Provides
    internal fun providesBroadcastId(fragment: Fragment): String? =
        fragment.requireArguments().getString("VipSettingsFragment.ARG_BROADCAST_ID", null)
}
