/*
 * Produces the SDK's CoroutineScope by calling UnityAdsModule.loadCoroutineScope rather than a
 * constructor. It passes in the dispatchers, an exception handler and a parent job, all resolved
 * from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Unlike the other factories, this one also holds the module instance, because that module's
 * method builds the scope.
 */
internal class CoroutineScopeFactory(private val moduleInstance: UnityAdsModule, private val registry: ServicesRegistry) : () -> CoroutineScope {

  override fun invoke(): CoroutineScope {
    return moduleInstance.loadCoroutineScope(
      dispatchers = registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
      coroutineExceptionHandler = registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
      publicSDKJob = registry.resolveService(ServiceKey("public_job", Job::class)) as Job
    )
  }
}
