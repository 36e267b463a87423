/*
 * Produces a CoroutineScope by delegating to UnityAdsModule.offerwallSignalsCoroutineScope with
 * the same three dependencies that the 112 provider uses.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ServiceProviderInitialize113(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> CoroutineScope {

    override fun invoke(): CoroutineScope {
        // The "sdk" handler and "public_job" Job are the same keyed registrations that 112
        // resolves; the module decides how they combine into the scope.
        return module.offerwallSignalsCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
            registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
            registry.resolveService(ServiceKey("public_job", Job::class)) as Job
        )
    }
}
