/*
 * Reads the streamer-subscription settings out of a ConfigContainer and assembles them into one
 * StreamerSubscriptionConfig. Top-level experiment descriptors pair each config key with a
 * default. parseSubscriptionsConfig reads those descriptors and maps string lists onto tab and
 * settings enums. It falls back to default orders or page size when the configured values are
 * empty or not positive. Nested sections (stream prompt, pay calculator, intro, button animation,
 * HD stream) are delegated to helpers that read their own sub-containers. The functions keep no
 * state of their own, so each call reflects whatever the passed container holds.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.api.tmg.common.TmgDpiSize
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.subscriptions.InternalSubscriberBadgeUrl
import sns.live.subs.data.StreamPromptConfig
import sns.live.subs.data.StreamerSubToolsTab
import sns.live.subs.data.StreamerSubsHdStreamConfig
import sns.live.subs.data.StreamerSubsSettings
import sns.live.subs.data.StreamerSubsSettingsConfig
import sns.live.subs.data.StreamerSubscriptionCalcConfig
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.live.subs.data.StreamerSubscriptionIntroConfig
import sns.live.subs.data.SubscribeButtonAnimationConfig
import sns.live.subs.data.SubscriberConfig

/**
 * Defaults fed into the experiment descriptors below. DEFAULT_RATE_LIMIT_VALUE_SEC is 86400
 * seconds, which is 24 hours, and serves as both prompt rate-limit windows.
 */
const val DEFAULT_LONG_WATCH_VALUE = 120
const val DEFAULT_PAGE_SIZE = 5
const val DEFAULT_PROBABILITY_VALUE = 100
const val DEFAULT_RATE_LIMIT_PER_STREAM_VALUE = 1
const val DEFAULT_RATE_LIMIT_PER_USER_VALUE = 20
const val DEFAULT_RATE_LIMIT_VALUE_SEC = 86400

/**
 * Fallback tab orders, used only when the configured list yields no recognised tab names after
 * conversion.
 */
val DEFAULT_TOOLS_ORDER = listOf(StreamerSubToolsTab.SUBSCRIBERS, StreamerSubToolsTab.SETTINGS)
val DEFAULT_IN_STREAM_ORDER = listOf(StreamerSubToolsTab.SUBSCRIBERS)
/**
 * Descriptors that pass defaultVariant fix their own default here. The others take whatever
 * default their factory function supplies.
 */
val SUBSCRIPTIONS_ENABLED = booleanExperimentOf("live.streamerSubscriptions.enabled", defaultVariant = false)
val SUBSCRIPTIONS_TOOLS_ORDER = stringListExperimentOf("live.streamerSubscriptions.toolsSources.toolsMenu.tabsOrder")
val SUBSCRIPTIONS_IN_STREAM_ORDER = stringListExperimentOf("live.streamerSubscriptions.toolsSources.inStream.tabsOrder")
val SUBSCRIPTIONS_STORE_PAGE_SIZE = integerExperimentOf("live.streamerSubscriptions.storeRequestPageSize")
val SUBSCRIBER_JOIN_NOTIFICATION_DECORATION_ENABLED = booleanExperimentOf("live.streamerSubscriptions.subscriber.joinNotificationDecorationEnabled")
val SUBSCRIBER_VIEWER_PROFILE_PLACEMENT_ENABLED = booleanExperimentOf("live.streamerSubscriptions.subscriber.viewerProfilePlacementEnabled")
val SUBSCRIBER_INSTREAM_PLACEMENT_ENABLED = booleanExperimentOf("live.streamerSubscriptions.subscriber.inStreamPlacementEnabled", defaultVariant = true)
val SUBSCRIBER_STREAMER_PROFILE_PLACEMENT_ENABLED = booleanExperimentOf("live.streamerSubscriptions.subscriber.streamerProfilePlacementEnabled", defaultVariant = true)
val SUBSCRIBER_PLACEMENT_END_STREAM_ENABLED = booleanExperimentOf("live.streamerSubscriptions.subscriber.endStreamPlacementEnabled", defaultVariant = true)
val SUBSCRIBER_BADGE_IN_STREAM_ENABLED = booleanExperimentOf("live.streamerSubscriptions.subscriber.badgeInStreamEnabled", defaultVariant = false)
val SUBSCRIBER_PLACEMENT_BATTLES_COOLDOWN_ENABLED = booleanExperimentOf("live.streamerSubscriptions.subscriber.battlesCooldownPlacementEnabled", defaultVariant = false)
val NEW_SUBSCRIBER_CHAT_MESSAGE_ENABLED = booleanExperimentOf("live.streamerSubscriptions.newSubscriberChatMessageEnabled")
val NEW_SUBSCRIBER_ALERT_ENABLED = booleanExperimentOf("live.streamerSubscriptions.newSubscriberAlertEnabled")
/**
 * The 20 is passed positionally as the default name limit, matching
 * DEFAULT_RATE_LIMIT_PER_USER_VALUE only by coincidence of value.
 */
