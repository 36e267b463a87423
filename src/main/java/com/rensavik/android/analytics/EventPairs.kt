package com.rensavik.android.analytics

/** Call form of [ParameterType.being]: the parameter's key paired with the value. */
fun being(parameter: ParameterType, value: Any?): Pair<String, Any?> = parameter being value

/** Call form of [String.being]: the key paired with the value as given. */
fun being(key: String, value: Any?): Pair<String, Any?> = key being value
