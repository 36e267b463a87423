/*
 * Resolves a MeetPreference value to its label by choosing a string resource in an exhaustive when
 * and reading it from the Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.MeetPreference
import sns.profile.view.R

/**
 * The default labels of the meet preferences.
 */
class SnsMeetPreferenceDefaultFormatter : SnsMeetPreferenceFormatter {

    override fun formatMeetPreference(context: Context, meetPreference: MeetPreference): String {
        // The when has no else, so a new MeetPreference value must be mapped here before the code
        // compiles. Unlike the other default formatters, no branch here uses the prefer-not-to-say
        // string.
        return context.getString(when (meetPreference) {
            MeetPreference.VIRTUAL_DATE -> R.string.sns_profile_meet_preference_virtual_date
            MeetPreference.SOCIAL_DISTANCING -> R.string.sns_profile_meet_preference_social_distancing
            MeetPreference.MEET_IN_PERSON -> R.string.sns_profile_meet_preference_meet_in_person
            MeetPreference.OPEN_TO_DISCUSSION -> R.string.sns_profile_meet_preference_open_to_discussion
            MeetPreference.NOT_CONCERNED -> R.string.sns_profile_meet_preference_not_concerned
        })
    }
}
