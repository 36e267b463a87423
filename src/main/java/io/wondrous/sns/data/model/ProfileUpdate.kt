/*
 * Collects a partial profile edit. Each assignment to one of the nullable properties records its
 * matching Field in the inherited changedFields, so a property set to null is recorded while one
 * never assigned is not. Location and privacy settings are held as nested update objects. The
 * locationX and privacySettingsShowGdprData helpers create those objects on first use, which
 * itself records the field, and then write into them.
 */
package io.wondrous.sns.data.model

import java.net.URL
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates

class ProfileUpdate : Update<ProfileUpdate.Field>() {

    /**
     * The observable callback ignores the old and new values, so assigning null or the same value
     * again still adds Field.About.
     */
    var about: String? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.About)
    }

    var liveAbout: String? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.LiveAbout)
    }

    var age: Int? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Age)
    }

    var birthdate: Date? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Birthdate)
    }

    var height: Int? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Height)
    }

    var firstName: String? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.FirstName)
    }

    var lastName: String? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.LastName)
    }

    var images: List<URL>? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Images)
    }

    var gender: Gender? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Gender)
    }

    var searchGender: SearchGender? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.SearchGender)
    }

    var interestedIn: InterestedIn? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.InterestedIn)
    }

    var hasChildren: HasChildren? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.HasChildren)
    }

    var religion: Religion? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Religion)
    }

    var ethnicity: List<Ethnicity>? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Ethnicity)
    }

    var interests: List<Interest>? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Interests)
    }

    /**
     * The plural bodyTypes property records the singular Field.BodyType constant.
     */
    var bodyTypes: List<BodyType>? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.BodyType)
    }

    var lookingFor: List<LookingFor>? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.LookingFor)
    }

    var smoker: Smoker? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Smoker)
    }

    var education: Education? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Education)
    }

    var covidVaccinationStatus: CovidVaccinationStatus? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.CovidVaccinationStatus)
    }

    /**
     * Assigning location directly, including null, records Field.Location. Later edits through
     * locationCity and the other location helpers change the held object without reassigning this
     * property.
     */
    var location: LocationUpdate? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Location)
    }

    var privacySettings: PrivacySettingsUpdate? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.PrivacySettings)
    }

    var languages: List<Locale>? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Languages)
    }

    var orientation: Orientation? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.Orientation)
    }

    var isGdprMessageRequired: Boolean? by Delegates.observable(null) { _, _, _ ->
        changedFields.add(Field.IsGdprMessageRequired)
    }

    /**
     * One constant per observable property. The constants stored in changedFields mark which
     * properties this update carries.
     */
    enum class Field {
        About,
        Age,
        Birthdate,
        Height,
        FirstName,
        LastName,
        Images,
        Gender,
        SearchGender,
        InterestedIn,
        HasChildren,
        Religion,
        Location,
        LiveAbout,
        PrivacySettings,
        Languages,
        Ethnicity,
        Interests,
        BodyType,
        Smoker,
        CovidVaccinationStatus,
        Education,
        LookingFor,
        Orientation,
        IsGdprMessageRequired
    }

    /**
     * Returns the existing LocationUpdate, or creates one and assigns it through the delegate, so
     * Field.Location is added at that moment. A later call reuses the same object and adds nothing
     * more here.
     */
    private fun getOrCreateLocation(): LocationUpdate = location ?: LocationUpdate().also {
        location = it
    }

    private fun getOrCreatePrivacySettings(): PrivacySettingsUpdate = privacySettings ?: PrivacySettingsUpdate().also {
        privacySettings = it
    }

    /**
     * Example: on a fresh update, locationCity("X") followed by locationCountry("Y") fills one
     * shared LocationUpdate with both values. This class records Field.Location once, when the
     * object is created.
     */
    fun locationCity(city: String?) {
        getOrCreateLocation().city = city
    }

    fun locationCountry(country: String?) {
        getOrCreateLocation().country = country
    }

    fun locationState(state: String?) {
        getOrCreateLocation().state = state
    }

    /**
     * Works like the location helpers: Field.PrivacySettings is recorded here only when no
     * PrivacySettingsUpdate existed yet.
     */
    fun privacySettingsShowGdprData(showGdprData: Boolean) {
        getOrCreatePrivacySettings().showGdprData = showGdprData
    }
}