val NEW_SUBSCRIBER_ALERT_NAME_LIMIT = integerExperimentOf("live.streamerSubscriptions.newSubscriberAlertNameLimit", 20)
val SUBSCRIPTIONS_SETTINGS_ORDER = stringListExperimentOf("live.streamerSubscriptions.settings.order")
val SUBSCRIPTIONS_SETTINGS_INFO_URL = stringExperimentOf("live.streamerSubscriptions.settings.streamerSettingsInfoURL")
/**
 * May come back null, and parseSubscriptionsConfig builds no badge URL in that case.
 */
val SUBSCRIPTIONS_BADGES_PATTERN = stringExperimentOf("live.streamerSubscriptions.badgesUrlPattern")
val SUBSCRIBERS_ONLY_CHAT_ENABLED = booleanExperimentOf("live.streamerSubscriptions.subscriberOnlyChatEnabled")
val SUBSCRIPTIONS_ACKNOWLEDGE_ELIGIBILITY_KEY_NAME = stringExperimentOf("live.streamerSubscriptions.acknowledgeEligibilityKeyName")
val SUBSCRIPTIONS_SUBSCRIBABLE_KEY_NAME = stringExperimentOf("live.streamerSubscriptions.subscribableKeyName")
val SUBSCRIPTIONS_PAYDAY_HEADER_ENABLED = booleanExperimentOf("live.streamerSubscriptions.payday.headerEnabled")
val SUBSCRIPTIONS_STREAMER_TOS_URL = stringExperimentOf("live.streamerSubscriptions.streamerTosUrl")
val SUBSCRIPTIONS_WITHDRAWAL_INFO_URL = stringExperimentOf("live.streamerSubscriptions.withdrawalInfoUrl")
val SUBSCRIPTIONS_GROUP_NAME_IN_STREAMER_PROFILE_ENABLED = booleanExperimentOf("live.streamerSubscriptions.groupNameInStreamerProfileEnabled")
/**
 * Private because only parseStreamPromptConfig reads them. With the defaults, the per-user limit
 * is 20 prompts and the per-stream limit is 1 prompt, each within an 86400-second window.
 */
private val SUBSCRIPTIONS_STREAM_PROMPT_ENABLED = booleanExperimentOf("live.streamerSubscriptions.subscribePrompt.enabled", defaultVariant = false)
private val SUBSCRIPTIONS_STREAM_PROMPT_PROBABILITY_OF_SHOWING_ON_GIFT = integerExperimentOf("live.streamerSubscriptions.subscribePrompt.probabilityOfShowingOnGift", defaultVariant = DEFAULT_PROBABILITY_VALUE)
private val SUBSCRIPTIONS_STREAM_PROMPT_PROBABILITY_OF_SHOWING_ON_LONG_WATCH = integerExperimentOf("live.streamerSubscriptions.subscribePrompt.probabilityOfShowingOnLongWatch", defaultVariant = DEFAULT_PROBABILITY_VALUE)
private val SUBSCRIPTIONS_STREAM_PROMPT_LONG_WATCH_DURATION = integerExperimentOf("live.streamerSubscriptions.subscribePrompt.longWatchDuration", defaultVariant = DEFAULT_LONG_WATCH_VALUE)
private val SUBSCRIPTIONS_STREAM_PROMPT_SUB_PROMPT_PER_USER_RATE_LIMIT_INTERVAL_SEC = integerExperimentOf("live.streamerSubscriptions.subscribePrompt.perUserRateLimitIntervalSec", defaultVariant = DEFAULT_RATE_LIMIT_VALUE_SEC)
private val SUBSCRIPTIONS_STREAM_PROMPT_SUB_PROMPT_PER_USER_RATE_LIMIT = integerExperimentOf("live.streamerSubscriptions.subscribePrompt.perUserRateLimit", defaultVariant = DEFAULT_RATE_LIMIT_PER_USER_VALUE)
private val SUBSCRIPTIONS_STREAM_PROMPT_SUB_PROMPT_PER_STREAM_RATE_LIMIT_INTERVAL_SEC = integerExperimentOf("live.streamerSubscriptions.subscribePrompt.perStreamRateLimitIntervalSec", defaultVariant = DEFAULT_RATE_LIMIT_VALUE_SEC)
private val SUBSCRIPTIONS_STREAM_SUBSCRIBE_PROMPT_PER_STREAM_RATE_LIMIT = integerExperimentOf("live.streamerSubscriptions.subscribePrompt.perStreamRateLimit", defaultVariant = DEFAULT_RATE_LIMIT_PER_STREAM_VALUE)

