/*
 * Creates an AndroidManifestIntPropertyReader from the Context registered under an empty name in
 * the ServicesRegistry.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.configuration.AndroidManifestIntPropertyReader

internal class AndroidManifestIntPropertyReaderProvider(
    private val registry: ServicesRegistry,
) : () -> AndroidManifestIntPropertyReader {
    /**
     * The Context is looked up only when this runs, not when the provider is built, so it only has
     * to be registered by then.
     */
    override operator fun invoke(): AndroidManifestIntPropertyReader =
        AndroidManifestIntPropertyReader(
            registry.resolveService<Context>(ServiceKey("", Context::class)),
        )
}
