/*
 * Collects profile fields in mutable properties, and build turns them into a Profile. A builder
 * comes from of, which sets the required user id, or from buildUpon, which also copies an existing
 * Profile in through importProfile. Photos live in two collections: images holds plain URLs and
 * profileImages holds photo records. build folds any URL that has no matching photo into
 * profileImages before it creates the Profile.
 */
package io.wondrous.sns.data.model

import androidx.annotation.Size
import io.wondrous.sns.util.HeightUnit
import java.net.URL

class ProfileBuilder {
    /**
     * Must be set before build runs, or reading it throws. Both of and buildUpon set it.
     */
    lateinit var tmgUserId: TmgUserId
    @Size(min = 1, max = 300)
    var firstName: String? = null
    var lastName: String? = null
    var displayName: String? = null
    @Size(max = 1000)
    var about: String? = null
    var locale: String? = null
    var age: Int? = null
    var online: Long? = null
    @Deprecated("Use profileImages instead")
    val images: MutableSet<URL> = mutableSetOf()
    val profileImages: MutableList<ProfilePhoto> = mutableListOf()
    var smoker: Smoker? = null
    var interestedIn: InterestedIn? = null
    val ethnicities: MutableSet<Ethnicity> = mutableSetOf()
    val interests: MutableSet<Interest> = mutableSetOf()
    var gender: Gender? = null
    var searchGender: SearchGender? = null
    var location: SnsLocation? = null
    val bodyTypes: MutableSet<BodyType> = mutableSetOf()
    val lookingFor: MutableSet<LookingFor> = mutableSetOf()
    var religion: Religion? = null
    var orientation: Orientation? = null
    var heightInMm: Int? = null
    var educationLevel: Education? = null
    var hasChildren: HasChildren? = null

    /**
     * Reads tmgUserId, so it throws if the id was never assigned. lastSeen is always 0 in the
     * result.
     */
    fun build(): Profile {
        // URLs that have no matching profile photo yet are added as large-only photos
        val notUpdatedUrls = this.images.filter { potentialImage ->
            !profileImages.any { currentImage ->
                currentImage.large == potentialImage.toString()
            }
        }
        // Appends to the builder's own list, so a second build finds these URLs already matched by
        // large and adds nothing again.
        profileImages += notUpdatedUrls.map { profileImageUrl ->
            ProfilePhoto(
                    square = null,
                    large = profileImageUrl.toString(),
                    id = null
            )
        }

        // A height of 0 or below is passed as null: heightInMm = 0 gives height = null. The sets
        // are passed as lists in their iteration order.
        return Profile(
                lastSeen = 0L,
                network = tmgUserId.network,
                networkUserId = tmgUserId.id,
                firstName = firstName,
                lastName = lastName,
                displayName = displayName,
                age = age,
                gender = gender,
                searchGender = searchGender,
                profileImages = profileImages,
                location = location,
                about = about,
                online = online,
                interests = interests.toList(),
                ethnicity = ethnicities.toList(),
                bodyTypes = bodyTypes.toList(),
                lookingFor = lookingFor.toList(),
                height = heightInMm?.takeIf { it > 0 },
                religion = religion,
                hasChildren = hasChildren,
                smoker = smoker,
                orientation = orientation,
                education = educationLevel,
                interestedIn = interestedIn
        )
    }

    /**
     * Scalar fields are overwritten, even with null, while the set and list fields are added to,
     * so importing onto a filled builder merges the collections. Each photo's large value also
     * goes into images as a URL, and a string that is not a valid URL makes the URL constructor
     * throw MalformedURLException. tmgUserId and locale are left unchanged.
     */
    fun importProfile(other: Profile) {
        this.firstName = other.firstName
        this.lastName = other.lastName
        this.displayName = other.displayName
        this.age = other.age
        this.gender = other.gender
        this.searchGender = other.searchGender
        this.interestedIn = other.interestedIn

        // profileImages
        this.images += (other.profileImages ?: listOf()).mapNotNull { it.large }
                .map { URL(it) }
        // The photos are appended rather than replaced, so importing the same profile twice
        // repeats its photos in this list.
        this.profileImages += (other.profileImages ?: listOf()).toMutableList()

        this.about = other.about
        this.interests.addAll(other.interests)
        this.ethnicities.addAll(other.ethnicity)
        this.bodyTypes.addAll(other.bodyTypes)
        this.lookingFor.addAll(other.lookingFor)
        this.heightInMm = other.height
        this.location = other.location
        this.religion = other.religion
        this.hasChildren = other.hasChildren
        this.educationLevel = other.education
        this.smoker = other.smoker
        this.orientation = other.orientation
        this.online = other.online
    }

    /**
     * The default unit takes a plain value as millimetres, so setHeight(1750) stores 1750.
     */
    fun setHeight(value: Int, unit: HeightUnit = HeightUnit.MILLIMETERS) {
        this.heightInMm = unit.toMillimeters(value)
    }

    companion object {
        @JvmStatic
        fun of(tmgUserId: TmgUserId): ProfileBuilder {
            val builder = ProfileBuilder()
            builder.tmgUserId = tmgUserId
            return builder
        }

        @JvmStatic
        @JvmName("from")
        fun Profile.buildUpon(): ProfileBuilder {
            val userId = TmgUserId(socialNetwork.name, networkUserId)
            val builder = of(userId)
            builder.importProfile(this)
            return builder
        }
    }
}
