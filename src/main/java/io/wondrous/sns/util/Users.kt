/*
 * Turns profile fields into display text and chooses how a profile photo is loaded.
 * bindUserLocation builds location text from the city and at most one of state or country, and
 * picks between those two by comparing the country with the device's default locale. The
 * details-based formatAgeGenderLocation unpacks a SnsUserDetails into the field-based overload.
 * That overload joins age, an abbreviated or full gender label and the location into one
 * slash-separated line. getGenderNameResource supplies the full label when no abbreviation exists,
 * and loadProfilePhoto passes the photo to a SnsImageLoader.
 */
package io.wondrous.sns.util

import android.content.Context
import android.widget.ImageView

import androidx.annotation.StringRes

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.SnsUserDetails

import java.util.Locale

import sns.common.ui.R

/**
 * Holds no state; each function depends only on its arguments and, for locations, on the default
 * Locale at call time.
 */
object Users {

    /**
     * Null details give null; otherwise the result is whatever bindUserLocation returns for the
     * user's city, state and country.
     */
    @JvmStatic
    fun formatUserLocation(userDetails: SnsUserDetails?): String? {
        if (userDetails == null) {
            return null
        }

        val city = userDetails.city
        val state = userDetails.state
        val country = userDetails.country
        return bindUserLocation(city, state, country);
    }

    /**
     * Builds "city, region" text, where region is the state when the country matches the default
     * locale and the country otherwise. For example, city Austin, state TX and country US give
     * "Austin, TX" under a US locale and "Austin, US" under a German one. Null and empty values
     * count as missing, and when nothing is present the result is null rather than an empty
     * string.
     */
    fun bindUserLocation(city: String?, state: String?, country: String?): String? {
        val cityStateCountryText = StringBuilder()

        val hasCity = !city.isNullOrEmpty()
        val hasState = !state.isNullOrEmpty()
        val hasCountry = !country.isNullOrEmpty()

        // The country matches if it equals, ignoring case, either the default locale's country
        // code or that locale's display name for its country.
        val sameAsUserLocale = if (!country.isNullOrEmpty()) {
            val locale = Locale.getDefault()
            (country.equals(locale.country, true)
                    || country.equals(locale.displayCountry, true))
        } else {
            false
        }

        if (hasCity) {
            cityStateCountryText.append(city)
            // The separator is added only when something follows it; in that case exactly one of
            // state or country is appended below, so the text never ends with a dangling comma.
            if (hasState || hasCountry) {
                cityStateCountryText.append(", ")
            }
        }

        if (hasState) {
            // The state is shown when it stands alone, or when the country is the user's own and
            // can be dropped.
            if (!hasCountry || sameAsUserLocale) {
                cityStateCountryText.append(state)
            }
        }

        if (hasCountry) {
            // The country is shown when it stands alone, or in place of the state when it differs
            // from the user's own; with both present these conditions exclude each other, so state
            // and country never appear together.
            if (!hasState || !sameAsUserLocale) {
                cityStateCountryText.append(country)
            }
        }

        val cityStateCountry = cityStateCountryText.toString()

        // An empty builder means none of the three parts was present.
        return if (cityStateCountry.isNotEmpty()) {
            cityStateCountry
        } else {
            null
        }
    }

    /**
     * Format an age, gender and location string. If all 3 supplied args are null or skipped, null
     * will be returned.
     */
    @JvmStatic
    fun formatAgeGenderLocation(context: Context,
                                userDetails: SnsUserDetails,
                                useShortenedGender: Boolean,
                                includeLocation: Boolean,
                                includeAge: Boolean,
                                omitUnlessPresentInAll: Boolean): String? {
        // Delegates field by field; age and gender are always passed, but includeAge and
        // useShortenedGender still decide whether they appear.
        return formatAgeGenderLocation(
                context,
                userDetails.age,
                userDetails.gender,
                userDetails.city,
                userDetails.state,
                userDetails.country,
                useShortenedGender,
                includeLocation,
                includeAge,
                omitUnlessPresentInAll)
    }

