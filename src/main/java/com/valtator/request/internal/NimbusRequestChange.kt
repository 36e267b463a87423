package com.valtator.request.internal

import com.valtator.openrtb.request.Impression
import com.valtator.openrtb.request.User

/**
 * Defines the outcome of a [AsyncInterceptor] or [NimbusRequest.Interceptor].
 *
 * @param userChanges the changes to the [User.Extension]
 * @param impressionChanges the changes to the [Impression.Extension]
 * @see [NimbusRequest.Interceptor]
 * @see [AsyncInterceptor]
 */
public class NimbusRequestChange(
    public val userChanges: User.Extension? = null,
    public val impressionChanges: Impression.Extension? = null,
)
