/*
 * Declares how a MeetPreference is turned into display text using a Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.MeetPreference

interface SnsMeetPreferenceFormatter {
    fun formatMeetPreference(context: Context, meetPreference: MeetPreference): String
}