    /**
     * Joins the included parts in the fixed order age, gender, location with " / "; for example,
     * age 30, no gender and location "Austin, TX" give "30 / Austin, TX".
     */
    @JvmStatic
    fun formatAgeGenderLocation(context: Context,
                                age: Int?,
                                gender: Gender?,
                                city: String?,
                                state: String?,
                                country: String?,
                                useShortenedGender: Boolean,
                                includeLocation: Boolean,
                                includeAge: Boolean,
                                omitUnlessPresentInAll: Boolean): String? {
        val location = if (includeLocation) bindUserLocation(city, state, country) else null
        // Gender text is produced only when useShortenedGender is true and a gender is given; when
        // the flag is false, the gender is left out entirely rather than shown in full.
        val genderString = if (useShortenedGender && gender != null) {
            // Only FEMALE and MALE have abbreviations; 0 sends every other value to the full-name
            // fallback below.
            val shortenedRes = when(gender) {
                Gender.FEMALE -> R.string.sns_gender_female_abbr
                Gender.MALE -> R.string.sns_gender_male_abbr
                else -> 0
            }
            if (shortenedRes != 0) {
                context.getString(shortenedRes)
            } else {
                val fullName = getGenderNameResource(gender)
                // A 0 resource id means no label, so the gender part is dropped instead of passing
                // 0 to getString.
                if (fullName != 0) context.getString(fullName) else null
            }
        } else {
            null
        }
        val ageInt = if (includeAge) age else null

        // With "omitUnlessPresentInAll" set, return null unless there is a location
        // or both age and gender are present.
        val shouldEarlyReturnNull = omitUnlessPresentInAll &&
                (location == null && (ageInt == null || genderString == null))

        // For example, age 25 with no gender and no location returns null here, while age 25 with
        // a gender label and no location continues and yields "25 / " followed by that label.
        if (shouldEarlyReturnNull) {
            return null
        }

        // Null parts are dropped so that no empty slot or doubled separator appears; age is
        // rendered with its plain toString.
        val components = listOfNotNull(
                ageInt,
                genderString,
                location
        )

        return if (components.isNotEmpty()) {
            components.joinToString(" / ")
        } else {
            null
        }
    }

