/*
 * This wraps another SSLSocketFactory and forwards every call to it unchanged, except that each
 * socket it returns goes through patch. Patch narrows an SSLSocket's enabled protocols to TLSv1.2
 * alone, and any other Socket is returned as is. Cipher suite lists pass straight through from the
 * delegate.
 */
package com.rensavik.android.glide

import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class Tls12SocketFactory(internal val delegate: SSLSocketFactory) : SSLSocketFactory() {

    companion object {
        /**
         * One array is shared as the enabled-protocols value for every socket this factory
         * patches.
         */
        private val TLS_V12_ONLY = arrayOf("TLSv1.2")
    }

    /**
     * Only the protocol version is restricted, so cipher suites stay whatever the delegate
     * reports.
     */
    override fun getDefaultCipherSuites(): Array<String> {
        val defaultCipherSuites = delegate.defaultCipherSuites
        return defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        val supportedCipherSuites = delegate.supportedCipherSuites
        return supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        // This layers TLS over the already connected socket s, and autoClose decides whether
        // closing the TLS socket also closes s.
        return delegate.createSocket(s, host, port, autoClose).patch()
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        return delegate.createSocket(host, port).patch()
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        return delegate.createSocket(host, port, localHost, localPort).patch()
    }

    @Throws(IOException::class)
    override fun createSocket(host: InetAddress, port: Int): Socket {
        return delegate.createSocket(host, port).patch()
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket {
        return delegate.createSocket(address, port, localAddress, localPort).patch()
    }

    /**
     * Setting enabledProtocols removes older versions such as TLSv1 and TLSv1.1 from the handshake
     * even when the platform enables them by default.
     */
    private fun Socket.patch(): Socket {
        if (this is SSLSocket) {
            enabledProtocols = TLS_V12_ONLY
        }
        return this
    }
}
