/*
 * Contract the presenter drives: progress, error dialogs, the title count, and the list, which
 * configureData sets and addData extends.
 */
package com.rensavik.android.features.profile.my_awards

import com.rensavik.android.models.net.awards.UserAward

interface MyAwardsView {
    val size: Int
    fun hideProgress()
    fun updateCount(count: Int)

    fun addData(data: List<UserAward>)
    fun configureData(count: Int, data: List<UserAward>)
    fun showError(message: String?, onCancel: () -> Unit)
    fun showProgress()
}
