/*
 * Presents a Parse user-details object as SnsUserDetails by reading each value from the object's
 * keys on every property access, mostly turning it into domain types through the converter. Only
 * the badge list is converted once and kept; every other getter reads details again each time it
 * is called. Several profile fields always return null or an empty list. fetchIfNeeded hands back
 * this instance when data is loaded and a converted copy otherwise. Equality and hashing use
 * objectId alone.
 */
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

/**
 * client is used only for the local datastore read; userBroadcastDetails is passed through as
 * given.
 */
internal class ParseBackedSnsUserDetails(
    private val client: ParseClient,
    private val converter: ParseConverter,
    private val details: ParseSnsUserDetails,
    override val userBroadcastDetails: SnsUserBroadcastDetails?
) : SnsUserDetails {

    /**
     * A new empty SnsRelations is made for each instance and is not filled from details.
     */
    override val relations = SnsRelations()

    /**
     * Converted on the first getBadge call and cached, so later changes to the "badges" list are
     * not seen.
     */
    private val badges by lazy {
        converter.convertBadges(details.getList<Any>("badges"))
    }

    // Loads from the local datastore first and falls back to fetching from the server.
    override fun fetchIfNeeded(): Single<SnsUserDetails> = Single.defer<SnsUserDetails> {
        if (details.isDataAvailable) {
            Single.just<SnsUserDetails>(this)
        } else {
            Single.fromCallable {
                converter.convert(details.fetchIfNeededFromLocalDatastore<ParseSnsUserDetails>(client)) as SnsUserDetails
            }
                .onErrorReturn { converter.convert(details.fetch<ParseSnsUserDetails>()) as SnsUserDetails }
                .map { loaded ->
                    if (!loaded.isDataAvailable) {
                        converter.convert(details.fetch<ParseSnsUserDetails>()) as SnsUserDetails
                    } else {
                        loaded
                    }
                }
        }
    }

    override val age: Int? get() {
        // Subtract a year if this year's birthday has not been reached yet.
        val date = details.getDate("birthDate") ?: return null
        val now = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
        }
        val then = Calendar.getInstance().apply {
            time = date
        }
        // Example: born 15 March 1990 and today is 10 March 2024 gives 34, then the same month and
        // day 10 < 15 drops it to 33; from 15 March on it stays 34.
        var age = now.get(Calendar.YEAR) - then.get(Calendar.YEAR)
        if (now.get(Calendar.MONTH) < then.get(Calendar.MONTH) ||
                now.get(Calendar.MONTH) == then.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < then.get(Calendar.DAY_OF_MONTH)) {
            age--
        }
        return age
    }

    /**
     * Returns null when no badge has that type; if several match, the first in list order wins.
     */
    override fun getBadge(badgeType: String) = badges.firstOrNull { it.type == badgeType }

    /**
     * A missing "badge" object or "tier" value gives 0, which still goes through the converter.
     */
    override val badgeTier get() = converter.convert(details.getJSONObject("badge")?.optInt("tier") ?: 0)

    /**
     * The cast throws if the stored value is present but not a String.
     */
    override val city get() = details.getMap<Any>("location")?.get("city") as String?

    override val country get() = details.getMap<Any>("location")?.get("country") as String?

    override val displayName get() = details.getSafeString("displayName")

    override val education: Education? get() = null

    override val ethnicity: List<Ethnicity> get() = emptyList()

    override val firstName get() = details.getSafeString("firstName")

    /**
     * Built from the firstName and lastName getters on each call.
     */
    override val fullName get() = Profiles.formatFullName(firstName, lastName)

    override val gender get() = converter.convertGender(details.getSafeString("gender"))

    override val hasChildren: HasChildren? get() = null

    override val height: Int? get() = null

    override val lastName get() = details.getSafeString("lastName")

    override val lookingFor: List<LookingFor> get() = emptyList()

    override val networkUserId get() = details.requireString("networkUserId")

    override val objectId: String get() = details.objectId

    override val orientation: Orientation? get() = null

    override val profilePicLarge get() = details.getMap<Any>("profilePic")?.get("large") as String?

    override val profilePicSquare get() = details.getMap<Any>("profilePic")?.get("square") as String?

    override val searchGender get() = converter.convertSearchGender(details.getSafeString("searchGender"))

    override val smoker: Smoker? get() = null

    /**
     * The cast throws if the stored object is not a ParseSnsSocialNetwork.
     */
    override val socialNetwork get() = converter.convert(details.requireParseObject("socialNetwork") as ParseSnsSocialNetwork)

    override val state get() = details.getMap<Any>("location")?.get("state") as String?

    override val user: SnsUser get() {
        val parseUser = details.getParseUser("user")
        Objects.requireNonNull(parseUser, "Required ParseUser 'user' is not present.")
        return converter.convert(parseUser)
    }

    override val verificationBadges get() = converter.convertVerificationBadges(details.getList<Any>("verificationBadges"))

    override val religion: Religion? get() = null

    override val relationshipStatus: String? get() = null

    override val bodyTypes get() = emptyList<BodyType>()


    override val viewerLevelId get() =  details.run {
        // The string template gives any stored value as text, so a number 5 becomes "5".
        if(has("viewerLevelId")) "${get("viewerLevelId")}" else null
    }

    override val isDataAvailable get() = details.isDataAvailable

    /**
     * These four flags compare the same badge type against different strings, so at most one of
     * them is true.
     */
    override val isPromoted get() = "promoted" == details.getBadgeType()

    override val isPromotedNew get() = "promotedNew" == details.getBadgeType()

    override val isTopGifter get() = "topGifter" == details.getBadgeType()

    override val isTopStreamer get() = "topStreamer" == details.getBadgeType()

    override val isOfficial get() = false

    /**
     * False when "badgeSettings" or its "badge" flag is missing.
     */
    override val isShowVipBadge get() = details.getJSONObject("badgeSettings")?.optBoolean("badge") ?: false

    /**
     * Any SnsUserDetails with the same objectId counts as equal, and hashCode uses the same field
     * so hashed collections stay consistent.
     */
    override fun equals(other: Any?) = objectId == (other as? SnsUserDetails)?.objectId

    override fun hashCode() = java.util.Objects.hashCode(objectId)
}
