/*
 * Counts down a CountDownLatch when an AWS mobile-client callback finishes, so a waiting thread
 * resumes whether the result succeeded or failed.
 */
package com.rensavik.android.kernels

import android.util.Log
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import java.util.concurrent.CountDownLatch

class CredProviderCallback(private val latch: CountDownLatch) : Callback<UserStateDetails> {
    override fun onResult(result: UserStateDetails?) {
        latch.countDown()
    }

    override fun onError(e: Exception?) {
        Log.e("AwsService", "onError: ", e)
        latch.countDown()
    }
}
