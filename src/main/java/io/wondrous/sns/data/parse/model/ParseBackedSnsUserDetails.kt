package io.wondrous.sns.data.parse.model

import com.meetme.util.Objects
import io.reactivex.Single
import io.wondrous.sns.api.parse.ParseClient
import io.wondrous.sns.api.parse.model.ParseSnsSocialNetwork
import io.wondrous.sns.api.parse.model.ParseSnsUserDetails
import io.wondrous.sns.data.model.BodyType
import io.wondrous.sns.data.model.Education
import io.wondrous.sns.data.model.Ethnicity
import io.wondrous.sns.data.model.HasChildren
import io.wondrous.sns.data.model.LookingFor
import io.wondrous.sns.data.model.Orientation
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.Religion
import io.wondrous.sns.data.model.Smoker
import io.wondrous.sns.data.model.SnsRelations
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsUserBroadcastDetails
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.parse.converters.ParseConverter
import java.util.Calendar

internal class ParseBackedSnsUserDetails(
    private val client: ParseClient,
    private val converter: ParseConverter,
    private val details: ParseSnsUserDetails,
    override val userBroadcastDetails: SnsUserBroadcastDetails?
) : SnsUserDetails {

    /**
     * Starts empty for each instance and is not read from the Parse object.
     */
    private val relations = SnsRelations()

    /**
     * Converted once on first use; later changes to the "badges" list are not reflected.
     */
    private val badges by lazy {
        converter.convertBadges(details.getList<Any>("badges"))
    }

    // Loads from the local datastore first and falls back to fetching from the server.
    override fun fetchIfNeeded(): Single<SnsUserDetails> = Single.defer<SnsUserDetails> {
        // Checked inside defer, so availability is read at each subscription, not when
        // fetchIfNeeded is called.
        if (details.isDataAvailable) {
            Single.just<SnsUserDetails>(this)
        } else {
            Single.fromCallable {
                converter.convert(details.fetchIfNeededFromLocalDatastore<ParseSnsUserDetails>(client)) as SnsUserDetails
            }
                .onErrorReturn { converter.convert(details.fetch<ParseSnsUserDetails>()) as SnsUserDetails }
                .map { loaded ->
                    if (!loaded.isDataAvailable) {
                        // The local datastore can return an object without data, so the server is
                        // asked in that case too.
                        converter.convert(details.fetch<ParseSnsUserDetails>()) as SnsUserDetails
                    } else {
                        loaded
                    }
                }
        }
    }

    override fun getAge(): Int? {
        // Subtract a year if this year's birthday has not been reached yet.
        val date = details.getDate("birthDate") ?: return null
        // Both calendars use the device's default time zone, so an age can change at local
        // midnight.
        val now = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        val then = Calendar.getInstance().apply {
            time = date
        }
        // Example: born 15 June 2000, checked 10 June 2024: 2024 - 2000 = 24, then 23 because the
        // birthday is still ahead.
        var age = now.get(Calendar.YEAR) - then.get(Calendar.YEAR)
        if (now.get(Calendar.MONTH) < then.get(Calendar.MONTH) ||
                now.get(Calendar.MONTH) == then.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < then.get(Calendar.DAY_OF_MONTH)) {
            age--
        }
        return age
    }

    override fun getBadge(badgeType: String) = badges.firstOrNull { it.type == badgeType }

    /**
     * Tier 0 is passed when the "badge" object or its "tier" field is missing.
     */
    override fun getBadgeTier() = converter.convert(details.getJSONObject("badge")?.optInt("tier") ?: 0)

    override fun getCity() = details.getMap("location")?.get("city") as String?

    override fun getCountry() = details.getMap("location")?.get("country") as String?

    override fun getDisplayName() = details.getSafeString("displayName")

    override fun getEducation(): Education? = null

    override fun getEthnicity(): List<Ethnicity> = emptyList()

    override fun getFirstName() = details.getSafeString("firstName")

    override fun getFullName() = Profiles.formatFullName(firstName, lastName)

    override fun getGender() = converter.convertGender(details.getSafeString("gender"))

    override fun getHasChildren(): HasChildren? = null

    override fun getHeight(): Int? = null

    override fun getLastName() = details.getSafeString("lastName")

    override fun getLookingFor(): List<LookingFor> = emptyList()

    override fun getNetworkUserId() = details.requireString("networkUserId")

    override fun getObjectId(): String = details.objectId

    override fun getOrientation(): Orientation? = null

    override fun getProfilePicLarge() = details.getMap("profilePic")?.get("large") as String?

    override fun getProfilePicSquare() = details.getMap("profilePic")?.get("square") as String?

    override fun getSearchGender() = converter.convertSearchGender(details.getSafeString("searchGender"))

    override fun getSmoker(): Smoker? = null

    override fun getSocialNetwork() = converter.convert(details.requireParseObject("socialNetwork") as ParseSnsSocialNetwork)

    override fun getState() = details.getMap("location")?.get("state") as String?

    override fun getUser(): SnsUser {
        val parseUser = details.getParseUser("user")
        Objects.requireNonNull(parseUser, "Required ParseUser 'user' is not present.")
        return converter.convert(parseUser)
    }

    override fun getVerificationBadges() = converter.convertVerificationBadges(details.getList("verificationBadges"))

    override fun getReligion(): Religion? = null

    override fun getRelationshipStatus(): String? = null

    override fun getBodyTypes() = emptyList<BodyType>()

    override fun getRelations() = relations

    override fun getViewerLevelId() =  details.run {
        // Any stored type is rendered as text. A missing key gives null.
        if(has("viewerLevelId")) "${get("viewerLevelId")}" else null
    }

    override fun isDataAvailable() = details.isDataAvailable

    override fun isPromoted() = "promoted" == details.getBadgeType()

    override fun isPromotedNew() = "promotedNew" == details.getBadgeType()

    override fun isTopGifter() = "topGifter" == details.getBadgeType()

    override fun isTopStreamer() = "topStreamer" == details.getBadgeType()

    override fun isOfficial() = false

    /**
     * False unless "badgeSettings" holds a "badge" flag set to true.
     */
    override fun isShowVipBadge() = details.getJSONObject("badgeSettings")?.optBoolean("badge") ?: false

    /**
     * Identity is objectId alone, so any SnsUserDetails with the same id compares equal. hashCode
     * uses the same field.
     */
    override fun equals(other: Any?) = objectId == (other as? SnsUserDetails)?.objectId

    override fun hashCode() = java.util.Objects.hashCode(objectId)
}
