/*
 * Registers an OkHttp-backed loader with Glide, so GlideUrl requests read as an InputStream go
 * through the client built here.
 */
package com.rensavik.commons.utils

import com.bumptech.glide.load.model.GlideUrl
import java.io.InputStream
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.module.LibraryGlideModule
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

// Loads Glide images through OkHttp with short timeouts and no HTTP cache.
@GlideModule
class HornetGlideModule : LibraryGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val builder = OkHttpClient.Builder().apply {
            followRedirects(true)
            followSslRedirects(true)
            retryOnConnectionFailure(true)
            // Null turns off OkHttp's response cache, so each fetch reaching OkHttp hits the
            // network.
            cache(null)
            // Each timeout limits one phase, not the whole request: a connect, write or read
            // stalling over 5 seconds fails it.
            connectTimeout(5, TimeUnit.SECONDS)
            writeTimeout(5, TimeUnit.SECONDS)
            readTimeout(5, TimeUnit.SECONDS)
        }
        val factory = OkHttpUrlLoader.Factory(builder.build())
        // Replace drops earlier loaders for the GlideUrl-to-InputStream pair, leaving only this
        // factory.
        registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }
}
