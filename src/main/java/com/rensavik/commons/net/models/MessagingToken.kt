package com.rensavik.commons.net.models

import com.squareup.moshi.Json

/**
 * Wraps a [Device] under the "device" key
 */
class MessagingToken(@Json(name = "device") val device: Device)
