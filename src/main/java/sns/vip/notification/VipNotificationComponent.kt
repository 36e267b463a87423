/*
 * Dagger subcomponent whose single method injects the VIP notification dialog fragment.
 */
package sns.vip.notification

import dagger.Subcomponent

@Subcomponent
interface VipNotificationComponent {

    fun inject(fragment: VipNotificationDialogFragment)
}