    /**
     * Maps a gender to its full-name string resource and returns 0 for null so callers can test
     * for a missing label. The when below has no else branch, so it compiles only while it covers
     * every Gender value, and any new value needs a mapping added here.
     */
    @StringRes
    fun getGenderNameResource(gender: Gender?): Int {
        if (gender == null) {
            return 0
        }
        return when (gender) {
            Gender.AGENDER -> R.string.sns_gender_agender
            Gender.ANDROGYNOUS -> R.string.sns_gender_androgynous
            Gender.ANDROGYNE -> R.string.sns_gender_androgyne
            Gender.BIGENDER -> R.string.sns_gender_bigender
            Gender.CIS -> R.string.sns_gender_cis
            Gender.CISGENDER -> R.string.sns_gender_cisgender
            Gender.CISGENDER_FEMALE -> R.string.sns_gender_cisgender_female
            Gender.CISGENDER_MALE -> R.string.sns_gender_cisgender_male
            Gender.CISGENDER_MAN -> R.string.sns_gender_cisgender_man
            Gender.CISGENDER_WOMAN -> R.string.sns_gender_cisgender_woman
            Gender.CIS_FEMALE -> R.string.sns_gender_cis_female
            Gender.CIS_MALE -> R.string.sns_gender_cis_male
            Gender.CIS_MAN -> R.string.sns_gender_cis_man
            Gender.CIS_WOMAN -> R.string.sns_gender_cis_woman
            Gender.DEMIMAN -> R.string.sns_gender_demiman
            Gender.DEMIWOMAN -> R.string.sns_gender_demiwoman
            Gender.ENBY -> R.string.sns_gender_enby
            Gender.FEMALE -> R.string.sns_gender_female
            Gender.FEMALE_TO_MALE -> R.string.sns_gender_female_to_male
            Gender.FTM -> R.string.sns_gender_ftm
            Gender.GENDERFLUID -> R.string.sns_gender_genderfluid
            Gender.GENDERQUEER -> R.string.sns_gender_genderqueer
            Gender.GENDER_FLUID -> R.string.sns_gender_gender_fluid
            Gender.GENDER_NONCONFORMING -> R.string.sns_gender_gender_nonconforming
            Gender.GENDER_QUESTIONING -> R.string.sns_gender_gender_questioning
            Gender.GENDER_VARIANT -> R.string.sns_gender_gender_variant
            Gender.HIJRA -> R.string.sns_gender_hijra
            Gender.INTERSEX -> R.string.sns_gender_intersex
            Gender.INTERSEX_MAN -> R.string.sns_gender_intersex_man
            Gender.INTERSEX_WOMAN -> R.string.sns_gender_intersex_woman
            Gender.MALE -> R.string.sns_gender_male
            Gender.MALE_TO_FEMALE -> R.string.sns_gender_male_to_female
            Gender.MTF -> R.string.sns_gender_mtf
            Gender.NEITHER -> R.string.sns_gender_neither
            Gender.NEUTROIS -> R.string.sns_gender_neutrois
            Gender.NON_DASH_BINARY -> R.string.sns_gender_non_dash_binary
            Gender.NON_DASH_GENDERED -> R.string.sns_gender_non_dash_gendered
            Gender.OTHER -> R.string.sns_gender_other
            Gender.PANGENDER -> R.string.sns_gender_pangender
            Gender.POLYGENDER -> R.string.sns_gender_polygender
            Gender.TRANS -> R.string.sns_gender_trans
            Gender.TRANSFEMININE -> R.string.sns_gender_transfeminine
            Gender.TRANSGENDER -> R.string.sns_gender_transgender
            Gender.TRANSGENDER_FEMALE -> R.string.sns_gender_transgender_female
            Gender.TRANSGENDER_MALE -> R.string.sns_gender_transgender_male
            Gender.TRANSGENDER_MAN -> R.string.sns_gender_transgender_man
            Gender.TRANSGENDER_PERSON -> R.string.sns_gender_transgender_person
            Gender.TRANSGENDER_WOMAN -> R.string.sns_gender_transgender_woman
            Gender.TRANSMASCULINE -> R.string.sns_gender_transmasculine
            Gender.TRANSSEXUAL -> R.string.sns_gender_transsexual
            Gender.TRANSSEXUAL_FEMALE -> R.string.sns_gender_transsexual_female
            Gender.TRANSSEXUAL_MALE -> R.string.sns_gender_transsexual_male
            Gender.TRANSSEXUAL_MAN -> R.string.sns_gender_transsexual_man
            Gender.TRANSSEXUAL_PERSON -> R.string.sns_gender_transsexual_person
            Gender.TRANSSEXUAL_WOMAN -> R.string.sns_gender_transsexual_woman
            Gender.TRANS_FEMALE -> R.string.sns_gender_trans_female
            Gender.TRANS_MALE -> R.string.sns_gender_trans_male
            Gender.TRANS_MAN -> R.string.sns_gender_trans_man
            Gender.TRANS_PERSON -> R.string.sns_gender_trans_person
            Gender.TRANS_STAR -> R.string.sns_gender_trans_star
            Gender.TRANS_STAR_FEMALE -> R.string.sns_gender_trans_star_female
            Gender.TRANS_STAR_MALE -> R.string.sns_gender_trans_star_male
            Gender.TRANS_STAR_MAN -> R.string.sns_gender_trans_star_man
            Gender.TRANS_STAR_PERSON -> R.string.sns_gender_trans_star_person
            Gender.TRANS_STAR_WOMAN -> R.string.sns_gender_trans_star_woman
            Gender.TRANS_WOMAN -> R.string.sns_gender_trans_woman
            Gender.TWO_DASH_SPIRIT -> R.string.sns_gender_two_dash_spirit
            Gender.TWO_SPIRIT -> R.string.sns_gender_two_spirit
            // UNKNOWN reuses the OTHER label rather than having its own string.
            Gender.UNKNOWN -> R.string.sns_gender_other
        }
    }

    /**
     * Load the user's profile photo into the provided image view.
     * @param photoUrlTemplate url template
     * @param imageLoader image loader implementation
     * @param target URL will be loaded into this view.
     * @param options options that should be applied to this load.
     */
    @JvmStatic
    fun loadProfilePhoto(photoUrlTemplate: String?, imageLoader: SnsImageLoader, target: ImageView, options: SnsImageLoader.Options) {
        // The error drawable is loaded directly only when there is no template and an error
        // resource is set; with no template and errorDrawable 0, the avatar call still receives
        // the null or empty template.
        val shouldUseErrorDrawable = photoUrlTemplate.isNullOrEmpty() && options.errorDrawable != 0
        if (shouldUseErrorDrawable) {
            imageLoader.loadImage(target, options.errorDrawable)
        } else {
            imageLoader.loadVideoProfileAvatar(photoUrlTemplate, target, options)
        }
    }
}
