/*
 * Builds an activity's subtitle: an optional source header, then " | ", then either "just now" or
 * a relative time span from DateUtils.
 */
package com.rensavik.android.features.v8.utils

import android.content.res.Resources
import android.text.format.DateUtils
import com.rensavik.android.R
import com.rensavik.android.models.net.response.Activities

fun Activities.Activity.getSubtitle(resources: Resources): String {
    val subtitleHeader = if (sourceHeader.isNullOrBlank()) "" else "$sourceHeader | "

    // Anything under 45 seconds old, three quarters of a minute, is shown as just now.
    val subtitleDate = if (System.currentTimeMillis() - createdAt.toInstant().toEpochMilli() < DateUtils.MINUTE_IN_MILLIS * .75) {
        resources.getString(R.string.comment_just_now)
    } else {
        DateUtils.getRelativeTimeSpanString(createdAt.toInstant().toEpochMilli(), System.currentTimeMillis(), 0).toString()
    }
    return "$subtitleHeader$subtitleDate"
}
