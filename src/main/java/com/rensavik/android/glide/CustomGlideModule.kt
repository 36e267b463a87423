/*
 * On devices older than Lollipop, this reconfigures an OkHttp builder so that its HTTPS sockets
 * use only TLS 1.2, trusted through the platform's default X509 trust manager. It then sets the
 * connection specs to a TLS 1.2 modern spec, a compatible-TLS spec and cleartext, in that order.
 * Newer devices get the builder back untouched, and any exception during setup is swallowed.
 */
package com.rensavik.android.glide

import android.os.Build
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

fun OkHttpClient.Builder.enableTls12OnPreLollipop(): OkHttpClient.Builder {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory load the system's default trust store.
            trustManagerFactory.init(null as? KeyStore)

            val trustManagers = trustManagerFactory.trustManagers
            // OkHttp's sslSocketFactory needs the matching X509TrustManager, so any other shape
            // throws here and the catch leaves the builder without the custom factory.
            check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                "Unexpected default trust managers:${trustManagers.contentToString()}"
            }
            val trustManager = trustManagers[0] as X509TrustManager

            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)

            // Socket factory that enables TLS 1.2 on every created socket
            val sslSocketFactory = SSLContext.getInstance("TLSv1.2").run {
                init(null, null, null)
                Tls12SocketFactory.Companion
                Tls12SocketFactory(socketFactory).apply {}
            }

            sslSocketFactory(sslSocketFactory, trustManager)

            // Prefer TLS 1.2, with fallbacks
            val cs = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build()

            val specs = arrayListOf<ConnectionSpec>()
            specs.add(cs)
            specs.add(ConnectionSpec.COMPATIBLE_TLS)
            // CLEARTEXT keeps plain http URLs usable, because OkHttp refuses any scheme that no
            // listed spec allows.
            specs.add(ConnectionSpec.CLEARTEXT)

            this.connectionSpecs(specs)

        } catch (exc: Throwable) {
            // Keep the client's default configuration on failure
        }
    }
    return this
}