/**
 * Copies each prompt value straight from the config with no range checks, so a probability outside
 * 0..100 or a negative duration passes through unchanged.
 */
fun parseStreamPromptConfig(config: ConfigContainer): StreamPromptConfig {
    return StreamPromptConfig(
        enabled = SUBSCRIPTIONS_STREAM_PROMPT_ENABLED.isOn(config),
        probabilityOfShowingOnGift = SUBSCRIPTIONS_STREAM_PROMPT_PROBABILITY_OF_SHOWING_ON_GIFT.getValue(config),
        probabilityOfShowingOnLongWatch = SUBSCRIPTIONS_STREAM_PROMPT_PROBABILITY_OF_SHOWING_ON_LONG_WATCH.getValue(config),
        longWatchDuration = SUBSCRIPTIONS_STREAM_PROMPT_LONG_WATCH_DURATION.getValue(config),
        perUserRateLimitIntervalSec = SUBSCRIPTIONS_STREAM_PROMPT_SUB_PROMPT_PER_USER_RATE_LIMIT_INTERVAL_SEC.getValue(config),
        perUserRateLimit = SUBSCRIPTIONS_STREAM_PROMPT_SUB_PROMPT_PER_USER_RATE_LIMIT.getValue(config),
        perStreamRateLimitIntervalSec = SUBSCRIPTIONS_STREAM_PROMPT_SUB_PROMPT_PER_STREAM_RATE_LIMIT_INTERVAL_SEC.getValue(config),
        perStreamRateLimit = SUBSCRIPTIONS_STREAM_SUBSCRIBE_PROMPT_PER_STREAM_RATE_LIMIT.getValue(config)
    )
}

/**
 * Builds the full subscription config. Each field is read independently from config, and dpiSize
 * is used only to build the badge URL.
 */
