/*
 * Maps Parse objects, cloud-function reply maps and Parse errors onto the SDK's models and
 * exceptions. Most object conversions hand back adapters built with this converter. Reply maps are
 * rebuilt by convertListEntries, which copies the map and swaps one list for its converted
 * entries. The map helpers chain: convertBroadcastsMap converts both broadcast lists,
 * convertBroadcastsOrder and convertBroadcastersMap expect its output, and toScoredCollection
 * pairs the ordered videos with their metadata. Error mapping lives in convertErrors, offered both
 * as RxJava Function objects and as static helpers that take the converter as an argument.
 */
package io.wondrous.sns.data.parse.converters

import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.util.OptionalBoolean
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.livequery.SubscriptionHandling
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.wondrous.sns.api.parse.ParseClient
import io.wondrous.sns.api.parse.model.ParseMiniProfile
import io.wondrous.sns.api.parse.model.ParseSnsBouncer
import io.wondrous.sns.api.parse.model.ParseSnsBouncerPrivileges
import io.wondrous.sns.api.parse.model.ParseSnsChat
import io.wondrous.sns.api.parse.model.ParseSnsChatMessage
import io.wondrous.sns.api.parse.model.ParseSnsChatParticipant
import io.wondrous.sns.api.parse.model.ParseSnsDiamond
import io.wondrous.sns.api.parse.model.ParseSnsFavorite
import io.wondrous.sns.api.parse.model.ParseSnsFollow
import io.wondrous.sns.api.parse.model.ParseSnsFreeGift
import io.wondrous.sns.api.parse.model.ParseSnsGiftMessage
import io.wondrous.sns.api.parse.model.ParseSnsLike
import io.wondrous.sns.api.parse.model.ParseSnsLiveAdminConfigs
import io.wondrous.sns.api.parse.model.ParseSnsSocialNetwork
import io.wondrous.sns.api.parse.model.ParseSnsTopFans
import io.wondrous.sns.api.parse.model.ParseSnsUserDetails
import io.wondrous.sns.api.parse.model.ParseSnsUserWarning
import io.wondrous.sns.api.parse.model.ParseSnsVideo
import io.wondrous.sns.api.parse.model.ParseSnsVideoGuestBroadcast
import io.wondrous.sns.api.parse.model.ParseSnsVideoViewer
import io.wondrous.sns.api.parse.model.ParseVipBadgeSettings
import io.wondrous.sns.api.parse.response.ParseFollowerBlastResponse
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.api.converter.CommonConverter
import io.wondrous.sns.data.common.SnsPagedCollection
import io.wondrous.sns.data.exception.ApiNotFoundException
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.exception.OperationForbiddenException
import io.wondrous.sns.data.exception.SnsException
import io.wondrous.sns.data.exception.UnauthorizedException
import io.wondrous.sns.data.model.DataSnsChat
import io.wondrous.sns.data.model.DataSnsUser
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.GuestVideoMetadata
import io.wondrous.sns.data.model.SearchGender
import io.wondrous.sns.data.model.SearchVideoItem
import io.wondrous.sns.data.model.SnsBadge
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsChat
import io.wondrous.sns.data.model.SnsChatMessage
import io.wondrous.sns.data.model.SnsChatParticipant
import io.wondrous.sns.data.model.SnsDiamond
import io.wondrous.sns.data.model.SnsFavorite
import io.wondrous.sns.data.model.SnsFollow
import io.wondrous.sns.data.model.SnsFollowerBlast
import io.wondrous.sns.data.model.SnsFreeGift
import io.wondrous.sns.data.model.SnsGiftMessage
import io.wondrous.sns.data.model.SnsLike
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsMostRecentBroadcast
import io.wondrous.sns.data.model.SnsSocialNetwork
import io.wondrous.sns.data.model.SnsTopFan
import io.wondrous.sns.data.model.SnsTopFansList
import io.wondrous.sns.data.model.SnsUser
import io.wondrous.sns.data.model.SnsUserBroadcastDetails
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsUserWarning
import io.wondrous.sns.data.model.SnsVerificationBadge
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.data.model.discover.DiscoverItem
import io.wondrous.sns.data.model.feed.stories.StoryCreatorItem
import io.wondrous.sns.data.model.gifts.GiftCategory
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.model.userslist.SnsBouncerUserListItem
import io.wondrous.sns.data.model.userslist.SnsUsersListPage
import io.wondrous.sns.data.parse.model.ParseBackedSnsUserDetails
import io.wondrous.sns.data.parse.model.ParseBroadcastPaginatedCollection
import io.wondrous.sns.data.parse.model.ParseSearchPaginatedCollection
import io.wondrous.sns.data.parse.util.ParseUtil.getBoolean
import io.wondrous.sns.data.parse.util.ParseUtil.getFloat
import io.wondrous.sns.data.parse.util.ParseUtil.getInt
import io.wondrous.sns.data.parse.util.ParseUtil.getList
import io.wondrous.sns.data.parse.util.ParseUtil.getMap
import io.wondrous.sns.data.parse.util.ParseUtil.getString
import java.util.Date
import javax.inject.Inject
import sns.tags.data.model.Tag
import sns.vip.data.SnsVipBadgeSettings

