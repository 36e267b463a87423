/*
 * Settings navigator extension that looks up the VIP component in the service locator on each call
 * and returns its settings navigator.
 */
package sns.vip

import io.wondrous.sns.services.SnsServiceLocator
import sns.vip.nav.SnsVipSettingsNavigator
import sns.vip.nav.SnsVipSettingsNavigatorExtension

class SnsVipSettingsExtension(
    private val locator: SnsServiceLocator
) : SnsVipSettingsNavigatorExtension() {
    override fun vipSettings(): SnsVipSettingsNavigator {
        return locator.requireService(VipComponent::class.java).vipSettingsNavigator()
    }
}
