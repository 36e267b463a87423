/*
 * Notification navigator extension that looks up the VIP component in the service locator on each
 * call and returns its notification navigator.
 */
package sns.vip

import io.wondrous.sns.services.SnsServiceLocator
import sns.vip.nav.SnsVipNotificationNavigator
import sns.vip.nav.SnsVipNotificationNavigatorExtension

class SnsVipNotificationExtension(
    private val locator: SnsServiceLocator
) : SnsVipNotificationNavigatorExtension() {
    override fun vipNotification(): SnsVipNotificationNavigator {
        return locator.requireService(VipComponent::class.java).vipNotificationNavigator()
    }
}
