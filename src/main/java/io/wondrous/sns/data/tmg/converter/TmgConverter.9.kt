package io.wondrous.sns.data.tmg.converter

import io.wondrous.sns.api.tmg.battles.response.TagsResponse
import io.wondrous.sns.api.tmg.economy.model.TmgPollVoteProduct
import io.wondrous.sns.api.tmg.goals.response.TmgGoalsResponse
import io.wondrous.sns.api.tmg.metadata.model.TmgSnsSubscriptionsFeature
import io.wondrous.sns.api.tmg.notifications.model.TmgPushNotificationsGlobalSetting
import io.wondrous.sns.api.tmg.notifications.model.TmgPushNotificationsSettingsBody
import io.wondrous.sns.api.tmg.polls.model.TmgOption
import io.wondrous.sns.api.tmg.profile.model.TmgCounters
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.api.tmg.relations.model.TmgBlockedUserData
import io.wondrous.sns.api.tmg.scheduledshows.model.TmgScheduledShowsUserInfo
import io.wondrous.sns.api.tmg.sharedchat.model.TmgGiftSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgImageLikeSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgPhotoSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgSharedChatMessage
import io.wondrous.sns.api.tmg.sharedchat.model.TmgSharedMessageType
import io.wondrous.sns.api.tmg.sharedchat.model.TmgStickerSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgTextSharedChatBody
import io.wondrous.sns.api.tmg.sharedchat.model.TmgUnknownSharedChatBody
import io.wondrous.sns.api.tmg.shoutouts.response.ShoutoutConfigResponse
import io.wondrous.sns.api.tmg.shoutouts.response.ShoutoutSendResponse
import io.wondrous.sns.api.tmg.spotlight.model.TmgSpotlightsDetailsResponse
import io.wondrous.sns.api.tmg.subscriptions.model.TmgPayday
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscriberPublic
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscriptionPublic
import io.wondrous.sns.api.tmg.subscriptions.response.TmgSubsSubscribersResponse
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.messages.TmgRealtimeSharedChatMessage
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.Shoutout
import io.wondrous.sns.data.model.ShoutoutConfig
import io.wondrous.sns.data.model.SnsBlockType
import io.wondrous.sns.data.model.SnsBlockedUser
import io.wondrous.sns.data.model.SnsCounters
import io.wondrous.sns.data.model.battles.SnsTag
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.data.model.metadata.SnsBroadcastFeature
import io.wondrous.sns.data.model.metadata.SnsUnknownFeature
import io.wondrous.sns.data.model.polls.PollVoteProduct
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSenderControl
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUpdateSource
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUserSetting
import io.wondrous.sns.data.model.scheduledshows.ScheduledShowsUserInfo
import io.wondrous.sns.data.model.sharedchat.GiftSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.ImageLikeSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.PhotoSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.SharedChatMessage
import io.wondrous.sns.data.model.sharedchat.StickerSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.TextSharedChatMessage
import io.wondrous.sns.data.model.sharedchat.UnsupportedSharedChatMessage
import io.wondrous.sns.data.model.spotlight.SpotlightsDetails
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import sns.data.db.sharedchat.TmgDbSharedChatMessage
import sns.data.db.sharedchat.TmgSharedChatConversation
import sns.live.subs.data.SnsSubscription
import sns.live.subs.data.SubscriberBadgeUrl
import sns.live.subs.data.SubscriberPrivateUser
import sns.live.subs.data.SubscribersPage
import sns.live.subs.data.payday.Payday

// Turns TMG API responses, models and realtime messages into the app's own data models.
@Singleton
class TmgConverter {

    fun convertScheduledShowsUserInfo(tmgUserInfo: TmgScheduledShowsUserInfo): ScheduledShowsUserInfo {
        return ScheduledShowsUserInfo(tmgUserInfo.dailyLimit, tmgUserInfo.weeklyLimit, tmgUserInfo.weeklyScheduledShowsCount)
    }

