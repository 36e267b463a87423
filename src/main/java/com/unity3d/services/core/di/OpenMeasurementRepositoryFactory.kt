/*
 * Assembles the Open Measurement repository from the dispatcher registered as main_dispatcher and
 * the OmidManager, both looked up in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository

import kotlinx.coroutines.CoroutineDispatcher

internal class OpenMeasurementRepositoryFactory(private val registry: ServicesRegistry) : () -> OpenMeasurementRepository {

  override fun invoke(): OpenMeasurementRepository {
    // The cast checks only the class. A dispatcher resolved under a different name, such as
    // io_dispatcher, would still be accepted here with no error at compile time or at run time.
    return AndroidOpenMeasurementRepository(
      mainDispatcher = registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
      omidManager = registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager
    )
  }
}
