/*
 * Holds the streamer subscription feature settings as one immutable value, with defaults for
 * optional parts and validation at construction. Prompt, subscriber, calculator, intro, animation
 * and HD stream settings are nested config objects. Construction fails fast when the store request
 * page size or either tab order is invalid.
 */
package sns.live.subs.data

data class StreamerSubscriptionConfig(
    val enabled: Boolean,
    val toolsTabOrder: List<StreamerSubToolsTab>,
    val subscribePrompt: StreamPromptConfig,
    val inStreamTabOrder: List<StreamerSubToolsTab>,
    val storeRequestPagesSize: Int = 5,
    val subscriberConfig: SubscriberConfig,
    val streamerSettings: StreamerSubsSettingsConfig,
    val settingsOrder: List<StreamerSubsSettings> = DEFAULT_SETTINGS_ORDER,
    val newSubscriberChatMessageEnabled: Boolean,
    val badgeUrl: SubscriberBadgeUrl? = null,
    val newSubscriberAlertEnabled: Boolean,
    val calculatorConfig: StreamerSubscriptionCalcConfig,
    val subscribersOnlyChatEnabled: Boolean,
    val groupNameInStreamerProfileEnabled: Boolean = false,
    val introConfig: StreamerSubscriptionIntroConfig = StreamerSubscriptionIntroConfig(
        enabled = false,
        cooldownMs = 0
    ),
    val subscribeButtonAnimationConfig: SubscribeButtonAnimationConfig = SubscribeButtonAnimationConfig(),
    val acknowledgeEligibilityKeyName: String? = null,
    val subscribableKeyName: String? = null,
    val paydayEnabled: Boolean,
    val streamerTosUrl: String? = null,
    val newSubscriberAlertNameLimit: Int,
    val withdrawalInfoUrl: String? = null,
    val hdStreamConfig: StreamerSubsHdStreamConfig
) {
    companion object {
        /**
         * This is the value settingsOrder falls back to when none is passed; it holds all five
         * settings in this order.
         */
        val DEFAULT_SETTINGS_ORDER = listOf(
            StreamerSubsSettings.EMOJI,
            StreamerSubsSettings.GROUP_NAME,
            StreamerSubsSettings.NOTE,
            StreamerSubsSettings.CHAT_COLOR,
            StreamerSubsSettings.HEART_OPTION
        )
    }

    /**
     * check throws IllegalStateException, so an invalid config cannot be built. For example,
     * storeRequestPagesSize = 0 or an empty inStreamTabOrder fails with the matching message.
     */
    init {
        check(storeRequestPagesSize > 0) { "Google Store page size should be positive" }
        check(toolsTabOrder.isNotEmpty()) { "Subscriptions Tools tab order can't be empty" }
        check(inStreamTabOrder.isNotEmpty()) { "Subscriptions InStream tab order can't be empty" }
    }
}
