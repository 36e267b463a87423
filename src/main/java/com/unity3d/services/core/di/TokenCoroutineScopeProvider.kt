/*
 * Creates the token coroutine scope by calling UnityAdsModule.getTokenCoroutineScope with the SDK
 * dispatchers, the exception handler registered as sdk and the Job registered as public_job.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class TokenCoroutineScopeProvider (
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> CoroutineScope {
    /**
     * The module instance is held directly rather than resolved, so that module's method builds
     * the scope each time this factory runs.
     */
    override fun invoke() = moduleInstance.getTokenCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
        registry.resolveService(ServiceKey("public_job", Job::class)) as Job
    )
}
