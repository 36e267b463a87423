/*
 * Holds the API client and AWS kernel for media work, taking both by default from the
 * context-based API client singleton.
 */
package com.rensavik.android.commons.media

import android.content.Context
import com.rensavik.android.kernels.AwsKernel
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl

class HornetMediaInteractor(
    private val context: Context,
    private val client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    @Suppress("MemberVisibilityCanBePrivate")
    private val awsKernel: AwsKernel = client.awsKernel
) {

    companion object {
        enum class MediaType {
            USER_VIDEO,
            VOICE_NOTE,
            MESSAGE_MEDIA
        }

        private var instance: HornetMediaInteractor? = null

        /**
         * Creates one shared instance under the companion's lock; later calls ignore their context
         * and return that first instance.
         */
        fun getInstance(context: Context) = synchronized(this) {
            if (instance == null) {
                instance = HornetMediaInteractor(context)
            }
            return@synchronized instance!!
        }

    }




}
