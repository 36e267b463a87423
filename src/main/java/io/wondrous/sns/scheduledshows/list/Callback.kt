/*
 * Extends the header callback with a per-position attendance check.
 */
package io.wondrous.sns.scheduledshows.list

import com.meetme.util.android.HeaderItemDecoration

interface Callback: HeaderItemDecoration.HeaderCallback {
    fun isAttending(position: Int): Boolean
}
