/*
 * Adds control of the new-notifications button to the feed view contract.
 */
package com.rensavik.android.fragments.activity

interface NotificationsView : BaseFeedView {
    fun showNewNotificationsButton()
    fun hideNewNotificationsButton()
}
