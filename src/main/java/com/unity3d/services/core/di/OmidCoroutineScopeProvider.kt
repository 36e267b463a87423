/*
 * Supplies a CoroutineScope by handing the registry's ISDKDispatchers, an exception handler and a
 * job to UnityAdsModule.omidCoroutineScope.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class OmidCoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Function0<CoroutineScope> {
    /**
     * Unlike the other providers, this one delegates construction to the module instance it holds.
     * The handler is looked up under the key "sdk" and the job under "public_job".
     */
    override fun invoke(): CoroutineScope = moduleInstance.omidCoroutineScope(
        registry.resolveService(
            ServiceKey("", ISDKDispatchers::class)
        ) as ISDKDispatchers,
        registry.resolveService(
            ServiceKey("sdk", CoroutineExceptionHandler::class)
        ) as CoroutineExceptionHandler,
        registry.resolveService(
            ServiceKey("public_job", Job::class)
        ) as Job
    )
}
