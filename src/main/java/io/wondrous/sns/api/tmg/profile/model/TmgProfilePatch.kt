/*
 * Profile patch whose properties each record themselves in the inherited json only once assigned,
 * so the json carries just the fields a caller actually set. Every custom delegate starts at null
 * and receives this patch and the JSON key; list fields use either stringArrayField or
 * TmgLanguagesPatchField.
 */
package io.wondrous.sns.api.tmg.profile.model

import io.wondrous.sns.api.model.JsonPatch

class TmgProfilePatch : JsonPatch() {

    var about by TmgAboutField(null, this, "about")
    var liveAbout by TmgLiveAboutField(null, this, "liveAbout")
    var age by TmgAgeField(null, this, "age")
    /**
     * The JSON key is the third argument, not the property name: birthdate is sent as "birthDate".
     */
    var birthdate by TmgBirthdateField(null, this, "birthDate")
    var height by TmgHeightField(null, this, "height")
    var firstName by TmgFirstNameField(null, this, "firstName")
    var lastName by TmgLastNameField(null, this, "lastName")
    var images: List<String>? by stringArrayField("images")

    var gender by TmgGenderField(null, this, "gender")
    var searchGender by TmgSearchGenderField(null, this, "searchGender")
    var interestedIn by TmgInterestedInField(null, this, "interestedIn")
    var hasChildren by TmgHasChildrenField(null, this, "hasChildren")
    var religion by TmgReligionField(null, this, "religion")
    var smoker by TmgSmokerField(null, this, "smoker")
    var education by TmgEducationField(null, this, "education")
    /**
     * Likewise the key here is "covidVaccineStatus", which differs from the property name.
     */
    var covidVaccinationStatus by TmgCovidVaccinationStatusField(null, this, "covidVaccineStatus")
    var ethnicity: List<String>? by stringArrayField("ethnicity")
    var lookingFor: List<String>? by stringArrayField("lookingFor")
    var bodyType: List<String>? by stringArrayField("bodyType")
    /**
     * Nested patch objects are written as their own json, or as null when null is assigned.
     */
    var location by TmgLocationPatchField(null, this, "location")
    var privacySettings by TmgPrivacySettingsPatchField(null, this, "privacySettings")
    var interests: List<String>? by stringArrayField("interests")
    var orientation by TmgOrientationField(null, this, "orientation")
    var languages: List<String>? by TmgLanguagesPatchField(null, this, "languages")
}
