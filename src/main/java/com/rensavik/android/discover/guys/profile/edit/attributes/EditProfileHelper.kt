/*
 * Turns a lookup into display text: its title when present, otherwise the do-not-show string
 * resource.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.content.Context
import com.rensavik.android.R
import com.rensavik.android.models.net.lookup.Lookup

object EditProfileHelper {
    fun toString(context: Context, lookup: Lookup?): String {
        return (if (lookup?.title != null) lookup.title else context.getText(R.string.do_not_show)) as String
    }
}
