/*
 * Source-only annotation with no runtime effect; its companion holds five string constants that
 * are the accepted meet-preference values.
 */
package io.wondrous.sns.api.tmg.profile.model

import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class TmgMeetPreference {
    companion object {
        const val VIRTUAL_DATE = "virtual_date"
        const val MEET_IN_PERSON = "meet_in_person"
        const val SOCIAL_DISTANCING = "social_distancing"
        const val OPEN_TO_DISCUSSION = "open_to_discussion"
        const val NOT_CONCERNED = "not_concerned"
    }
}
