/*
 * Holds one lazily created IPQSKernel, bound to the application context and an API client.
 */
package com.rensavik.android.kernels

import android.content.Context
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl

class IPQSKernel(
    val context: Context,
    val client: HornetApiClient = HornetApiClientImpl.getInstance(context)
) {
    companion object {
        private var instance: IPQSKernel? = null
        /**
         * Synchronizing on the companion keeps concurrent first calls from building two instances;
         * later calls ignore their context and return the cached one.
         */
        fun getInstance(context: Context) = synchronized(this) {
            if (instance == null) instance = IPQSKernel(context.applicationContext)
            instance!!
        }
    }
}
