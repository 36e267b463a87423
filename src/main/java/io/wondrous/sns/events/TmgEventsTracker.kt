/*
 * Turns logged app events and their Bundle parameters into typed event objects and hands each one
 * to the injected EventsRepository. The single entry point, track, matches the incoming event in
 * one of two ways: by equality against TrackingEvent constants, or by runtime type. It then reads
 * only the fields that event needs from the Bundle, and returns early without recording anything
 * when a required string is absent. Several branches share three public helpers, for recharge
 * menus, screen actions and screen views. The VIP upsell branches first write extra keys into the
 * caller's Bundle so that those helpers can read them. This class declares no state besides the
 * repository, so its calls need no particular order.
 */
package io.wondrous.sns.events

import android.os.Bundle

import io.wondrous.sns.data.events.EventsRepository
import io.wondrous.sns.data.events.model.SnsBroadcastImpressionsEvent
import io.wondrous.sns.data.events.model.SnsBroadcastPauseEndEvent
import io.wondrous.sns.data.events.model.SnsBroadcastPauseStartEvent
import io.wondrous.sns.data.events.model.SnsConsumableProductsLoadingError
import io.wondrous.sns.data.events.model.SnsDiamondMilestoneDismissedEvent
import io.wondrous.sns.data.events.model.SnsEventBalanceDisplayed
import io.wondrous.sns.data.events.model.SnsEventConsumablesItemUsed
import io.wondrous.sns.data.events.model.SnsEventConsumablesPurchaseMenuClosed
import io.wondrous.sns.data.events.model.SnsEventConsumablesPurchaseMenuItemSelected
import io.wondrous.sns.data.events.model.SnsEventConsumablesPurchaseMenuViewed
import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.data.events.model.SnsEventEarnCreditsOpened
import io.wondrous.sns.data.events.model.SnsEventFeedTabClicked
import io.wondrous.sns.data.events.model.SnsEventGiftMenuOpened
import io.wondrous.sns.data.events.model.SnsEventInboxRequestAction
import io.wondrous.sns.data.events.model.SnsEventInboxRequestView
import io.wondrous.sns.data.events.model.SnsEventLiveFaceDetection
import io.wondrous.sns.data.events.model.getSnsEventLiveViewBroadcastEnd
import io.wondrous.sns.data.events.model.getSnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventRechargeMenuClosed
import io.wondrous.sns.data.events.model.SnsEventRechargeMenuOpened
import io.wondrous.sns.data.events.model.SnsEventRechargeMenuOpenedWithSessionId
import io.wondrous.sns.data.events.model.SnsEventScreenAction
import io.wondrous.sns.data.events.model.SnsEventScreenView
import io.wondrous.sns.data.events.model.SnsEventStreamerSettingsMenuItemInteracted
import io.wondrous.sns.data.events.model.SnsEventSubscriptionOpened
import io.wondrous.sns.data.events.model.SnsListItemSelected
import io.wondrous.sns.data.events.model.SnsLiveAdEndEvent
import io.wondrous.sns.data.events.model.SnsLiveAdTriggerEvent
import io.wondrous.sns.data.events.model.SnsLiveOnboardingNueStepCompleted
import io.wondrous.sns.data.events.model.SnsLiveOnboardingStreamerStepCompleted
import io.wondrous.sns.data.events.model.SnsLiveOnboardingViewerStepCompleted
import io.wondrous.sns.data.events.model.SnsRechargeProductsLoadingError
import io.wondrous.sns.data.events.model.SnsScheduledShowsActionClicked
import io.wondrous.sns.data.events.model.SnsScheduledShowsCalendarClicked
import io.wondrous.sns.data.events.model.SnsScheduledShowsLiveOpened
import io.wondrous.sns.data.events.model.SnsScheduledShowsStartBroadcast
import io.wondrous.sns.data.events.model.SnsScheduledShowsTabSelected
import io.wondrous.sns.data.events.model.SnsStoriesEligibleToPostEvent
import io.wondrous.sns.data.events.model.SnsStoryActivitiesInteracted
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.economy.BalanceDisplayedEvent
import io.wondrous.sns.economy.ConsumableInAppTrackingSource
import io.wondrous.sns.logger.SnsLoggedEvent
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.PermissionEvent
import io.wondrous.sns.tracking.TrackingEvent

import javax.inject.Inject
import javax.inject.Singleton

