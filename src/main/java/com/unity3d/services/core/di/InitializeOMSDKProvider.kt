/*
 * Creates the Android open-measurement SDK initializer on each invoke from four registry services:
 * the Context, the diagnostic sender, the session repository and the measurement repository.
 * Kotlin evaluates arguments left to right, so these lookups run in the listed order.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidInitializeOMSDK
import com.unity3d.ads.core.domain.om.InitializeOMSDK

internal class InitializeOMSDKProvider(private val registry: ServicesRegistry): () -> InitializeOMSDK {
    override fun invoke(): InitializeOMSDK {
        return AndroidInitializeOMSDK(
            registry.resolveService<Context>(ServiceKey("", Context::class)),
            registry.resolveService<SendDiagnosticEvent>(ServiceKey("", SendDiagnosticEvent::class)),
            registry.resolveService<SessionRepository>(ServiceKey("", SessionRepository::class)),
            registry.resolveService<OpenMeasurementRepository>(ServiceKey("", OpenMeasurementRepository::class))
        )
    }
}
