/*
 * Groups the account settings contracts; the presenter exposes read-only hours-left state.
 */
package com.rensavik.android.fragments.settings

interface AccountSettingsContracts {
    interface View

    interface Presenter{
        val isHoursLeftShowing: Boolean
        val hoursLeft: Int
    }
}
