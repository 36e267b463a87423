/*
 * Builds a GetAdPlayer by pulling ten collaborators out of the ServicesRegistry and handing them,
 * in constructor order, to CommonGetAdPlayer. Every lookup happens inside invoke, so each
 * dependency must be registered before the factory is called, and a missing entry or failed cast
 * surfaces from that call. All keys use an empty name except the dispatcher, which is looked up as
 * default_dispatcher.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.manager.OfferwallManager
import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetAdPlayer
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal class GetAdPlayerFactory(private val registry : ServicesRegistry) : (() -> GetAdPlayer) {

    override fun invoke(): GetAdPlayer {
        // Arguments are evaluated left to right, so the lookups run in this order. The entry
        // registered under AdPlayerScope is passed on as a plain CoroutineScope, and that cast
        // succeeds only if the registered object is one.
        return CommonGetAdPlayer(
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent,
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", AdPlayerScope::class)) as CoroutineScope,
            registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)) as OpenMeasurementRepository,
            registry.resolveService(ServiceKey("", ScarManager::class)) as ScarManager,
            registry.resolveService(ServiceKey("", OfferwallManager::class)) as OfferwallManager,
            registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
            registry.resolveService(ServiceKey("", LifecycleDataSource::class)) as LifecycleDataSource
        )
    }
}
