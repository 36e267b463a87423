/*
 * Declares the three string parameter keys for attribution events; the running key is sent under
 * the name "enable".
 */
@file:JvmName("GoogleAttributionEventLoggerKt")

package com.rensavik.android.features.google_attribution

import com.rensavik.android.analytics.ParameterType

val DynamicError = ParameterType.StringType("error")
val DynamicSuccess = ParameterType.StringType("success")
val DynamicRunning = ParameterType.StringType("enable")
