/*
 * Carries an enabled flag and a list of profile roadblock triggers, and defines the string names
 * of profile edit triggers together with a check that tells whether a given name is one of the
 * my-details edits.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.profile.roadblock.data.ProfileRoadblockTrigger

data class EditMyDetailsConfig(val enabled: Boolean, val triggers: List<ProfileRoadblockTrigger>) {
    companion object {
        const val EDIT_BIRTHDATE = "editProfileBirthDate"
        const val EDIT_LOCATION = "editProfileLocation"
        const val EDIT_GENDER = "editProfileGender"
        const val EDIT_SEARCH_GENDER = "editProfileSearchGender"
        const val EDIT_INTERESTED_IN = "editProfileInterestedIn"
        const val EDIT_ABOUT_ME = "editProfileAboutMe"
        const val EDIT_LIVE_ABOUT_ME = "editProfileLiveAboutMe"
        const val EDIT_FIRSTNAME = "editProfileFirstName"
        const val EDIT_SOCIAL_MEDIA = "editSocialMedia"
        const val EDIT_ETHNICITY = "editProfileEthnicity"
        const val EDIT_EDUCATION = "editProfileEducation"
        const val EDIT_LANGUAGE = "editProfileLanguage"
        const val EDIT_FIRST_LAST_NAME = "editProfileFirstLastName"

        /**
         * Compares with ==, so matching is exact and case-sensitive: "editProfileGender" returns
         * true while "EditProfileGender" returns false.
         */
        fun isMyDetailsTrigger(triggerName: String): Boolean {
            // The list of twelve names is built anew on each call and scanned in order until the
            // first match.
            return listOf(
                EDIT_BIRTHDATE,
                EDIT_LOCATION,
                EDIT_GENDER,
                EDIT_SEARCH_GENDER,
                EDIT_INTERESTED_IN,
                EDIT_ABOUT_ME,
                EDIT_LIVE_ABOUT_ME,
                EDIT_FIRSTNAME,
                EDIT_SOCIAL_MEDIA,
                EDIT_ETHNICITY,
                EDIT_EDUCATION,
                EDIT_LANGUAGE
            ).any { it == triggerName }
        }
    }
}
