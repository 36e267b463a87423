/*
 * Progress navigator extension that looks up the VIP component in the service locator on each call
 * and returns its progress navigator.
 */
package sns.vip

import io.wondrous.sns.services.SnsServiceLocator
import sns.vip.nav.SnsVipProgressNavigator
import sns.vip.nav.SnsVipProgressNavigatorExtension

class SnsVipProgressExtension(
    private val locator: SnsServiceLocator
) : SnsVipProgressNavigatorExtension() {
    override fun vipProgress(): SnsVipProgressNavigator {
        return locator.requireService(VipComponent::class.java).vipProgressNavigator()
    }
}
