/*
 * A WorkManager coroutine worker whose doWork returns success immediately without doing anything
 * else.
 */
package com.rensavik.android.ads

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class BannerRefreshWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {


        return Result.success()
    }

}
