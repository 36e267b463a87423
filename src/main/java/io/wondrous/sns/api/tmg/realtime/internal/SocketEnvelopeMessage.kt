package io.wondrous.sns.api.tmg.realtime.internal

/**
 * A frame received on the realtime socket; its "type" picks the kind (connection result,
 * subscription acknowledgement, published topic message).
 */
internal interface SocketEnvelopeMessage
