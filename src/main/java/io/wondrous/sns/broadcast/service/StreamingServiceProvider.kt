/*
 * Each call returns the provider, so calls can be chained, as in start().bind(receiver).
 */
package io.wondrous.sns.broadcast.service

interface StreamingServiceProvider {

    fun bind(receiver: StreamingServiceReceiver): StreamingServiceProvider

    fun start(): StreamingServiceProvider

    fun stop(): StreamingServiceProvider

    fun unbind(): StreamingServiceProvider
}
