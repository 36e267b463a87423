/*
 * Base for display names; each subtype formats itself using a Context.
 */
package io.wondrous.sns.profile

import android.content.Context

sealed class ProfileDisplayName {
    abstract fun format(context: Context): String
}
