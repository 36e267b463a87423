/*
 * Builds an AndroidGetLifecycleFlow from the Android Context held in the services registry, which
 * is looked up whenever the provider is invoked.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.domain.AndroidGetLifecycleFlow

internal class AndroidGetLifecycleFlowProvider(
    private val registry: ServicesRegistry
) : () -> AndroidGetLifecycleFlow {
    override fun invoke() = AndroidGetLifecycleFlow(
        context = registry.resolveService(ServiceKey("", Context::class)),
    )
}