/**
 * Turns the Parse server's objects and cloud-function replies into the live SDK's models, and its
 * errors into the SDK's exceptions. Parse objects are wrapped (not copied), so a model reads the
 * object's current fields.
 */
class ParseConverter @Inject constructor(
    val parseClient: ParseClient,
    private val tokenManager: ChannelTokenManager
) {

    // region Users

    fun convert(details: ParseSnsUserDetails): SnsUserDetails = convert(details, null)

    /**
     * Returns a ParseBackedSnsUserDetails built from the parse client, this converter and the
     * Parse object. The one-argument overload passes null broadcast details.
     */
    fun convert(details: ParseSnsUserDetails, broadcastDetails: SnsUserBroadcastDetails?): SnsUserDetails =
        ParseBackedSnsUserDetails(parseClient, this, details, broadcastDetails)

    /**
     * requireNotNull throws IllegalArgumentException with "ParseUser is null" for a null user.
     * Only the objectId is kept, read at conversion time.
     */
    fun convert(user: ParseUser?): SnsUser = DataSnsUser(requireNotNull(user) { "ParseUser is null" }.objectId)

    fun convert(tier: Int): SnsBadgeTier = SnsBadgeTier.findByLevel(tier)

    /**
     * Both gender conversions only delegate to CommonConverter, and both may return null.
     */
    fun convertGender(value: String?): Gender? = CommonConverter.genderFromApi(value)

    fun convertSearchGender(value: String?): SearchGender? = CommonConverter.searchGenderFromApi(value)

    fun convert(network: ParseSnsSocialNetwork): SnsSocialNetwork {
        // The name is read once here; a missing name becomes "", so the returned network always
        // gives a non-null string.
        val name = network.getSafeString("name").orEmpty()
        // SAM conversion of the Java functional interface. The lambda captures the name already
        // read, not the Parse object, so later changes to the object do not show.
        return SnsSocialNetwork { name }
    }

    /** Each entry is a map with "type" and optional "rank", "tier", "expiryDate" and "subType". */
    fun convertBadges(badges: List<*>?): List<SnsBadge> = badges.orEmpty().mapNotNull { entry ->
        @Suppress("UNCHECKED_CAST")
        val badge = entry as? Map<String, Any?> ?: return@mapNotNull null
        // Entries that are not maps, or that lack a string "type", are skipped, so the result can
        // be shorter than the input. A null list gives an empty list.
        val type = badge.getString("type") ?: return@mapNotNull null
        // rank takes any Number cut down to Int (3.9 gives 3) and is null when missing or not
        // numeric. tier passes getInt's value to SnsBadgeTier.findByLevel.
        SnsBadge(
            type = type,
            rank = (badge["rank"] as? Number)?.toInt(),
            tier = SnsBadgeTier.findByLevel(badge.getInt("tier")),
            expiryDate = badge.getString("expiryDate"),
            subType = badge.getString("subType")
        )
    }

    /**
     * Gives exactly what convertBadges gives for the same list.
     */
    fun convertBadgesMap(badges: List<*>?): List<SnsBadge> = convertBadges(badges)

    /** Each entry is a map with "type" and "grantDate" (epoch millis). */
    fun convertVerificationBadges(badges: List<*>?): List<SnsVerificationBadge> = badges.orEmpty().mapNotNull { entry ->
        @Suppress("UNCHECKED_CAST")
        val badge = entry as? Map<String, Any?> ?: return@mapNotNull null
        // Entries that are not maps, or that have no string type, are dropped.
        val type = badge.getString("type") ?: return@mapNotNull null
        // grantDate may arrive as a number or as a Date. For example, Date(1000) and 1000 both
        // give 1000; any other value gives 0.
        val grantDate = when (val date = badge["grantDate"]) {
            is Number -> date.toLong()
            is Date -> date.time
            else -> 0L
        }
        SnsVerificationBadge(type, grantDate)
    }

    /** The reply with its "users" list turned into [SnsUserDetails]. */
    fun convertFollowersMap(response: Map<String, Any?>): Map<String, Any> =
        convertListEntries(response, "users") { (it as? ParseSnsUserDetails)?.let(::convert) }

    /**
     * Anonymous SnsFollow whose objectId is read once, when the conversion runs.
     */
    fun convert(follow: ParseSnsFollow): SnsFollow = object : SnsFollow {
        override val objectId: String = follow.objectId
    }

    /**
     * Copies the send flag and the expiry seconds straight from the response fields, with no
     * checks.
     */
    fun convert(blast: ParseFollowerBlastResponse): SnsFollowerBlast =
        SnsFollowerBlast(blast.mCanSendFollowBlast, blast.mExpirationInSeconds)

    fun convert(configs: ParseSnsLiveAdminConfigs): SnsLiveAdminConfigs =
        SnsLiveAdminConfigs(configs.canAdminBan, configs.canAdminDelete)

    fun convert(profile: ParseMiniProfile, hiSentUserIds: Collection<String>): SnsMiniProfile {
        // Details convert only when present. hiSent is true only when they exist and their
        // objectId is in hiSentUserIds, so a profile without details always has hiSent false.
        val details = profile.mUserDetails?.let(::convert)
        return SnsMiniProfile(
            userDetails = details,
            isFriends = profile.mIsFriend,
            isFollowing = profile.mIsFollowing,
            hasConversation = profile.mHasConvo,
            isBouncer = profile.mIsBouncer,
            totalFollowers = profile.mTotalFollowers,
            hiSent = details != null && details.objectId in hiSentUserIds
        )
    }

    /**
     * Field-by-field copy of the warning; no field is checked or given a default here.
     */
    fun convert(warning: ParseSnsUserWarning): SnsUserWarning = SnsUserWarning(
        warningId = warning.warningId,
        title = warning.title,
        body = warning.body,
        source = warning.source,
        referenceId = warning.referenceId,
        type = warning.type
    )

    /**
     * Internal to the module. The VIP level goes through SnsBadgeTier.findByLevel, the same as the
     * other badge tiers here.
     */
    internal fun convert(settings: ParseVipBadgeSettings): SnsVipBadgeSettings = SnsVipBadgeSettings(
        entranceNotificationEnabled = settings.entranceNotificationEnabled,
        badgeEnabled = settings.badgeEnabled,
        badgeTier = SnsBadgeTier.findByLevel(settings.vipLevel)
    )

    /** A most-recent-broadcast map ("objectId", "updatedAt", "isActive", "isBattling"), or null. */
    fun convertBroadcastDetails(broadcast: Map<String, Any?>?): SnsUserBroadcastDetails? {
        // A null map, or one without a string objectId, yields null rather than a partly filled
        // object.
        val id = broadcast?.getString("objectId") ?: return null
        // updatedAt takes a Date or an epoch-millis number, else 0. For example, Date(5000) and
        // 5000L both give 5000.
        val updatedAt = when (val date = broadcast["updatedAt"]) {
            is Date -> date.time
            is Number -> date.toLong()
            else -> 0L
        }
        // The same id fills both the outer details and the nested most-recent broadcast.
        return SnsUserBroadcastDetails(
            id = id,
            mostRecentBroadcast = SnsMostRecentBroadcast(
                id = id,
                updatedAt = updatedAt,
                isActive = broadcast.getBoolean("isActive"),
                isBattling = broadcast.getBoolean("isBattling")
            )
        )
    }

    // endregion

    // region Broadcasts

    fun convert(video: ParseSnsVideo): SnsVideo = ParseVideoAdapter(video, this)

    /**
     * A null subscriber badge type becomes "", so the viewer adapter never receives null.
     */
    fun convert(viewer: ParseSnsVideoViewer, subscriberBadgeType: String?): SnsVideoViewer =
        ParseConvertVideoViewer(viewer, this, subscriberBadgeType.orEmpty())

    fun convert(guest: ParseSnsVideoGuestBroadcast): SnsVideoGuestBroadcast = ParseGuestBroadcastAdapter(guest, this)

    /**
     * Entries of any other type are dropped without error, so the list may shrink; the order of
     * the rest is kept.
     */
    fun convertGuestBroadcasts(guests: List<*>): List<SnsVideoGuestBroadcast> =
        guests.filterIsInstance<ParseSnsVideoGuestBroadcast>().map(::convert)

    fun convert(diamond: ParseSnsDiamond): SnsDiamond = ParseDiamondAdapter(diamond)

    fun convert(favorite: ParseSnsFavorite): SnsFavorite = ParseConvertFavorite(favorite)

    fun convert(freeGift: ParseSnsFreeGift): SnsFreeGift = ParseFreeGiftAdapter(freeGift)

    /**
     * Both counts are read once with getSafeInt into a plain SnsLike value.
     */
    fun convert(like: ParseSnsLike): SnsLike =
        SnsLike(like.getSafeInt("totalLikes"), like.getSafeInt("subscriberLikes"))

    /** The "topFans" list of maps with "userDetails" and "diamonds", highest first as sent. */
    fun convert(topFans: ParseSnsTopFans): SnsTopFansList {
        // A null "topFans" list counts as empty. Entries that are not maps, or that have no
        // ParseSnsUserDetails, are dropped, and the rest keep the order sent.
        val fans = topFans.getList<Any>("topFans").orEmpty().mapNotNull { entry ->
            val fan = entry as? Map<*, *> ?: return@mapNotNull null
            val details = (fan["userDetails"] as? ParseSnsUserDetails)?.let(::convert) ?: return@mapNotNull null
            // A fan's id is the converted details' tmgUserId. A missing or non-numeric diamonds
            // value counts as 0, and 12.7 gives 12.
            SnsTopFan(details.tmgUserId, (fan["diamonds"] as? Number)?.toLong() ?: 0L, details)
        }
        // The list is computed once above, not on each read of topFans.
        return object : SnsTopFansList {
            override val topFans: List<SnsTopFan> = fans
        }
    }

    /**
     * Privileges and bouncer records both become SnsBouncer through ParseConverterBouncer; they
     * differ only in the integer passed, 0 here and 1 below.
     */
    fun convert(privileges: ParseSnsBouncerPrivileges): SnsBouncer = ParseConverterBouncer(privileges, 0)

    fun convert(bouncer: ParseSnsBouncer): SnsBouncer = ParseConverterBouncer(bouncer, 1)

    /** The reply with its "bouncers" list turned into [SnsUserDetails]. */
    fun convertBouncersMap(response: Any?): Map<String, Any> =
        convertListEntries(asMap(response), KEY_BOUNCERS) { bouncerDetails(it) }

    /** The bouncers with the date each was added, for the bouncers list screen. */
    fun convertBouncersWithDate(response: Any?): SnsUsersListPage<SnsBouncerUserListItem> {
        // A response that is not a map is read as an empty map instead of failing the cast.
        val map = asMap(response)
        // Entries may be bouncer records or bare user details; any entry that bouncerDetails
        // cannot resolve is dropped.
        val users = map.getList<Any?>(KEY_BOUNCERS).mapNotNull { entry ->
            val details = bouncerDetails(entry) ?: return@mapNotNull null
            // Only bouncer records carry createdAt. Bare details, or a record without one, get
            // Date(0), the epoch.
            val addedAt = ((entry as? ParseSnsBouncer)?.createdAt) ?: Date(0)
            SnsBouncerUserListItem(details, addedAt)
        }
        // The cursor is "score" only when "more" is true; otherwise it is null, so no next page is
        // offered.
        return SnsUsersListPage(users, map.getString("score").takeIf { map.getBoolean("more") })
    }

    /**
     * Details come straight from a ParseSnsUserDetails entry or from a bouncer's "userDetails"
     * field. Any other type, or a record without details, gives null.
     */
    private fun bouncerDetails(entry: Any?): SnsUserDetails? = when (entry) {
        is ParseSnsUserDetails -> convert(entry)
        is ParseSnsBouncer -> (entry.get("userDetails") as? ParseSnsUserDetails)?.let(::convert)
        else -> null
    }

    /** The reply with its "broadcasts" and "broadcasters" lists turned into models. */
    fun convertBroadcastsMap(response: Map<String, Any?>): Map<String, Any> {
        // The first pass swaps "broadcasts" for SnsVideo adapters. The second pass runs on that
        // copy, so both lists come out converted and null values are already removed.
        val withVideos = convertListEntries(response, ParseBroadcastPaginatedCollection.COLLECTION_KEY_BROADCASTS) {
            (it as? ParseSnsVideo)?.let(::convert)
        }
        return convertListEntries(withVideos, ParseSearchPaginatedCollection.COLLECTION_KEY_BROADCASTERS) {
            (it as? ParseSnsUserDetails)?.let(::convert)
        }
    }

    /** The ids of the converted broadcasts, in the server's order. */
    fun convertBroadcastsOrder(broadcasts: Map<String, Any>): List<String> =
        broadcasts.getList<Any?>(ParseBroadcastPaginatedCollection.COLLECTION_KEY_BROADCASTS)
            .filterIsInstance<SnsVideo>()
            .map { it.objectId }

    /**
     * The reply of a streamer search, as the search collection reads it: its "broadcasters" (and
     * "broadcasts") converted; [response] is the result of [convertBroadcastsMap] already.
     */
    fun convertBroadcastersMap(response: Map<String, Any>): Map<String, Any?> =
        convertListEntries(response, ParseSearchPaginatedCollection.COLLECTION_KEY_BROADCASTERS) {
            // Entries that convertBroadcastsMap already converted pass through unchanged, while
            // raw Parse details are converted, so a second run leaves the list the same.
            it as? SnsUserDetails ?: (it as? ParseSnsUserDetails)?.let(::convert)
        }

    /**
     * The entries of "metadata"[key]: one map per broadcast with its "id" and feed flags. Guest
     * broadcasts ("guestBroadcasts") also name their host broadcast and guest.
     */
    fun convertVideoMetadata(response: Map<String, Any>, key: String): List<VideoMetadata> =
        response.getMap("metadata").getList<Map<String, Any?>>(key).mapNotNull { meta ->
            val id = meta.getString("id") ?: return@mapNotNull null
            // Guest metadata is built only under the guest-broadcasts key, and only when both the
            // host id and the guest's details are present; otherwise the item has none.
            val guest = if (key == ParseBroadcastPaginatedCollection.METADATA_KEY_GUEST_BROADCASTS) {
                val host = meta.getString("hostBroadcastId")
                val guestDetails = (meta["userDetails"] as? ParseSnsUserDetails)?.let(::convert)
                if (host != null && guestDetails != null) {
                    GuestVideoMetadata(host, guestDetails, meta.getInt("totalGuests"), meta.getInt("viewersCount"))
                } else null
            } else null
            // distance and favoritesCount pass -1 as their fallback, which keeps a missing value
            // apart from a real 0. isFollowing is handed raw to OptionalBoolean.from.
            VideoMetadata(
                snsVideoId = id,
                distanceInKm = meta.getFloat("distance", -1.0f),
                isFollowing = OptionalBoolean.from(meta["isFollowing"]),
                isBattle = meta.getBoolean("isBattle"),
                isPoll = meta.getBoolean("isPoll"),
                isNextDateGame = meta.getBoolean("isNextDateGame"),
                isNextGuest = meta.getBoolean("isNextGuest"),
                source = meta.getString("source"),
                favoritesCount = meta.getInt("favoritesCount", -1),
                guestVideoMetadata = guest
            )
        }

    /** Pairs each broadcast (in [orderedIds] order) with its metadata. */
    internal fun toScoredCollection(
        collection: ParseBroadcastPaginatedCollection,
        orderedIds: List<String>
    ): ScoredCollection<VideoItem> {
        // Videos are indexed by objectId; when two share an id, the last one wins.
        val videos = collection.objects.associateBy { it.objectId }
        // orderedIds sets the order, and ids without a matching video are skipped. For example,
        // ids [b, a, x] with videos a and b give items b, then a.
        val items = orderedIds.mapNotNull { id ->
            val video = videos[id] ?: return@mapNotNull null
            // metaData entries may be null, hence the safe call. The first match is used, and a
            // video without one gets a bare VideoMetadata(id).
            VideoItem(video, collection.metaData.firstOrNull { it?.snsVideoId == id } ?: VideoMetadata(id))
        }
        return ScoredCollection(items, collection.score)
    }

    fun convertSearchPaginatedCollection(collection: ParseSearchPaginatedCollection): ScoredCollection<SearchVideoItem> {
        // One item per broadcaster, in broadcaster order. The broadcast is the first one whose
        // user details share the broadcaster's objectId, or null if none does.
        val items = collection.broadcasters.objects.mapIndexed { index, broadcaster ->
            val video = collection.broadcasts.objects.firstOrNull { it.userDetails?.objectId == broadcaster.objectId }
            // Metadata is matched by position, not by id: broadcaster 2 takes metaData[2]. Past
            // the end, or on a null entry, the fallback uses the video's id, or "" when there is
            // no video.
            SearchVideoItem(video, collection.metaData.getOrNull(index) ?: VideoMetadata(video?.objectId.orEmpty()), broadcaster)
        }
        // The cursor comes from the broadcasters collection, not from the broadcasts one.
        return ScoredCollection(items, collection.broadcasters.score)
    }

    /** The reply with its "viewers" and "fans" lists turned into [SnsVideoViewer]. */
    fun convertViewersMap(response: Map<String, Any?>): Map<String, Any> {
        // The badge type is read once from the top level and passed to every viewer and fan.
        val badgeType = response.getString("subscriberBadgeType")
        // Viewers convert first and fans on the resulting copy, under the same "viewers" and
        // "fans" keys that SnsVideoViewerPaginatedCollection reads.
        val viewers = convertListEntries(response, "viewers") { (it as? ParseSnsVideoViewer)?.let { v -> convert(v, badgeType) } }
        return convertListEntries(viewers, "fans") { (it as? ParseSnsVideoViewer)?.let { v -> convert(v, badgeType) } }
    }

    /** Discover categories are not served by the Parse backend: the reply's "categories" are left out. */
    fun convertDiscoverCategories(response: Map<String, Any>): List<DiscoverItem> = emptyList()

    /** Story creators of a discover source: maps with "userId", "firstName", "profilePicSquare", "hasUnseenStories". */
    fun convertDiscoverItemsBySource(response: Map<String, Any>): SnsPagedCollection<StoryCreatorItem> {
        // Items without a string userId are dropped; a missing first name becomes "".
        val items = response.getList<Map<String, Any?>>("items").mapNotNull { item ->
            val userId = item.getString("userId") ?: return@mapNotNull null
            StoryCreatorItem(
                firstName = item.getString("firstName").orEmpty(),
                userId = userId,
                profilePicSquare = item.getString("profilePicSquare"),
                hasUnSeenStories = item.getBoolean("hasUnseenStories")
            )
        }
        // nextCursor is passed on as read.
        return SnsPagedCollection(items, response.getString("nextCursor"))
    }

    // endregion

    // region Chat

    fun convert(chat: ParseSnsChat): SnsChat = DataSnsChat(chat.getSafeString("name").orEmpty(), chat.getSafeBoolean("isPrivate"))

    /**
     * Chat messages, participants and gift messages all become adapters built with this converter.
     */
    fun convert(message: ParseSnsChatMessage): SnsChatMessage = ParseConvertChatMessage(message, this)

    fun convert(participant: ParseSnsChatParticipant): SnsChatParticipant = ParseConvertChatParticipant(this, participant)

    fun convert(giftMessage: ParseSnsGiftMessage): SnsGiftMessage = ParseGiftMessageAdapter(giftMessage, this)

    /** Category names such as "video-chat" or "premium-subscription"; unknown names are left out. */
    fun convertGiftCategories(categories: List<*>?): List<GiftCategory> = categories.orEmpty().mapNotNull { name ->
        when (name) {
            "battles" -> GiftCategory.BATTLES
            "chat" -> GiftCategory.CHAT
            "free" -> GiftCategory.FREE
            "love-tester" -> GiftCategory.LOVE_TESTER
            "mystery-wheel" -> GiftCategory.MYSTERY_WHEEL
            "premium-subscription" -> GiftCategory.PREMIUM_SUBSCRIPTION
            "standard" -> GiftCategory.STANDARD
            "video" -> GiftCategory.VIDEO
            "video-chat" -> GiftCategory.VIDEO_CHAT
            else -> null
        }
    }

    /** Where a gift was sent, from its categories: video chat, chat or battles, else a broadcast. */
    fun getSource(categories: List<GiftCategory>): GiftSource = when {
        // The checks run in this order, so a gift in both the video-chat and chat categories
        // counts as VIDEO_CHAT. For example, [CHAT, BATTLES] gives CHAT and [] gives VIDEO.
        GiftCategory.VIDEO_CHAT in categories -> GiftSource.VIDEO_CHAT
        GiftCategory.CHAT in categories -> GiftSource.CHAT
        GiftCategory.BATTLES in categories -> GiftSource.BATTLES
        else -> GiftSource.VIDEO
    }

    // endregion

    // region Live query events and errors

    fun convert(event: SubscriptionHandling.Event?): Event.Status = when (event) {
        // Each live-query event maps to the Event.Status of the same name; null or any other value
        // gives UNKNOWN.
        SubscriptionHandling.Event.CREATE -> Event.Status.CREATE
        SubscriptionHandling.Event.ENTER -> Event.Status.ENTER
        SubscriptionHandling.Event.UPDATE -> Event.Status.UPDATE
        SubscriptionHandling.Event.LEAVE -> Event.Status.LEAVE
        SubscriptionHandling.Event.DELETE -> Event.Status.DELETE
        else -> Event.Status.UNKNOWN
    }

    /**
     * A Parse error becomes the SDK's exception for its code; any other error is returned as it is.
     */
    fun convertErrors(error: Throwable): Throwable {
        // The ParseException may be the error itself or its direct cause, one level deep only.
        // Anything else is returned unchanged; an IOException, for example, passes straight
        // through.
        val parseError = error as? ParseException ?: (error.cause as? ParseException) ?: return error
        return when (parseError.code) {
            // Both a connection failure and a timeout become ConnectionFailedException, with the
            // Parse error as its cause.
            ParseException.CONNECTION_FAILED, ParseException.TIMEOUT -> ConnectionFailedException(parseError)
            // Session errors keep only the Parse code, in UnauthorizedException.code and in its
            // message; the Parse error is not attached as the cause.
            ParseException.INVALID_SESSION_TOKEN, ParseException.SESSION_MISSING -> UnauthorizedException(parseError.code)
            ParseException.OBJECT_NOT_FOUND -> ApiNotFoundException(parseError)
            // Codes not listed here fall through to a plain SnsException that keeps the Parse
            // message and cause.
            ParseException.OPERATION_FORBIDDEN -> OperationForbiddenException(parseError)
            else -> SnsException(parseError.message, parseError)
        }
    }

    /**
     * Generic RxJava Function that turns any error into Single.error of the converted one; the
     * caller's stream fixes T.
     */
    fun <T> convertErrorsSingle(): Function<Throwable, Single<T>> =
        Function { error -> Single.error(convertErrors(error)) }

    /**
     * Observable counterpart of convertErrorsSingle, with the same mapping.
     */
    fun <T> convertErrorsObservable(): Function<Throwable, Observable<T>> =
        Function { error -> Observable.error(convertErrors(error)) }

    // endregion

    @Suppress("UNCHECKED_CAST")
    /**
     * The "sns-video:getTags" reply: its "tags" list (or the reply itself when it is the list),
     * each entry a tag object or map with its name, display name and optional image url. Entries
     * without a name are dropped; a tag without a display name shows its name.
     */
    fun convertTags(response: Any?): List<Tag> {
        // A map reply is read under "tags"; failing that, the reply itself may be the list.
        // Anything else, including a map without "tags", gives an empty list.
        val entries = asMap(response)["tags"] as? List<*> ?: response as? List<*> ?: emptyList<Any?>()
        return entries.mapNotNull { entry ->
            val field: (String) -> Any? = when (entry) {
                is ParseObject -> { key -> if (entry.has(key)) entry.get(key) else null }
                is Map<*, *> -> { key -> entry[key] }
                else -> return@mapNotNull null
            }
            // The name is required and becomes the tag id. For example, {name: "dance"} with no
            // displayName gives the title "dance" and a null imageUrl.
            val name = field("name") as? String ?: return@mapNotNull null
            Tag(id = name, title = field("displayName") as? String ?: name, imageUrl = field("imageUrl") as? String)
        }
    }

    /**
     * Unchecked cast: at runtime only the Map type is checked, not the key or value types.
     */
    private fun asMap(response: Any?): Map<String, Any?> = response as? Map<String, Any?> ?: emptyMap()

    /** A copy of [response] whose list under [key] holds the converted entries (unconvertible ones left out). */
    private fun convertListEntries(response: Map<String, Any?>, key: String, convert: (Any?) -> Any?): Map<String, Any> {
        // LinkedHashMap keeps the reply's key order. Null values are dropped because the result
        // holds non-null Any.
        val copy = LinkedHashMap<String, Any>()
        response.forEach { (k, v) -> if (v != null) copy[k] = v }
        (response[key] as? List<*>)?.let { list -> copy[key] = list.mapNotNull(convert) }
        // The input map is never changed. For example, {users: [d1, 7], more: true, score: null}
        // gives {users: [D1], more: true}, with 7 dropped as unconvertible.
        return copy
    }

    companion object {
        /**
         * The "bouncers" key shared by convertBouncersMap and convertBouncersWithDate.
         */
        private const val KEY_BOUNCERS = "bouncers"

        /** Bouncer privileges are taken away by clearing "isBouncer" on them. */
        @JvmStatic
        fun lambdaIsDeleted0(privileges: ParseSnsBouncerPrivileges): Boolean = !privileges.getSafeBoolean("isBouncer")

        /** A bouncer record is kept and flagged "isDeleted" when the streamer removes it. */
        @JvmStatic
        fun lambdaIsDeleted1(bouncer: ParseSnsBouncer): Boolean = bouncer.getSafeBoolean("isDeleted")

        /**
         * Static entry points that take the converter as an argument. Each returns the converted
         * error, typed as Any: wrapped in Single.error here, in Observable.error next, and bare
         * last.
         */
        @JvmStatic
        fun lambdaOnError0(converter: ParseConverter, error: Throwable): Any = Single.error<Any>(converter.convertErrors(error))

        /**
         * Same mapping as convertErrorsObservable, returned as Any.
         */
        @JvmStatic
        fun lambdaOnError1(converter: ParseConverter, error: Throwable): Any = Observable.error<Any>(converter.convertErrors(error))

        /**
         * Returns the converted Throwable itself rather than a stream.
         */
        @JvmStatic
        fun lambdaOnError2(converter: ParseConverter, error: Throwable): Any = converter.convertErrors(error)
    }
}
