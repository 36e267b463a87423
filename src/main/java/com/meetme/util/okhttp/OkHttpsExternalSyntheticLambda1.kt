/*
 * A Cancellable whose action depends on classId. A value of 0 cancels the held RealCall directly.
 * A value of 1, or any other value, passes the call to one of two static functions on
 * TmgMediaUploadApiImpl.
 */
package com.meetme.util.okhttp

import io.reactivex.functions.Cancellable
import io.wondrous.sns.api.tmg.media.TmgMediaUploadApiImpl
import okhttp3.internal.connection.RealCall

class OkHttpsExternalSyntheticLambda1(
    private val call: RealCall,
    private val classId: Int
) : Cancellable {

    override fun cancel() {
        when (classId) {
            0 -> call.cancel()
            1 -> TmgMediaUploadApiImpl.`$r8$lambda$NhlKUvCPJad90aHRmqU8QT_I0xo`(call)
            else -> TmgMediaUploadApiImpl.`$r8$lambda$cmBSfkyy2_w9TKz3SImKJXz0zA4`(call)
        }
    }
}