import sns.payments.data.events.ConsumableProductsLoadingErrorEvent
import sns.payments.data.events.RechargeProductsLoadingErrorEvent
import sns.payments.tracking.PurchaseType
import sns.payments.tracking.toTrackableMenuString
import sns.payments.tracking.toTrackableString
import sns.payments.tracking.toTracking
import sns.payments.tracking.events.PurchaseMenuClosedEvent
import sns.payments.tracking.events.PurchaseMenuOpenedEvent
import sns.stories.data.tracking.StoriesActivitiesTrackingEvent
import sns.stories.data.tracking.StoriesEligibleToPostEvent
import sns.vip.data.events.VipUpsellTrackEvent

/**
 * Singleton scope means one instance, and one repository reference, is shared by everything that
 * injects it from the same component.
 */
@Singleton
class TmgEventsTracker @Inject constructor(
    val eventsRepo: EventsRepository
) : SnsTracker() {

    /**
     * Reads a serialized LiveFeedTab under the given key and maps it to the label recorded for
     * analytics. The labels do not follow the enum names: NEWEST becomes "new", NEXT_DATE becomes
     * "date" and FOLLOWING becomes "favorites". A missing key, or any tab not listed, yields null.
     */
    private fun getAsLiveFeedTab(params: Bundle, key: String): String? {
        // The cast is to a nullable type, so an absent key gives null. A stored value of some
        // other serializable type would make the cast throw ClassCastException instead.
        val feedTab = params.getSerializable(key) as LiveFeedTab?
        return when (feedTab) {
            LiveFeedTab.TRENDING -> "trending"
            LiveFeedTab.FOR_YOU -> "for_you"
            LiveFeedTab.NEARBY -> "nearby"
            LiveFeedTab.NEWEST -> "new"
            LiveFeedTab.NEXT_DATE -> "date"
            LiveFeedTab.FOLLOWING -> "favorites"
            LiveFeedTab.LEADERBOARDS -> "leaderboards"
            LiveFeedTab.BATTLES -> "battles"
            LiveFeedTab.DISCOVER -> "discover"
            LiveFeedTab.SPOTLIGHT -> "spotlight"
            else -> null
        }
    }

    /**
     * Branches are tried in the order written, and the first match wins. Constants are compared by
     * equality and other event kinds by type. An event that matches no branch is dropped silently.
     * Inside a branch, a return on a missing required value ends the whole call, so no partly
     * built event is ever recorded.
     */
    override fun track(event: SnsLoggedEvent, params: Bundle) {
        when (event) {
            TrackingEvent.ANNOUNCEMENT_ITEM_CLICK -> {
                val itemName = params.getString("item_name") ?: return
                // getInt yields 0 when the key is missing, so an absent position is recorded as 0
                // rather than dropping the click; only item_name is required.
                val position = params.getInt("position")
                // Ribbon clicks are stored as a generic list-item selection with fixed list and
                // action labels. The tools menu branch further down uses the same event type with
                // different labels.
                eventsRepo.trackEvent(SnsListItemSelected("event-ribbon", "click", itemName, position))
            }
            TrackingEvent.FEED_TAB_CLICKED -> {
                // The origin tab may resolve to null and is passed on as such. A missing or
                // unmapped destination tab abandons the event, while toTab LiveFeedTab.SPOTLIGHT
                // is recorded as "spotlight".
                val fromTab = getAsLiveFeedTab(params, "fromTab")
                val toTab = getAsLiveFeedTab(params, "toTab") ?: return
                eventsRepo.trackEvent(SnsEventFeedTabClicked(fromTab, toTab))
            }
            TrackingEvent.GIFT_MENU_OPENED_FROM_BATTLES,
            TrackingEvent.GIFT_MENU_OPENED_FROM_CHAT,
            TrackingEvent.GIFT_MENU_OPENED_FROM_GUEST,
            TrackingEvent.GIFT_MENU_OPENED_FROM_VIDEO_CALL,
            TrackingEvent.LIVE_OPENED_GIFT_MENU -> {
                // Maps which of the five gift menu entry points fired to a source label; for
                // example, GIFT_MENU_OPENED_FROM_VIDEO_CALL is recorded as "one_on_one". The outer
                // branch admits only these five, so the else arm only completes the when
                // expression.
                val source = when (event) {
                    TrackingEvent.GIFT_MENU_OPENED_FROM_BATTLES -> "battles"
                    TrackingEvent.GIFT_MENU_OPENED_FROM_CHAT -> "chat"
                    TrackingEvent.GIFT_MENU_OPENED_FROM_GUEST -> "guest"
                    TrackingEvent.GIFT_MENU_OPENED_FROM_VIDEO_CALL -> "one_on_one"
                    TrackingEvent.LIVE_OPENED_GIFT_MENU -> "live"
                    else -> return
                }
                eventsRepo.trackEvent(SnsEventGiftMenuOpened(source))
            }
            TrackingEvent.EARN_CREDITS_OPENED -> {
                // Carries no parameters; the Bundle is not read.
                eventsRepo.trackEvent(SnsEventEarnCreditsOpened())
            }
            // Reply, read and delete share one event shape. Which of them happened is taken from
            // the inbox_action_type key, not from the matched constant.
            TrackingEvent.INBOX_REQUEST_REPLIED, TrackingEvent.INBOX_REQUEST_READ, TrackingEvent.INBOX_REQUEST_DELETED -> {
                val inboxType = params.getString("inbox_type") ?: return
                val conversationId = params.getString("conversation_id") ?: return
                // The timestamp defaults to 0 when missing, whereas each string field around it is
                // required.
                val messageTimestamp = params.getLong("message_timestamp")
                val messageId = params.getString("message_id") ?: return
                val requestFromUserId = params.getString("request_from_userid") ?: return
                val actionType = params.getString("inbox_action_type") ?: return
                // Arguments are positional, so actionType goes second here even though it is read
                // last. Keep this order in step with the constructor.
                eventsRepo.trackEvent(
                    SnsEventInboxRequestAction(
                        inboxType,
                        actionType,
                        conversationId,
                        messageTimestamp,
                        messageId,
                        requestFromUserId
                    )
                )
            }
            TrackingEvent.INBOX_REQUEST_VIEWED -> {
                val inboxType = params.getString("inbox_type") ?: return
                // getLong returns 0 when the key is missing, or when it was stored with another
                // type such as Int, so the count must be put as a long.
                val messageCount = params.getLong("message_count")
                eventsRepo.trackEvent(SnsEventInboxRequestView(inboxType, messageCount))
            }
            TrackingEvent.HEARTS_SETTING_TAPPED,
            TrackingEvent.GIFT_AUDIO_SETTING_TAPPED,
            TrackingEvent.STREAM_MIRRORING_SETTING_TAPPED,
            TrackingEvent.MERGE_BATTLE_CHAT_TAPPED -> {
                // Maps the tapped streamer setting to its recorded name; for example,
                // STREAM_MIRRORING_SETTING_TAPPED gives "mirror".
                val settingName = when (event) {
                    TrackingEvent.HEARTS_SETTING_TAPPED -> "hearts"
                    TrackingEvent.GIFT_AUDIO_SETTING_TAPPED -> "giftAudio"
                    TrackingEvent.STREAM_MIRRORING_SETTING_TAPPED -> "mirror"
                    TrackingEvent.MERGE_BATTLE_CHAT_TAPPED -> "mergeBattleChat"
                    else -> return
                }
                // Unlike most branches, source and state are optional and are passed on even when
                // null.
                val source = params.getString("source")
                val state = params.getString("state")
                eventsRepo.trackEvent(SnsEventStreamerSettingsMenuItemInteracted(settingName, source, state))
            }
            TrackingEvent.LIVE_OPENED_BUY_CURRENCY_SCREEN -> {
                // Delegates to the shared helper, which chooses between the session-aware recharge
                // event and the label-mapped one.
                trackRechargeMenuOpened(params)
            }
            TrackingEvent.SCHEDULED_SHOWS_TAB_SELECTED -> {
                // Every scheduled shows event below needs the tab label, and a missing tab drops
                // the event.
                val tab = params.getString("tab") ?: return
                eventsRepo.trackEvent(SnsScheduledShowsTabSelected(tab))
            }
            TrackingEvent.SCHEDULED_SHOWS_ACTION_CLICKED -> {
                val tab = params.getString("tab") ?: return
                val action = params.getString("action") ?: return
                eventsRepo.trackEvent(SnsScheduledShowsActionClicked(tab, action))
            }
            TrackingEvent.SCHEDULED_SHOWS_LIVE_OPENED -> {
                val tab = params.getString("tab") ?: return
                // getBoolean defaults to false, so a missing flag is recorded as not subscribed.
                val wasSubscribed = params.getBoolean("subscribed")
                eventsRepo.trackEvent(SnsScheduledShowsLiveOpened(tab, wasSubscribed))
            }
            TrackingEvent.SCHEDULED_SHOWS_BROADCAST_STARTED -> {
                val tab = params.getString("tab") ?: return
                val source = params.getString("source") ?: return
                eventsRepo.trackEvent(SnsScheduledShowsStartBroadcast(tab, source))
            }
            TrackingEvent.SCHEDULED_SHOWS_CALENDAR_CLICKED -> {
                // No parameters are read for calendar clicks.
                eventsRepo.trackEvent(SnsScheduledShowsCalendarClicked())
            }
            TrackingEvent.LIVE_ONBOARDING_VIEWER_STEP_COMPLETED -> {
                // The viewer step reads the step key, while the streamer and NUE steps below read
                // state instead. In each case both keys are required.
                val onboarding = params.getString("onboarding") ?: return
                val step = params.getString("step") ?: return
                eventsRepo.trackEvent(SnsLiveOnboardingViewerStepCompleted(onboarding, step))
            }
            TrackingEvent.LIVE_ONBOARDING_STREAMER_STEP_COMPLETED -> {
                val onboarding = params.getString("onboarding") ?: return
                val state = params.getString("state") ?: return
                eventsRepo.trackEvent(SnsLiveOnboardingStreamerStepCompleted(onboarding, state))
            }
            TrackingEvent.LIVE_ONBOARDING_NUE_STEP_COMPLETED -> {
                val onboarding = params.getString("onboarding") ?: return
                val state = params.getString("state") ?: return
                eventsRepo.trackEvent(SnsLiveOnboardingNueStepCompleted(onboarding, state))
            }
            TrackingEvent.LIVE_VIEW_BROADCAST_DETAILED -> {
                // The whole prepared view-broadcast event is read from the Bundle through an
                // extension function. When it yields null, nothing is tracked.
                params.getSnsEventLiveViewBroadcast("broadcast_view_event_info")?.let { viewData ->
                    viewData.detailedSourceInfo?.viewDurationInSeconds = null
                    // Just before this call the view duration inside the detailed source info is
                    // cleared, if that info exists, so the start event goes out without a
                    // duration.
                    eventsRepo.trackEvent(viewData)
                }
            }
            TrackingEvent.LIVE_VIEW_BROADCAST_DETAILED_END -> {
                // The end event is read from the same Bundle key as the start event above.
                params.getSnsEventLiveViewBroadcastEnd("broadcast_view_event_info")?.let { endData ->
                    if(endData.isOngoing){
                        eventsRepo.freshenOngoingEvent(endData)
                    } else {
                        eventsRepo.trackEvent(endData)
                    }
                }
            }
            TrackingEvent.TOOLS_MENU_ITEM_INTERACTION -> {
                val itemName = params.getString("item_name") ?: return
                val position = params.getInt("position")
                // Same event type as ribbon clicks, but labelled as a tools menu opening.
                eventsRepo.trackEvent(SnsListItemSelected("Tools Menu", "opened", itemName, position))
            }
            is BroadcastPauseStartedEvent -> {
                // Pause events carry their data as properties, so the Bundle is not read.
                eventsRepo.trackEvent(SnsBroadcastPauseStartEvent(event.broadcastId))
            }
            is BroadcastPauseEndedEvent -> {
                // The broadcast id, duration and timed-out flag are passed through unchanged from
                // the event object.
                eventsRepo.trackEvent(
                    SnsBroadcastPauseEndEvent(event.broadcastId, event.duration, event.timedOut)
                )
            }
            is StoriesEligibleToPostEvent -> {
                // Only the session id from the event itself is recorded.
                eventsRepo.trackEvent(SnsStoriesEligibleToPostEvent(event.sessionId))
            }
            TrackingEvent.LIVE_FACE_DETECTION_EVENT -> {
                // Only broadcastId is required. Each numeric and boolean field below falls back to
                // 0 or false when missing, so a partly filled Bundle still produces an event.
                val broadcastId = params.getString("broadcastId") ?: return
                val noFace = params.getBoolean("no_face")
                val minFaceInFramePct = params.getInt("minimum_face_percentage_inframe")
                val faceFrameSampleRate = params.getInt("face_frame_sample_rate")
                val maxConsecutiveSampledFramesWithoutFace = params.getInt("consecutive_sampled_frames_without_face")
                val minSampledFramesWithFaceToResume = params.getInt("min_sampled_frames_with_face_to_resume")
                val facePercentageInFrame = params.getInt("observed_face_percentage_in_frame")

                // Named arguments map the local values onto the constructor. For instance, the
                // value read from consecutive_sampled_frames_without_face goes to
                // consecutiveSampledFramesWithoutFace.
                eventsRepo.trackEvent(
                    SnsEventLiveFaceDetection(
                        broadcastId = broadcastId,
                        noFace = noFace,
                        minimumFacePrecentageInFrame = minFaceInFramePct,
                        faceFrameSampleRate = faceFrameSampleRate,
                        consecutiveSampledFramesWithoutFace = maxConsecutiveSampledFramesWithoutFace,
                        minSampledFramesWithFaceToResume = minSampledFramesWithFaceToResume,
                        observedFacePercentageInFrame = facePercentageInFrame
                    )
                )
            }
            TrackingEvent.CONSUMABLES_ITEM_USED -> {
                // Both source and product_sku are required.
                val source = params.getString("source") ?: return
                val productSku = params.getString("product_sku") ?: return
                eventsRepo.trackEvent(SnsEventConsumablesItemUsed(source, productSku))
            }
            TrackingEvent.BROADCAST_IMPRESSIONS -> {
                val contextName = params.getString("context") ?: return
                // impressions must be stored as a String array, and a missing array ends the call.
                // The two correlation values are optional and may be null.
                val impressions = params.getStringArray("impressions") ?: return
                val correlationId = params.getString("correlationId")
                val correlationSource = params.getString("correlationSource")
                eventsRepo.trackEvent(SnsBroadcastImpressionsEvent(contextName, impressions, correlationId, correlationSource))
            }
            // Screen views and screen actions are handled entirely by the helpers at the end of
            // the class, which apply their own required-key checks.
            TrackingEvent.SCREEN_VIEW_TRANSITION ->
                trackScreenViewTransitionClicked(params)
            TrackingEvent.SCREEN_ACTION ->
                trackScreenAction(params)
            TrackingEvent.LIVE_AD_TRIGGER -> {
                // Ad trigger and ad end need the same two keys and differ only in the event type
                // produced.
                val outcome = params.getString("outcome") ?: return
                val placement = params.getString("placement") ?: return
                eventsRepo.trackEvent(SnsLiveAdTriggerEvent(outcome, placement))
            }
            TrackingEvent.LIVE_AD_END -> {
                val outcome = params.getString("outcome") ?: return
                val placement = params.getString("placement") ?: return
                eventsRepo.trackEvent(SnsLiveAdEndEvent(outcome, placement))
            }
            TrackingEvent.DIAMOND_MILESTONE_DISMISSED -> {
                // milestone_value defaults to 0 when missing. The five strings after it are all
                // required, so any one of them being absent drops the event.
                val milestoneValue = params.getLong("milestone_value")
                val userType = params.getString("userType") ?: return
                val dismissMethod = params.getString("dismiss_method") ?: return
                val broadcastId = params.getString("broadcastId") ?: return
                val streamMode = params.getString("mode") ?: return
                val source = params.getString("source") ?: return
                eventsRepo.trackEvent(
                    SnsDiamondMilestoneDismissedEvent(milestoneValue, userType, dismissMethod, broadcastId, streamMode, source)
                )
            }
            is PurchaseMenuOpenedEvent -> {
                // The menu's purchase type decides the output. An in-app menu becomes either a
                // consumables menu view or a recharge menu event, and a subscription menu becomes
                // a screen view.
                val trackingMenuSource = event.trackingMenuSource
                val sessionId = event.sessionId
                // This when is a statement, so a purchase type other than INAPP or SUBS matches no
                // arm and records nothing.
                when(event.type){
                    PurchaseType.INAPP -> {
                        when {
                            // Only a ConsumableInAppTrackingSource yields a consumables menu view.
                            // Any other source falls through to the recharge helper, which reads
                            // the Bundle rather than the event's own fields.
                            trackingMenuSource is ConsumableInAppTrackingSource -> {
                                val source = trackingMenuSource
                                // A source with no trackable menu string ends the call without
                                // tracking anything.
                                val menuSource = source.source.toTrackableMenuString() ?: return
                                val entryPoint = source.entryPoint.toTracking()
                                eventsRepo.trackEvent(
                                        SnsEventConsumablesPurchaseMenuViewed(
                                                source = menuSource,
                                                entry = entryPoint,
                                                sessionId = sessionId))
                            }
                            else -> {
                                trackRechargeMenuOpened(params)
                            }
                        }
                    }
                    PurchaseType.SUBS -> {
                        // A subscription menu is recorded as a dialog screen view named
                        // streamer_subscription_purchase. The session id and source string travel
                        // with it as correlation info.
                        val menuSource = trackingMenuSource.toTrackableString()
                        val sessionCorrelation = SnsEventCorrelationInfo(sessionId, menuSource)
                        eventsRepo.trackEvent(
                                SnsEventScreenView(
                                        name = "streamer_subscription_purchase",
                                        type = "dialog",
                                        correlationInfo = sessionCorrelation))
                    }
                }
            }
            is PurchaseMenuClosedEvent -> {
                // A close is tracked only for in-app menus; closing a subscription menu records
                // nothing.
                if(event.type == PurchaseType.INAPP) {
                    val trackingMenuSource = event.trackingMenuSource
                    when {
                        trackingMenuSource is ConsumableInAppTrackingSource -> {
                            val source = trackingMenuSource
                            // As with opening, a source without a trackable menu string records
                            // nothing.
                            val menuSource = source.source.toTrackableMenuString() ?: return
                            val entryPoint = source.entryPoint.toTracking()
                            val sessionId = event.sessionId
                            eventsRepo.trackEvent(
                                    SnsEventConsumablesPurchaseMenuClosed(
                                            source = menuSource,
                                            entry = entryPoint,
                                            sessionId = sessionId))
                        }
                        else -> {
                            // For non-consumable sources the close is read from the Bundle. source
                            // and session_id must both be present, while menu_style may be null.
                            val source = params.getString("source")
                            val sessionId = params.getString("session_id")
                            val type = params.getString("menu_style")
                            if(source != null && sessionId != null) {
                                eventsRepo.trackEvent(SnsEventRechargeMenuClosed(source, sessionId, type))
                            }
                        }
                    }
                }
            }
            is VipUpsellTrackEvent.VipUpsellOpenedTrackEvent -> {
                // Copies screen_name under the keys the screen view helper expects, with a fixed
                // dialog type. This changes the caller's Bundle. If screen_name is absent a null
                // is stored, and the helper then returns without tracking.
                with(params) {
                    putString("screen_view_name_current", getString("screen_name"))
                    putString("screen_view_type_current", "dialog")
                }
                trackScreenViewTransitionClicked(params)
            }
            is VipUpsellTrackEvent.VipUpsellClosedTrackEvent -> {
                // Same copying for a closed upsell, which the action helper records as a "dismiss"
                // action.
                with(params) {
                    putString("screen_view_name_current", getString("screen_name"))
                    putString("action", "dismiss")
                }
                trackScreenAction(params)
            }
            is VipUpsellTrackEvent.VipUpsellBuyCurrencyClickedTrackEvent -> {
                // A buy-currency tap is recorded as the "buy_currency" action on the upsell
                // screen.
                with(params) {
                    putString("screen_view_name_current", getString("screen_name"))
                    putString("action", "buy_currency")
                }
                trackScreenAction(params)
            }
            TrackingEvent.PREMIUM_SUBSCRIPTION_OPENED -> {
                // The screen source is required for a subscription screen opening.
                val screenSource = params.getString("screen_source") ?: return
                val screenOpen = SnsEventSubscriptionOpened(screenSource)
                eventsRepo.trackEvent(screenOpen)
            }
            is PermissionEvent -> eventsRepo.trackEvent(event.toEventBody())
            is BalanceDisplayedEvent -> {
                // balance defaults to 0 when missing, whereas currency and source are required.
                val balance = params.getLong("balance")
                val currency = params.getString("currency") ?: return
                val source = params.getString("source") ?: return
                eventsRepo.trackEvent(SnsEventBalanceDisplayed(balance, currency, source))
            }
            is RechargeProductsLoadingErrorEvent -> {
                // Both product-loading error kinds need a details string and record nothing
                // without one.
                val details = params.getString("details") ?: return
                eventsRepo.trackEvent(SnsRechargeProductsLoadingError(details))
            }
            is ConsumableProductsLoadingErrorEvent -> {
                val details = params.getString("details") ?: return
                eventsRepo.trackEvent(SnsConsumableProductsLoadingError(details))
            }
            is ConsumableProductsItemSelectedEvent -> {
                // Menu source and entry point come from the event's own tracking source. A source
                // with no trackable menu string ends the call.
                val menuSource = event.iapTrackingSource.source.toTrackableMenuString() ?: return
                val entryPoint = event.iapTrackingSource.entryPoint.toTracking()
                // A null session id is sent as an empty string through orEmpty.
                val sessionId = event.sessionId.orEmpty()
                val productSku = event.productSku
                eventsRepo.trackEvent(
                        SnsEventConsumablesPurchaseMenuItemSelected(
                                productSku = productSku,
                                entry = entryPoint,
                                source = menuSource,
                                sessionId = sessionId))
            }
            is StoriesActivitiesTrackingEvent -> {
                // The recorded name is the value carried by the action, paired with the story id.
                val eventName = event.action.value
                val storyId = event.storyId
                eventsRepo.trackEvent(SnsStoryActivitiesInteracted(eventName, storyId))
            }
        }
    }

    /**
     * Records a recharge menu opening from Bundle keys. When session_id and source are both
     * present, the session-aware event is sent with the raw source and an optional menu_style.
     * Otherwise the source must be one of three known labels; for example, "recharge_menu_live" is
     * recorded as "live", and any other source records nothing.
     */
    fun trackRechargeMenuOpened(params: Bundle) {
        val source = params.getString("source")
        val sourceTripleS = params.getString("source")
        val sessionId = params.getString("session_id")
        val type = params.getString("menu_style")

        // Order matters here. Whenever session_id is present the first arm wins, so the label
        // mapping below applies only when session_id is missing.
        when {
            sessionId != null && sourceTripleS != null -> {
                eventsRepo.trackEvent(SnsEventRechargeMenuOpenedWithSessionId(sourceTripleS, sessionId, type))
            }
            source != null -> {
                val rechargeMenuOpenedSource = when (source) {
                    "recharge_menu_battles" -> "battles"
                    "recharge_menu_live" -> "live"
                    "recharge_menu_video_ad" -> "video_ad"
                    else -> null
                }
                // An unmapped source leaves this null, so nothing is tracked.
                rechargeMenuOpenedSource?.let { eventsRepo.trackEvent(SnsEventRechargeMenuOpened(it)) }
            }
        }
    }

    /**
     * Records a screen action; both screen_view_name_current and action are required. The VIP
     * upsell branches in track fill these keys before calling it.
     */
    fun trackScreenAction(params: Bundle) {
        val name = params.getString("screen_view_name_current") ?: return
        val action = params.getString("action") ?: return
        val screenAction = SnsEventScreenAction(name, action)
        eventsRepo.trackEvent(screenAction)
    }

    /**
     * Builds a screen view event in which only the current name and type are required. The
     * transition fields, the previous-screen fields and the correlation info are optional and are
     * passed on as null when missing.
     */
    fun trackScreenViewTransitionClicked(params: Bundle) {
        val screenViewNameCurrent = params.getString("screen_view_name_current") ?: return
        val screenViewTypeCurrent = params.getString("screen_view_type_current") ?: return
        val screenViewTransitionType = params.getString("screen_view_transition_type")
        val screenViewTransitionSource = params.getString("screen_view_transition_source")
        val screenViewIdPrevious = params.getString("screen_view_id_previous")
        val screenViewNamePrevious = params.getString("screen_view_name_previous")
        val screenViewTypePrevious = params.getString("screen_view_type_previous")
        // Correlation info is stored as a Parcelable under the correlation key and stays null when
        // absent.
        val correlationInfo = params.getParcelable<SnsEventCorrelationInfo>("correlation")

        val screenView = SnsEventScreenView(
            name = screenViewNameCurrent,
            type = screenViewTypeCurrent,
            transitionType = screenViewTransitionType,
            transitionSource = screenViewTransitionSource,
            previousId = screenViewIdPrevious,
            previousName = screenViewNamePrevious,
            previousType = screenViewTypePrevious,
            correlationInfo = correlationInfo
        )

        // Unlike the subscription menu branch, which builds its own screen view, this path takes
        // the type and correlation from the Bundle.
        eventsRepo.trackEvent(screenView)
    }
}
