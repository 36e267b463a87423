/*
 * Reports whether the current session's settings list the free_invisible feature, and returns
 * false when the context, session, settings or features are absent.
 */
package com.rensavik.android.commons.functions

import android.content.Context

import com.rensavik.android.commons.di.SimpleDi

fun sessionHasFreeInvisibleFeature(context: Context?): Boolean {
    return context?.let {
        SimpleDi.horneClient(context)
            .sessionKernel
            .session
            ?.settings
            ?.features
            .orEmpty()
            .contains("free_invisible")
    } ?: false
}
