/*
 * Wraps an SSLSocketFactory so that every SSL socket it creates allows only TLSv1.2. Cipher-suite
 * queries go straight to the delegate. Each createSocket overload passes its arguments to the
 * matching delegate overload, then hands the result to patch. Patch sets the enabled protocols on
 * SSL sockets and returns any other socket unchanged.
 */
package com.rensavik.commons.utils

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

internal class Tls12SocketFactory(private val delegate: SSLSocketFactory) : SSLSocketFactory() {
    companion object {
        val TLS_V1X = arrayOf("TLSv1.2")

        /**
         * Restricts SSL sockets to TLSv1.2; any other socket
         * is returned unchanged.
         */
        private fun patch(socket: Socket): Socket? {
            if (socket !is SSLSocket) {
                return socket
            }
            // This replaces the protocol list rather than adding to it, so any other protocols the
            // delegate enabled are switched off.
            socket.enabledProtocols = TLS_V1X
            return socket
        }
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.supportedCipherSuites
    }

    override fun createSocket(host: String, port: Int): Socket? {
        return patch(delegate.createSocket(host, port))
    }

    /**
     * Layers TLS over an existing connected socket; autoClose is passed through to the delegate
     * unchanged.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket? {
        return patch(delegate.createSocket(s, host, port, autoClose))
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket? {
        return patch(delegate.createSocket(host, port, localHost, localPort))
    }

    override fun createSocket(host: InetAddress, port: Int): Socket? {
        return patch(delegate.createSocket(host, port))
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket? {
        return patch(delegate.createSocket(address, port, localAddress, localPort))
    }
}
