/*
 * Assembles AndroidScarManager from the CommonScarEventReceiver, the GMAScarAdapterBridge and the
 * ScarTimeHackFixer held in the services registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.AndroidScarManager
import com.unity3d.ads.core.data.manager.ScarManager
import com.unity3d.ads.core.domain.scar.CommonScarEventReceiver
import com.unity3d.ads.core.domain.scar.ScarTimeHackFixer
import com.unity3d.services.ads.gmascar.GMAScarAdapterBridge

internal class ScarManagerProvider (
    private val registry: ServicesRegistry
) : () -> ScarManager {
    /**
     * Arguments resolve left to right: the event receiver is requested before the bridge and the
     * time fixer.
     */
    override fun invoke() = AndroidScarManager(
        registry.resolveService(ServiceKey("", CommonScarEventReceiver::class)) as CommonScarEventReceiver,
        registry.resolveService(ServiceKey("", GMAScarAdapterBridge::class)) as GMAScarAdapterBridge,
        registry.resolveService(ServiceKey("", ScarTimeHackFixer::class)) as ScarTimeHackFixer
    )
}
