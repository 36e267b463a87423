/*
 * Writes an event to logcat as its acceptance, name and parameters. Each parameter key is tagged
 * with its runtime type, e.g. count[Integer], or key[null] for a null value.
 */
package com.rensavik.android.analytics

import android.util.Log

import java.util.HashMap

object AnalyticsDebugger {
    fun log(event: Event) {
        val acceptanceString = when (event.acceptance) {
            EventAcceptance.APPROVED -> "APPROVED"
            EventAcceptance.IN_REVIEW -> "IN_REVIEW"
            EventAcceptance.DEPRECATED -> "DEPRECATED"
            else -> ""
        }

        val hashParams = HashMap<String, Any?>()

        for (key in event.arguments.keySet()) {
            val value = event.arguments[key]
            val valueTypeOf = value?.javaClass?.simpleName

            hashParams["$key[$valueTypeOf]"] = value
        }

        Log.d("i-cx-HornetEvents", "$acceptanceString ${event.name} params=$hashParams")
    }
}
