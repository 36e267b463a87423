/*
 * Models each row of the My Details edit list as a subclass of the sealed Item, pairing the
 * trigger name that chose the row with the matching profile value. The companion's mapper walks
 * the configured trigger names in order, picks the subclass for each known name and copies the
 * relevant Profile field into it, so row order follows the configuration. Because every subclass
 * is a data class, two rows with the same trigger name and value compare equal.
 */
package io.wondrous.sns.profile.edit.details

import io.wondrous.sns.data.config.EditMyDetailsConfig
import io.wondrous.sns.data.model.Education
import io.wondrous.sns.data.model.Ethnicity
import io.wondrous.sns.data.model.InterestedIn
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsLocation
import java.util.Locale

/**
 * Being sealed, a when over an Item can cover every row kind without an else branch, and every row
 * keeps the trigger name it was built from.
 */
sealed class Item {
    abstract val triggerName: String

    companion object {
        /**
         * One row per My Details trigger name, in the given order, filled from the profile; names
         * that are no My Details trigger give no row.
         */
        fun mapFromEditSection(profile: Profile, triggerNames: List<String>): List<Item> =
            triggerNames.mapNotNull { name ->
                when (name) {
                    // A name repeated in the list gives one row per occurrence, since mapNotNull
                    // keeps each non-null result; BirthDate is filled with the profile's age, not
                    // a date.
                    EditMyDetailsConfig.EDIT_BIRTHDATE -> BirthDate(name, profile.age)
                    EditMyDetailsConfig.EDIT_LOCATION -> Location(name, profile.location)
                    EditMyDetailsConfig.EDIT_GENDER -> Gender(name, profile.gender)
                    EditMyDetailsConfig.EDIT_SEARCH_GENDER -> SearchGender(name, profile.searchGender)
                    EditMyDetailsConfig.EDIT_INTERESTED_IN -> Interested(name, profile.interestedIn)
                    EditMyDetailsConfig.EDIT_ABOUT_ME -> AboutMe(name, profile.about)
                    EditMyDetailsConfig.EDIT_LIVE_ABOUT_ME -> LiveAboutMe(name, profile.liveAbout)
                    EditMyDetailsConfig.EDIT_FIRSTNAME -> FirstName(name, profile.firstName)
                    EditMyDetailsConfig.EDIT_FIRST_LAST_NAME -> FullName(name, profile.fullName)
                    // Nothing is read from the profile here, so this row's contents depend on its
                    // trigger name alone.
                    EditMyDetailsConfig.EDIT_SOCIAL_MEDIA -> SocialMedia(name)
                    EditMyDetailsConfig.EDIT_ETHNICITY -> ItemEthnicity(name, profile.ethnicity)
                    EditMyDetailsConfig.EDIT_EDUCATION -> ItemEducation(name, profile.education)
                    EditMyDetailsConfig.EDIT_LANGUAGE -> Language(name, profile.languages)
                    else -> null
                }
            }
    }

    data class AboutMe(
            override val triggerName: String, val aboutMe: String?
    ) : Item()

    data class LiveAboutMe(
            override val triggerName: String, val aboutMe: String?
    ) : Item()

    data class FirstName(
            override val triggerName: String, val firstName: String?
    ) : Item()

    data class FullName(
            override val triggerName: String, val fullName: String?
    ) : Item()

    data class SearchGender(
            override val triggerName: String, val searchGender: io.wondrous.sns.data.model.SearchGender?
    ) : Item()

    data class Gender(
            override val triggerName: String, val gender: io.wondrous.sns.data.model.Gender?
    ) : Item()

    data class ItemEducation(
            override val triggerName: String, val education: Education?
    ) : Item()

    data class Interested(
            override val triggerName: String, val interested: InterestedIn?
    ) : Item()

    /**
     * The list stays nullable, so a missing value (null) and an empty selection (empty list) reach
     * the row as different states.
     */
    data class ItemEthnicity(
            override val triggerName: String, val ethnicity: List<Ethnicity>?
    ) : Item()

    data class Language(
            override val triggerName: String, val language: List<Locale>?
    ) : Item()

    data class Location(
            override val triggerName: String, val location: SnsLocation?
    ) : Item()

    data class BirthDate(
            override val triggerName: String, val age: Int?
    ) : Item()

    /**
     * With triggerName as its only property, two SocialMedia rows are equal whenever their names
     * match.
     */
    data class SocialMedia(
            override val triggerName: String
    ) : Item()
}