fun parseSubscriptionsConfig(config: ConfigContainer, dpiSize: TmgDpiSize): StreamerSubscriptionConfig {
    val enabled = SUBSCRIPTIONS_ENABLED.isOn(config)
    // Unknown tab names are dropped, and an all-unknown or empty list falls back to the default.
    // For example, ["settings","bogus"] gives [SETTINGS], while ["bogus"] gives an empty list and
    // so DEFAULT_TOOLS_ORDER. Duplicates survive: ["subscribers","subscribers"] yields two
    // SUBSCRIBERS entries.
    val toolsOrder = SUBSCRIPTIONS_TOOLS_ORDER
            .getValue(config)
            .convertSubsToolsOrder()
            .takeIf { it.isNotEmpty() }
            ?: DEFAULT_TOOLS_ORDER

    val streamPromptConfig = parseStreamPromptConfig(config)
    // Same conversion and fallback as the tools order, but the default here holds only
    // SUBSCRIBERS.
    val inStreamOrder = SUBSCRIPTIONS_IN_STREAM_ORDER
        .getValue(config)
        .convertSubsToolsOrder()
        .takeIf { it.isNotEmpty() }
        ?: DEFAULT_IN_STREAM_ORDER

    // A configured 0 or negative size is replaced by DEFAULT_PAGE_SIZE, so a value of 0 becomes 5,
    // while 12 stays 12.
    val streamsRequestPageSize = SUBSCRIPTIONS_STORE_PAGE_SIZE.getValue(config)
            .takeIf { it > 0 }
            ?: DEFAULT_PAGE_SIZE

    val newSubscriberChatMessageEnabled = NEW_SUBSCRIBER_CHAT_MESSAGE_ENABLED.isOn(config)

    val badgesPattern = SUBSCRIPTIONS_BADGES_PATTERN.getValue(config)

    val newSubscriberAlertEnabled = NEW_SUBSCRIBER_ALERT_ENABLED.isOn(config)

    val newSubscriberAlertNameLimit = NEW_SUBSCRIBER_ALERT_NAME_LIMIT.getValue(config)

    // Read once into a local because the same flag is passed into SubscriberConfig below.
    val subscriberBadgeInStreamEnabled = SUBSCRIBER_BADGE_IN_STREAM_ENABLED.isOn(config)

    val subscriberOnlyChatEnabled = SUBSCRIBERS_ONLY_CHAT_ENABLED.isOn(config)

    // The settings info URL is the only value wrapped in StreamerSubsSettingsConfig.
    val settingsConfig = StreamerSubsSettingsConfig(SUBSCRIPTIONS_SETTINGS_INFO_URL.getValue(config))
    val subscribableKeyName = SUBSCRIPTIONS_SUBSCRIBABLE_KEY_NAME.getValue(config)
    val acknowledgeEligibilityKeyName = SUBSCRIPTIONS_ACKNOWLEDGE_ELIGIBILITY_KEY_NAME.getValue(config)

    val paydayHeaderEnabled = SUBSCRIPTIONS_PAYDAY_HEADER_ENABLED.isOn(config)
    val streamerTosUrl = SUBSCRIPTIONS_STREAMER_TOS_URL.getValue(config)
    val withdrawalInfoUrl = SUBSCRIPTIONS_WITHDRAWAL_INFO_URL.getValue(config)
    // Placement flags grouped for the subscriber side. Three of them default to on and the others
    // default to off or to the factory default.
    val subscriberConfig = SubscriberConfig(
        joinNotificationDecorationEnabled = SUBSCRIBER_JOIN_NOTIFICATION_DECORATION_ENABLED.isOn(config),
        viewerProfilePlacementEnabled = SUBSCRIBER_VIEWER_PROFILE_PLACEMENT_ENABLED.isOn(config),
        inStreamPlacementEnabled = SUBSCRIBER_INSTREAM_PLACEMENT_ENABLED.isOn(config),
        streamerProfilePlacementEnabled = SUBSCRIBER_STREAMER_PROFILE_PLACEMENT_ENABLED.isOn(config),
        endStreamPlacementEnabled = SUBSCRIBER_PLACEMENT_END_STREAM_ENABLED.isOn(config),
        badgeInStreamEnabled = subscriberBadgeInStreamEnabled,
        battlesCooldownPlacementEnabled = SUBSCRIBER_PLACEMENT_BATTLES_COOLDOWN_ENABLED.isOn(config)
    )

    val groupNameInStreamerProfileEnabled = SUBSCRIPTIONS_GROUP_NAME_IN_STREAMER_PROFILE_ENABLED.isOn(config)
    // Unrecognised setting names are dropped, and an empty result falls back to
    // StreamerSubscriptionConfig.DEFAULT_SETTINGS_ORDER.
    val settingsOrder = SUBSCRIPTIONS_SETTINGS_ORDER
        .getValue(config)
        .convertSubsSettingsOrder()
        .takeIf { it.isNotEmpty() }
        ?: StreamerSubscriptionConfig.DEFAULT_SETTINGS_ORDER

    // A badge URL exists only when a pattern is configured; it combines that pattern with the
    // caller's dpiSize.
    val internalSubscriberBadgeUrl = if (badgesPattern != null) InternalSubscriberBadgeUrl(badgesPattern, dpiSize) else null

    // Each helper reads its own sub-container, so these four calls have no ordering dependency on
    // one another.
    val calculatorConfig = createCalculatorConfig(config)
    val introConfig = createIntroConfig(config)
    val subscribeButtonAnimationConfig = createSubscribeButtonAnimationConfig(config)
    val hdStreamConfig = createHdStreamConfig(config)
    return StreamerSubscriptionConfig(
        enabled = enabled,
        toolsTabOrder = toolsOrder,
        subscribePrompt = streamPromptConfig,
        inStreamTabOrder = inStreamOrder,
        storeRequestPagesSize = streamsRequestPageSize,
        subscriberConfig = subscriberConfig,
        streamerSettings = settingsConfig,
        settingsOrder = settingsOrder,
        newSubscriberChatMessageEnabled = newSubscriberChatMessageEnabled,
        badgeUrl = internalSubscriberBadgeUrl,
        newSubscriberAlertEnabled = newSubscriberAlertEnabled,
        calculatorConfig = calculatorConfig,
        subscribersOnlyChatEnabled = subscriberOnlyChatEnabled,
        groupNameInStreamerProfileEnabled = groupNameInStreamerProfileEnabled,
        introConfig = introConfig,
        subscribeButtonAnimationConfig = subscribeButtonAnimationConfig,
        acknowledgeEligibilityKeyName = acknowledgeEligibilityKeyName,
        subscribableKeyName = subscribableKeyName,
        paydayEnabled = paydayHeaderEnabled,
        streamerTosUrl = streamerTosUrl,
        newSubscriberAlertNameLimit = newSubscriberAlertNameLimit,
        withdrawalInfoUrl = withdrawalInfoUrl,
        hdStreamConfig = hdStreamConfig
    )
}

