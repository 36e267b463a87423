/*
 * Builds a GetOpenGLRendererInfo whose only dependency is the SessionRepository resolved from the
 * registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

internal class ServiceProviderInitialize1118(
    private val registry: ServicesRegistry
) : () -> GetOpenGLRendererInfo {

    override fun invoke(): GetOpenGLRendererInfo {
        // A new instance is returned on each call.
        return AndroidGetOpenGLRendererInfo(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
    }
}
