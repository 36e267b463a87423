/*
 * Creates an AndroidAttribution from three registry lookups: a Context, the SDK dispatchers and
 * the session repository. They are passed to its constructor positionally, in that order.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.domain.ISDKDispatchers

internal class AndroidAttributionProvider(private val registry: ServicesRegistry) : () -> AndroidAttribution {
    override fun invoke(): AndroidAttribution {
        // Each resolveService result is cast with as, so a registered object of the wrong type
        // fails here with a ClassCastException rather than later inside AndroidAttribution.
        return AndroidAttribution(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = Context::class
                )
            ) as Context,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = ISDKDispatchers::class
                )
            ) as ISDKDispatchers,
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = SessionRepository::class
                )
            ) as SessionRepository
        )
    }

}
