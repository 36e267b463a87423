/*
 * Supplies the GMAScarAdapterBridge by wrapping the registry's event receiver in a GMAEventSender,
 * passing that to GMA.getInstance and returning the result's bridge.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.scar.CommonScarEventReceiver
import com.unity3d.services.ads.gmascar.GMA
import com.unity3d.services.ads.gmascar.GMAScarAdapterBridge
import com.unity3d.services.ads.gmascar.utils.GMAEventSender
import com.unity3d.services.core.webview.bridge.IEventSender

internal class GmaScarAdapterBridgeProvider(
    private val registry: ServicesRegistry
) : () -> GMAScarAdapterBridge {
    /**
     * The receiver is cast to IEventSender, not to CommonScarEventReceiver, so the registered
     * object must implement that interface or this throws.
     */
    override fun invoke(): GMAScarAdapterBridge =
        GMA.getInstance(
            GMAEventSender(
                registry.resolveService(ServiceKey("", CommonScarEventReceiver::class)) as IEventSender
            )
        ).bridge
}