    /**
     * The stored type picks how the JSON body is parsed, and the parsed body class picks the
     * message model. A body class not listed here makes this throw IllegalArgumentException rather
     * than return a message.
     */
    fun convertSharedChatMessage(msg: TmgDbSharedChatMessage): SharedChatMessage {
        val type = TmgSharedMessageType.from(msg.type)
        val body = convertJsonToSharedChatBody(type = type, json = msg.body)
        return when (body) {
            is TmgTextSharedChatBody -> TextSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = msg.conversationId,
                timeStampInSeconds = msg.lastMessageTimeStamp,
                text = body.text
            )
            is TmgPhotoSharedChatBody -> PhotoSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = msg.conversationId,
                timeStampInSeconds = msg.lastMessageTimeStamp,
                photoUrl = body.photoUrl
            )
            is TmgImageLikeSharedChatBody -> ImageLikeSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = msg.conversationId,
                timeStampInSeconds = msg.lastMessageTimeStamp,
                text = body.text,
                url = body.url
            )
            is TmgGiftSharedChatBody -> GiftSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = msg.conversationId,
                timeStampInSeconds = msg.lastMessageTimeStamp,
                giftId = body.giftId
            )
            is TmgStickerSharedChatBody -> StickerSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = msg.conversationId,
                timeStampInSeconds = msg.lastMessageTimeStamp,
                stickerUrl = body.stickerUrl
            )
            is TmgUnknownSharedChatBody -> UnsupportedSharedChatMessage(
                id = msg.id,
                senderId = msg.senderId,
                conversationId = msg.conversationId,
                timeStampInSeconds = msg.lastMessageTimeStamp,
                unknown = msg.body.toString()
            )
            else -> throw IllegalArgumentException("Unable to convert shared message type: TmgDbSharedChatMessage")
        }
    }

    fun convertSharedChatMessageForDatabase(msg: TmgSharedChatMessage, conversationId: String): TmgDbSharedChatMessage {
        // The API gives seconds but Date takes milliseconds, so 1,700,000,000 s becomes
        // 1,700,000,000,000 ms. Dropping the conversion would put every stored message near the
        // epoch.
        val lastMessageDate = Date(TimeUnit.SECONDS.toMillis(msg.timeStampInSeconds))
        return TmgDbSharedChatMessage(
            id = msg.id,
            conversationId = conversationId,
            senderId = msg.senderId,
            type = msg.type.type,
            lastMessageTimeStamp = lastMessageDate,
            body = msg.body
        )
    }

    /**
     * messageCount and isRead come from the caller, not from the realtime message. isBlurred is
     * always false for conversations built here.
     */
    fun convertSharedChatRealtime(realtimeMessage: TmgRealtimeSharedChatMessage, messageCount: Int, isRead: Boolean): TmgSharedChatConversation {
        return TmgSharedChatConversation(
            conversationId = realtimeMessage.conversationId,
            userName = realtimeMessage.sharedChatData.conversationName,
            lastMessageId = realtimeMessage.message.id,
            lastMessageTimeStamp = Date(TimeUnit.SECONDS.toMillis(realtimeMessage.message.timeStampInSeconds)),
            isPending = realtimeMessage.sharedChatData.isNewRequest,
            isRead = isRead,
            conversationStartDate = Date(TimeUnit.SECONDS.toMillis(realtimeMessage.sharedChatData.matched ?: 0L)),
            messageCount = messageCount,
            isBlurred = false
        )
    }

    fun convertShoutout(response: ShoutoutSendResponse): Shoutout {
        return Shoutout(shoutoutId = response.shoutoutId)
    }

    fun convertShoutoutConfig(config: ShoutoutConfigResponse): ShoutoutConfig {
        return ShoutoutConfig(
            productId = config.productId
        )
    }

    /**
     * The block counts as a bouncer block only when a bouncer profile is given. With none it is a
     * self block.
     */
    fun convertSnsBlockedUser(profile: ProfileResponse, blockedUserData: TmgBlockedUserData, bouncerProfile: ProfileResponse?): SnsBlockedUser {
        return SnsBlockedUser(
            userId = profile.userId,
            fullName = Profiles.formatFullName(profile.firstName, profile.lastName),
            profilePicUrl = profile.profileImages?.firstOrNull()?.square,
            blockedAt = Date(blockedUserData.blockedAt),
            type = bouncerProfile?.let {
                SnsBlockType.Bouncer(name = it.firstName, userId = it.userId)
            } ?: SnsBlockType.Self,
            expiresAt = blockedUserData.expiresAt?.toLong()?.let {
                Date(it)
            })
    }

    fun convertToPayday(tmgPayday: TmgPayday): Payday =
        Payday(convertToWallet(tmgPayday.account), tmgPayday.nextPayout)

    /**
     * Null counters still give a full SnsCounters with every count at 0. Only battleWins comes
     * from the caller in both branches.
     */
    fun convertSnsCounters(counters: TmgCounters?, battleWins: Int): SnsCounters {
        return if (counters != null) {
            SnsCounters(
                lifetimeEarned = counters.lifeTimeDiamonds,
                earnedThisWeek = counters.weekDiamonds,
                totalFollowers = counters.totalFollowers,
                battleWins = battleWins
            )
        } else {
            SnsCounters(
                lifetimeEarned = 0,
                earnedThisWeek = 0,
                totalFollowers = 0,
                battleWins = battleWins
            )
        }
    }

    fun convertSnsSubscription(subscription: TmgSubscriptionPublic) = SnsSubscription(duration = subscription.duration)

    /**
     * Every item gets the same assetsBaseUrl, which may be null. The paging cursor is passed
     * through unchanged.
     */
    fun convertSpotlightsDetails(details: TmgSpotlightsDetailsResponse, assetsBaseUrl: String?): SpotlightsDetails {
        return SpotlightsDetails(
            currentRank = details.rank,
            pointsToNextRank = details.pointsTilNextRank,
            pointsToFirstRank = details.pointsTilFirstRank,
            score = details.score,
            details = ScoredCollection(
                collection = details.items
                    .map { convertSpotlightDetailsItem(it, assetsBaseUrl) },
                nextCursor = details.nextCursor
            )
        )
    }

    /**
     * subscriberBadge is null when the subscription has no badge. badgeUrl is passed through as
     * given.
     */
    fun convertSubscriberPublic(subscriber: TmgSubscriberPublic, badgeUrl: SubscriberBadgeUrl?): SubscriberPrivateUser {
        return SubscriberPrivateUser(
            userId = subscriber.userId,
            subscription = convertSnsSubscription(subscriber.subscription),
            subscriberBadge = subscriber.subscription.badge?.type,
            badgeUrl = badgeUrl
        )
    }

    /**
     * total and nextCursor are taken from the response, not counted from the items on this page.
     */
    fun convertSubscribers(response: TmgSubsSubscribersResponse, badgeUrl: SubscriberBadgeUrl?): SubscribersPage {
        return SubscribersPage(
            subscribers = response.items.map { convertSubscriber(it, badgeUrl) },
            total = response.total,
            nextCursor = response.nextCursor
        )
    }

    fun convertSubscriptionsFeature(feature: TmgSnsSubscriptionsFeature): SnsBroadcastFeature {
        // If UnsupportedFeatureAction.from returns null for this action, the !! throws a
        // NullPointerException instead of returning a feature.
        val incompatibleFeature = UnsupportedFeatureAction.from(feature.incompatibleAction)!!
        return SnsUnknownFeature(name = feature.type, action = incompatibleFeature)
    }

    /**
     * Tags without allowedFeatures are dropped rather than given an empty set. The tags that
     * remain keep their order.
     */
    fun convertTagsResponse(tagsResponse: TagsResponse): List<SnsTag> =
        tagsResponse.tags.mapNotNull { tag ->
            tag.allowedFeatures?.let {
                SnsTag(
                    name = tag.name,
                    displayName = tag.displayName,
                    score = tag.score,
                    suggested = tag.suggested,
                    authorized = tag.authorized,
                    allowedFeatures = it
                )
            }
        }

    fun convertTmgGoalsResponse(response: TmgGoalsResponse): Goal {
        return Goal(
            id = response.id,
            title = response.title,
            target = convertTmgGoal(response.goal),
            currentAmount = response.amountReached
        )
    }

    fun convertTmgOptions(response: List<TmgOption>): List<io.wondrous.sns.data.model.polls.Option> =
        response.map { tmgOption ->
            io.wondrous.sns.data.model.polls.Option(
                id = tmgOption.id,
                title = tmgOption.name,
                score = tmgOption.score
            )
        }

    /**
     * This returns null when either the purchase or exchange currency is missing, so callers must
     * handle a product that can't be voted with.
     */
    fun convertTmgPollVoteProduct(response: TmgPollVoteProduct): PollVoteProduct? {
        val purchaseCurrency = response.purchase.currency
        val exchangeCurrency = response.exchange.currency
        if (purchaseCurrency == null || exchangeCurrency == null) return null

        return PollVoteProduct(
            productId = response.productId,
            purchasePrice = response.purchase.price,
            purchaseCurrency = purchaseCurrency,
            exchangePrice = response.exchange.price,
            exchangeCurrency = exchangeCurrency
        )
    }

    fun convertToPushNotificationsSettingsBody(
        globalSender: PushNotificationsSenderControl,
        globalEnabled: Boolean,
        items: List<PushNotificationsUserSetting>,
        source: PushNotificationsUpdateSource
    ): TmgPushNotificationsSettingsBody {
        // Sender and source are sent by their name strings, and each user setting is converted in
        // order.
        return TmgPushNotificationsSettingsBody(
            global = TmgPushNotificationsGlobalSetting(globalSender.senderName, globalEnabled),
            items = items.map(::convertToTmgPushNotificationsSetting),
            updateSource = source.sourceName
        )
    }
}
