/*
 * Singleton request meaning no channel; its requestTime is fixed at first initialization.
 */
package com.meetme.broadcast.event

object NoChannel : ChannelRequest()
