package io.wondrous.sns.profile.view.utils

import android.text.format.DateUtils
import java.util.Date

/**
 * Tells how long ago a profile was last active ("5 minutes ago", "Yesterday", ...).
 */
class LastActiveRelativeTimeFormatter(
    private val now: () -> Long = System::currentTimeMillis
) {

    fun format(lastActive: Date): CharSequence =
        DateUtils.getRelativeTimeSpanString(
            lastActive.time,
            now(),
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        )
}
