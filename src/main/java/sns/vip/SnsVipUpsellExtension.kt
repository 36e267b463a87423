/*
 * Upsell navigator extension that looks up the VIP component in the service locator on each call
 * and returns its upsell navigator.
 */
package sns.vip

import io.wondrous.sns.services.SnsServiceLocator
import sns.vip.nav.SnsVipUpsellNavigator
import sns.vip.nav.SnsVipUpsellNavigatorExtension

class SnsVipUpsellExtension(
    private val locator: SnsServiceLocator
) : SnsVipUpsellNavigatorExtension() {
    override fun vipUpsell(): SnsVipUpsellNavigator {
        return locator.requireService(VipComponent::class.java).vipUpsellNavigator()
    }
}
