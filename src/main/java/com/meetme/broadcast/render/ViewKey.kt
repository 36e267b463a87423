package com.meetme.broadcast.render

import android.view.View
import com.meetme.broadcast.R

/**
 * Identifies a render view: the local camera view ([LocalViewKey]) or a remote user's view in a
 * channel ([RemoteViewKey]).
 */
sealed interface ViewKey {
    val uid: Int
}

/**
 * Helpers for finding the [ViewKey] that's associated with a particular render view.
 */

internal fun View?.getViewKey() : ViewKey? {
    // Returns null for a null view, a missing tag, or a tag that is not a ViewKey.
    return this?.getTag(R.id.broadcast_renderview_key) as? ViewKey
}