/**
 * Exact, case-sensitive match, so "Settings" or " settings" map to null and are later discarded.
 */
private fun String.convertSubsToolsOrder(): StreamerSubToolsTab? {
    return when (this) {
        "subscribers" -> StreamerSubToolsTab.SUBSCRIBERS
        "settings" -> StreamerSubToolsTab.SETTINGS
        else -> null
    }
}

/**
 * Keeps the configured order and any duplicates. Note that the name "heartEmoji" maps to
 * HEART_OPTION.
 */
private fun List<String>.convertSubsSettingsOrder(): List<StreamerSubsSettings> {
    return mapNotNull { tab ->
        when (tab) {
            "groupName" -> StreamerSubsSettings.GROUP_NAME
            "note" -> StreamerSubsSettings.NOTE
            "emoji" -> StreamerSubsSettings.EMOJI
            "chatColor" -> StreamerSubsSettings.CHAT_COLOR
            "heartEmoji" -> StreamerSubsSettings.HEART_OPTION
            else -> null
        }
    }
}

/**
 * Element-wise conversion through the String overload, with null results filtered out by
 * mapNotNull.
 */
private fun List<String>.convertSubsToolsOrder(): List<StreamerSubToolsTab> {
    return mapNotNull { it.convertSubsToolsOrder() }
}

/**
 * Pay-calculator values come from the payCalculator sub-container, with built-in fallbacks: USD,
 * 3.75 per subscription, and a 1..500 range defaulting to 100. The config key
 * "subscribersInterval" feeds the field subscribersScaleStep.
 */
private fun createCalculatorConfig(config: ConfigContainer): StreamerSubscriptionCalcConfig {
    val container = config.getContainer("live.streamerSubscriptions.payCalculator")
    return StreamerSubscriptionCalcConfig(
        currencyCode = container.getString("currencyCode", "USD")!!,
        currencyPerSubscription = container.getFloat("currencyPerSubscription", 3.75f),
        subscribersMin = container.getInt("subscribersMin", 1),
        subscribersMax = container.getInt("subscribersMax", 500),
        subscribersDefault = container.getInt("subscribersDefault", 100),
        subscribersScaleStep = container.getInt("subscribersInterval", 1)
    )
}

/**
 * HD streaming stays off unless the sub-container enables it, and the video profile falls back to
 * "720P".
 */
private fun createHdStreamConfig(config: ConfigContainer): StreamerSubsHdStreamConfig {
    val container = config.getContainer("live.streamerSubscriptions.hdStream")
    return StreamerSubsHdStreamConfig(
        enabled = container.getBoolean("enabled", false),
        videoProfile = container.getString("videoProfile", "720P")!!
    )
}

/**
 * Neither key has an explicit default here, so missing values take the container's own defaults.
 * The int cooldown is widened to Long for the millisecond field.
 */
private fun createIntroConfig(config: ConfigContainer): StreamerSubscriptionIntroConfig {
    return config.getContainer("live.streamerSubscriptions.intro").run {
        StreamerSubscriptionIntroConfig(
            enabled = getBoolean("enabled"),
            cooldownMs = getInt("cooldownMs").toLong()
        )
    }
}

/**
 * Both animation switches are further gated on the master SUBSCRIPTIONS_ENABLED flag, read again
 * here rather than passed in.
 */
private fun createSubscribeButtonAnimationConfig(config: ConfigContainer): SubscribeButtonAnimationConfig {
    val container = config.getContainer("live.streamerSubscriptions.subscribeButtonAnimation")

    val subscriptionsEnabled = SUBSCRIPTIONS_ENABLED.isOn(config)

    // With the master flag off, inStream.enabled set to true still yields false.
    val inStreamEnabled = subscriptionsEnabled && container.getBoolean("inStream.enabled")
    // The 300000 ms default is five minutes. Cooldowns are read even when the matching animation
    // is disabled.
    val inStreamCooldownMs = container.getInt("inStream.cooldownMs", 300000).toLong()

    // Battles-cooldown animation follows the same master gating and five-minute default as the
    // in-stream one.
    val battlesCooldownEnabled = subscriptionsEnabled && container.getBoolean("battlesCooldown.enabled")
    val battlesCooldownMs = container.getInt("battlesCooldown.cooldownMs", 300000).toLong()

    return SubscribeButtonAnimationConfig(
        inStreamEnabled = inStreamEnabled,
        inStreamCooldownMs = inStreamCooldownMs,
        battlesCooldownEnabled = battlesCooldownEnabled,
        battlesCooldownCooldownMs = battlesCooldownMs
    )
}
