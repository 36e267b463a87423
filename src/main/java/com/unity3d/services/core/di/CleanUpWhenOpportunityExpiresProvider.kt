/*
 * Creates CleanUpWhenOpportunityExpires, giving it the CoroutineDispatcher registered in the
 * services registry under the name default_dispatcher, which is resolved each time the provider is
 * invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.CleanUpWhenOpportunityExpires

import kotlinx.coroutines.CoroutineDispatcher

internal class CleanUpWhenOpportunityExpiresProvider(
        private val registry: ServicesRegistry
) : () -> CleanUpWhenOpportunityExpires {
    override fun invoke() = CleanUpWhenOpportunityExpires(
        defaultDispatcher = registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
    )
}
