/*
 * Adapts a Parse chat participant to SnsChatParticipant. The badge list is converted once at
 * construction, and every other getter reads the Parse object when called. Badge checks use two
 * sources: the converted "badges" list and a single "badge" map. Identity is the objectId alone.
 * fetchIfNeeded tries the local datastore first and falls back to a network fetch.
 */
package io.wondrous.sns.data.parse.converters

import com.meetme.util.Objects

import io.reactivex.Single
import io.wondrous.sns.api.parse.model.ParseSnsChat
import io.wondrous.sns.api.parse.model.ParseSnsChatParticipant
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsBadge
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsVerificationBadge

import java.util.Date

internal class ParseConvertChatParticipant(private val converter: ParseConverter, private val participant: ParseSnsChatParticipant) : SnsChatParticipant {

    /**
     * Converted once, when the wrapper is built, so later changes to "badges" on the Parse object
     * are not seen. hasBadgeType, getBadge and getBadgeTier all share it.
     */
    private val badges: List<SnsBadge> = converter.convertBadgesMap(participant.getList<Any>("badges"))

    override fun getChat(): SnsChat = converter.convert(participant.requireParseObject("chat") as ParseSnsChat)
    override fun getChatName(): String = participant.requireString("chatName")
    override fun getFirstName(): String? = participant.getSafeString("firstName")
    /**
     * Both parts may be null, and Profiles.formatFullName receives them as they are.
     */
    override fun getFullName(): String = Profiles.formatFullName(firstName, lastName)
    override fun getLastName(): String? = participant.getSafeString("lastName")
    override fun getObjectId(): String = participant.objectId
    /**
     * Gives null when the "profilePic" map or its entry is absent. A non-String value makes the
     * cast throw.
     */
    override fun getProfilePicLarge(): String? = participant.getMap<Any>("profilePic")?.get("large") as String?
    override fun getProfilePicSquare(): String? = participant.getMap<Any>("profilePic")?.get("square") as String?

    override fun getUserId(): String {
        val user = participant.getParseUser("user")
        Objects.requireNonNull(user, "Required ParseUser 'user' is not present.")
        return user!!.objectId
    }

    override fun getVerificationBadges(): List<SnsVerificationBadge> = converter.convertVerificationBadges(participant.getList<Any>("verificationBadges"))

    override fun hasBadgeType(key: String): Boolean {
        // `?:` binds tighter than `||`, so either source can match. The map matches
        // case-sensitively, for example {"type":"vip"} or {"vip":{...}} for key "vip". The list
        // matches ignoring case.
        return participant.getSafeMap("badge")?.let { it["type"] == key || it[key] is Map<*, *> }
                ?: false
                || badges.any { it.type.equals(key, ignoreCase = true) }
    }

    override fun hasSentGift(): Boolean {
        return participant.getSafeBoolean("hasSentGift")
    }

    /**
     * Null when the key is absent. Otherwise the stored value becomes its string form through the
     * template, so a number 3 gives "3".
     */
    override fun viewerLevelId() = participant.takeIf { it.has("viewerLevelId") }?.let { "${it["viewerLevelId"]}" }

    override fun isAdmin(): Boolean {
        return participant.getSafeBoolean("liveAdmin")
    }

    override fun isBanned(): Boolean {
        // Banned only while the expiration lies after the current clock, checked on each call. A
        // missing date means not banned.
        return participant.getDate("banExpirationDate")?.after(Date(System.currentTimeMillis()))
                ?: false
    }

    override fun isBouncer(): Boolean {
        return participant.getSafeBoolean("isBouncer")
    }

    override fun isDataAvailable(): Boolean = participant.isDataAvailable

    override fun isNewViewer(): Boolean {
        return participant.getSafeBoolean("isNewViewer")
    }

    override fun isSubscriber(): Boolean = participant.getSafeBoolean("isSubscriber")

    override fun equals(other: Any?): Boolean {
        // Matches any SnsChatParticipant with the same objectId, so separate wrappers of one
        // record are equal. hashCode uses the same key.
        return other is SnsChatParticipant && other.objectId == objectId
    }

    override fun hashCode(): Int {
        return objectId.hashCode()
    }

    override fun getBadge(type: String): SnsBadge? {
        // Searches only the converted list, ignoring case, and returns the first match. The
        // "badge" map is not consulted.
        return badges.find { it.type.equals(type, ignoreCase = true) }
    }

    override fun getBadgeTier(badgeType: String): SnsBadgeTier? {
        // A tier from the converted list takes precedence over the "badge" map.
        badges.find { it.type.equals(badgeType, ignoreCase = true) }?.let {
            return it.tier
        }
        val tier = participant.getSafeMap("badge")?.let { badgeMap ->
            when {
                // With badgeType "vip", {"type":"vip","tier":2} gives 2 and {"vip":{"tier":3}}
                // gives 3. Anything else gives 0.
                badgeMap["type"] == badgeType && badgeMap.containsKey("tier") -> badgeMap["tier"] as Int
                else -> (badgeMap[badgeType] as? Map<*, *>)?.get("tier") as? Int ?: 0
            }
        } ?: 0
        // When neither source has a tier, level 0 is looked up, and the result may be null.
        return SnsBadgeTier.findByLevel(tier)
    }

    override fun fetchIfNeeded(): Single<SnsChatParticipant> {
        // Already loaded, so it returns itself with no I/O.
        return if (participant.isDataAvailable) {
            Single.just(this)
        } else {
            // Runs lazily, on subscription. Any error from the local datastore, including a null
            // result hitting `!!`, switches to a blocking network fetch. A local copy that still
            // lacks data is also fetched from the network.
            Single.fromCallable {
                converter.convert(participant.fetchIfNeededFromLocalDatastore<ParseSnsChatParticipant>(converter.parseClient)!!)
            }
                    .onErrorReturn {
                        converter.convert(participant.fetch<ParseSnsChatParticipant>()!!)
                    }
                    .map { loaded ->
                        if (loaded.isDataAvailable) {
                            loaded
                        } else {
                            converter.convert(participant.fetch<ParseSnsChatParticipant>()!!)
                        }
                    }
        }
    }
}
