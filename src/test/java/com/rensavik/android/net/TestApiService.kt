package com.rensavik.android.net

import android.content.Context

/**
 * Puts [service] in place of the REST service of the app's process-wide API client; a test puts the
 * real one back with initHornetApiService().
 */
fun useApiService(context: Context, service: HornetApiService) {
    HornetApiClientImpl::class.java.getDeclaredField("hornetApiService").apply { isAccessible = true }
        .set(HornetApiClientImpl.getInstance(context), service)
}
