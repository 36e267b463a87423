/*
 * Declares the app-side operations that the live-streaming integration hands off: blocking a user,
 * loading an app user and opening the cashout page.
 */
package com.rensavik.android.features.vls.utils

import android.content.Context
import io.reactivex.Single
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.objects.SnsAppUser

interface IAppSpecificsRepos {

    fun blockUser(context: Context, snsUserDetails: SnsUserDetails?)
    fun getAppUser(snsUserDetails: SnsUserDetails?): Single<SnsAppUser>
    fun navigateToCashoutPage(context: Context)
}
