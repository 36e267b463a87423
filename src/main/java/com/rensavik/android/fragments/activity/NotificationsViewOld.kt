/*
 * View contract that adds a new-notifications button toggle to the base feed view.
 */
package com.rensavik.android.fragments.activity

interface NotificationsViewOld: BaseFeedView {

    fun showNewNotificationsButton()

    fun hideNewNotificationsButton()

}
