package sns.vip.notification

import sns.dagger.Subcomponent

/**
 * Subcomponent whose only job is filling the dialog fragment's injected fields.
 */
@Subcomponent
interface VipNotificationComponent {

    fun inject(fragment: VipNotificationDialogFragment)
}
