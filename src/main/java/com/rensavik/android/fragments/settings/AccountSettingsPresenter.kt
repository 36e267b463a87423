/*
 * Reports the session's delayed-delete hours, or -1 when unset, and shows them only when positive.
 */
package com.rensavik.android.fragments.settings

import com.rensavik.android.net.HornetApiClient

class AccountSettingsPresenter(val client: HornetApiClient) :
        AccountSettingsContracts.Presenter {

    override val hoursLeft: Int
        get() = client.sessionKernel.session?.settings?.delayedDeleteHours ?: -1

    override val isHoursLeftShowing: Boolean
        get() = hoursLeft > 0
}
