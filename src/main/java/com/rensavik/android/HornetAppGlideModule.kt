package com.rensavik.android

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module: Glide's generated API (GlideApp, GlideRequests, GlideRequest,
 * GlideOptions) is made for it. Loading goes through the library modules (OkHttp with the app's
 * timeouts); the modules are all known from annotations, so the manifest is not searched for
 * more.
 */
@GlideModule
class HornetAppGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean = false
}
