/*
 * Declares an interceptor whose request change comes from a suspending call.
 */
package com.valtator.request.internal

import com.valtator.request.NimbusRequest

internal interface AsyncInterceptor : NimbusRequest.Interceptor {
    suspend fun interceptRequest(): NimbusRequestChange?
}
