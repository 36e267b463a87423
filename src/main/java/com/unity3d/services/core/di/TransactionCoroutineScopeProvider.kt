/*
 * Creates the transaction coroutine scope through UnityAdsModule.transactionCoroutineScope. It
 * feeds in the same three registry entries as TokenCoroutineScopeProvider: the dispatchers, the
 * sdk exception handler and the public_job Job.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class TransactionCoroutineScopeProvider (
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> CoroutineScope {
    /**
     * The public_job key matches the token scope provider's, so both scopes get the same registry
     * entry as their Job argument.
     */
    override fun invoke() = moduleInstance.transactionCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
        registry.resolveService(ServiceKey("public_job", Job::class)) as Job
    )
}
