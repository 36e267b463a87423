/*
 * Mutable request body for a profile update, where each property is written under the JSON key
 * given by its SerializedName annotation. Every property starts as null. With Gson's default
 * settings null fields are omitted, so only the fields a caller sets are sent.
 */
package io.wondrous.sns.api.tmg.profile.request

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.profile.model.TmgLocation

import java.net.URL

class TmgPutProfileRequest {
    @SerializedName("about")
    var about: String? = null

    @SerializedName("age")
    var age: Int? = null

    /**
     * Several property names differ from their JSON keys; bodyTypes is written as bodyType, and
     * the annotation value is what appears in the output.
     */
    @SerializedName("bodyType")
    var bodyTypes: Collection<String>? = null

    @SerializedName("displayName")
    var displayName: String? = null

    @SerializedName("education")
    var educationLevel: String? = null

    @SerializedName("ethnicity")
    var ethnicities: Collection<String>? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("gender")
    var gender: String? = null

    @SerializedName("hasChildren")
    var hasChildren: String? = null

    /**
     * heightInMm is written under the plain key height.
     */
    @SerializedName("height")
    var heightInMm: Int? = null

    /**
     * Gson writes each URL as its string form.
     */
    @SerializedName("images")
    var images: Collection<URL>? = null

    @SerializedName("interestedIn")
    var interestedIn: String? = null

    @SerializedName("interests")
    var interests: Collection<String>? = null

    @SerializedName("locale")
    var locale: String? = null

    @SerializedName("location")
    var location: TmgLocation? = null

    @SerializedName("lookingFor")
    var lookingFor: Collection<String>? = null

    @SerializedName("orientation")
    var orientation: String? = null

    @SerializedName("religion")
    var religion: String? = null

    @SerializedName("searchGender")
    var searchGender: String? = null

    @SerializedName("smoker")
    var smoker: String? = null
}
