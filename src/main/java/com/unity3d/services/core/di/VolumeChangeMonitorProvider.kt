/*
 * Builds a VolumeChangeMonitor through UnityAdsModule around the registry's VolumeChange.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor

internal class VolumeChangeMonitorProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> VolumeChangeMonitor {
    /**
     * The VolumeChange is resolved under an empty name each time the provider is invoked, not when
     * the provider is built.
     */
    override operator fun invoke(): VolumeChangeMonitor =
        module.volumeChangeMonitor(registry.resolveService<VolumeChange>(ServiceKey("", VolumeChange::class)))
}
