/*
 * Logs dialog shown and dialog choice events, copying each entry of an optional analytics map into
 * the event's parameters. Choice events also add a value of confirm or cancel.
 */
package com.rensavik.android.analytics

object UserEventLogger {

    fun dialogShown(analytics: Map<String, String>?) {
        Analytics.log(
            EventIn.User.DialogShown(
                *processAnalytics(analytics).toTypedArray()
            )
        )
    }

    fun dialogChoiceConfirm(analytics: Map<String, String>?) {
        dialogChoice("confirm", analytics)
    }

    fun dialogChoiceCancel(analytics: Map<String, String>?) {
        dialogChoice("cancel", analytics)
    }

    private fun dialogChoice(value: String, analytics: Map<String, String>?) {
        val data = processAnalytics(analytics)
        // Added after the map entries, so a map key named value appears alongside this pair.
        data.add("value" to value)
        Analytics.log(
            EventIn.User.DialogChoice(
                *data.toTypedArray()
            )
        )
    }

    private fun processAnalytics(analytics: Map<String, String>?): ArrayList<Pair<String, Any>> {
        val result = ArrayList<Pair<String, Any>>()
        // A null map gives an empty list, and the event is logged without those parameters.
        analytics?.forEach {
            result.add(it.key to it.value)
        }
        return result
    }
}
