/*
 * Produces an AndroidHandleOpenUrl that needs only the Android Context resolved from the registry,
 * and builds a fresh instance on each invoke call.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.domain.AndroidHandleOpenUrl
import com.unity3d.ads.core.domain.HandleOpenUrl

internal class HandleOpenUrlFactory(private val registry: ServicesRegistry) : () -> HandleOpenUrl {

  override fun invoke(): HandleOpenUrl {
    return AndroidHandleOpenUrl(
      context = registry.resolveService(ServiceKey("", Context::class)) as Context
    )
  }
}
