/*
 * Implements GiftsConfig by reading gift settings from one ConfigContainer, which defaults to an
 * EmptyConfigContainer so the class can be built with no arguments. Most properties pass the
 * container to an experiment descriptor in the companion object, which holds every key name and
 * default. reactionConfig and favoritesConfig instead walk the "gifts.reactions" and
 * "gifts.favorites" subtrees directly. Each getter runs again on every read and nothing is cached,
 * so callers see what the container holds at that moment. Both composite configs are also gated by
 * TmgEconomyConfig.GIFTS_ENABLED, read from the same container.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.FavoriteGiftsConfig
import io.wondrous.sns.data.config.GiftsConfig
import io.wondrous.sns.data.config.GiftsTabSparkleAnimConfig
import io.wondrous.sns.data.config.ReactionGiftConfig
import io.wondrous.sns.data.config.VaultGiftConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import io.wondrous.sns.data.model.gifts.GiftSource

class TmgGiftsConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : GiftsConfig {

    override val inventoryKeyToReloadGifts: String?
        get() = INVENTORY_KEY_TO_RELOAD_GIFTS.getValue(config)

    /**
     * Converting to a Set drops duplicate ids and the configured order, so callers can only test
     * membership.
     */
    override val inventoryGifts: Set<String>
        get() = INVENTORY_GIFTS.getValue(config).toSet()

    override val battleGiftTabs: List<String>
        get() = BATTLES_TABS.getValue(config)

    override val chatGiftTabs: List<String>
        get() = CHAT_TABS.getValue(config)

    /**
     * A null or unknown id, such as "chat", yields an empty list rather than a default, so a new
     * tab needs both a branch here and a key in the companion.
     */
    override fun categoriesFor(tabId: String?): List<String> {
        return when (tabId) {
            "popular" -> POPULAR_CATEGORIES.getValue(config)
            "exclusive" -> EXCLUSIVE_CATEGORIES.getValue(config)
            "premium" -> PREMIUM_CATEGORIES.getValue(config)
            "global" -> GLOBAL_CATEGORIES.getValue(config)
            "mystery" -> MYSTERY_CATEGORIES.getValue(config)
            "vault" -> VAULT_CATEGORIES.getValue(config)
            "contest" -> CONTEST_CATEGORIES.getValue(config)
            "special" -> SPECIAL_CATEGORIES.getValue(config)
            "testing" -> TESTING_CATEGORIES.getValue(config)
            else -> emptyList()
        }
    }


    override val liveGiftTabs: List<String>
        get() = LIVE_TABS.getValue(config)

    override val guestGiftTabs: List<String>
        get() = GUEST_TABS.getValue(config)

    override val videoCallGiftTabs: List<String>
        get() = VIDEO_CALL_TABS.getValue(config)

    /**
     * The ids differ from categoriesFor: "vault" and "testing" have no currency key and fall to
     * null. For example, currencyFor("vault", "coins") returns "coins", and currencyFor("popular",
     * null) returns null when the popular key reads back null.
     */
    override fun currencyFor(tabId: String, defaultValue: String?): String? {
        val value = when (tabId) {
            "popular" -> POPULAR_CURRENCY.getValue(config)
            "exclusive" -> EXCLUSIVE_CURRENCY.getValue(config)
            "premium" -> PREMIUM_CURRENCY.getValue(config)
            "global" -> GLOBAL_CURRENCY.getValue(config)
            "mystery" -> MYSTERY_CURRENCY.getValue(config)
            "contest" -> CONTEST_CURRENCY.getValue(config)
            "special" -> SPECIAL_CURRENCY.getValue(config)
            else -> null
        }
        return value ?: defaultValue
    }

    override val vaultGiftConfig: VaultGiftConfig
        get() {
            // The inventory key and the unlock value are read as two independent strings and
            // passed to VaultGiftConfig as read, with no check that they agree.
            val inventoryKey = INVENTORY_KEY_TO_UNLOCK_VAULT.getValue(config)
            val value = VALUE_TO_UNLOCK_VAULT.getValue(config)
            return VaultGiftConfig(inventoryKey, value)
        }

    override val giftsTabSparkleAnimConfig: GiftsTabSparkleAnimConfig
        get() {
            // Arguments are positional: enabled flag, count, loop flag. With an empty container,
            // both flags fall back to OFF and the count to 1.
            return GiftsTabSparkleAnimConfig(
                SPARKLE_ANIM_ENABLED.isOn(config),
                SPARKLE_ANIM_COUNT.getValue(config),
                SPARKLE_ANIM_LOOP_ENABLED.isOn(config)
            )
        }

    override val reactionConfig: ReactionGiftConfig
        get() {
            val isGiftFeatureEnabled = TmgEconomyConfig.GIFTS_ENABLED.isOn(config)
            val reactionRoot = config.getContainer("gifts.reactions")
            // From here on, the local config hides the container property, so the return below
            // hands back the built ReactionGiftConfig.
            val config = with(reactionRoot) {
                val reactionEnabled = getBoolean("enabled", false)

                val live = getContainer("live")
                val liveEnabled = live.getBoolean("enabled", false)
                val liveMinimizeEnabled = live.getBoolean("minimizeEnabled", false)

                val battles = getContainer("battles")
                val battlesEnabled = battles.getBoolean("enabled", false)
                val battlesMinimizeEnabled = battles.getBoolean("minimizeEnabled", false)
                // Categories are read from the reaction root with
                // ReactionGiftConfig.DEFAULT_CATEGORIES as fallback, while the live and battles
                // flags come from nested containers.
                val categories = reactionRoot.getStringList("categories", ReactionGiftConfig.DEFAULT_CATEGORIES)

                // Each minimize argument holds only when its surface is enabled: live.enabled
                // false with live.minimizeEnabled true gives false. The first argument needs both
                // GIFTS_ENABLED and gifts.reactions.enabled.
                ReactionGiftConfig(
                    isGiftFeatureEnabled && reactionEnabled,
                    liveEnabled,
                    battlesEnabled,
                    liveEnabled && liveMinimizeEnabled,
                    battlesEnabled && battlesMinimizeEnabled,
                    categories
                )
            }
            return config
        }

    override val favoritesConfig: FavoriteGiftsConfig
        get() {
            val isGiftFeatureEnabled = TmgEconomyConfig.GIFTS_ENABLED.isOn(config)
            // root
            val favoritesRoot = config.getContainer("gifts.favorites")

            // Unlike reactionConfig, these flags are read as dotted keys on the favorites root,
            // such as "live.enabled", instead of through getContainer; each one defaults to false.
            val enabled = favoritesRoot.getBoolean("enabled", false)
            val maxItems = favoritesRoot.getInt("maxCount", 10)

            // live
            val liveEnabled = favoritesRoot.getBoolean("live.enabled", false)
            val liveMinimizeEnabled = favoritesRoot.getBoolean("live.minimizeEnabled", false)
            // battles
            val battlesEnabled = favoritesRoot.getBoolean("battles.enabled", false)
            val battlesMinimizeEnabled = favoritesRoot.getBoolean("battles.minimizeEnabled", false)

            // Sources are added in a fixed order, with VIDEO (from the live flag) before BATTLES;
            // with both flags off, the list is empty.
            val supportedSources = mutableListOf<GiftSource>().apply {
                if (liveEnabled) add(GiftSource.VIDEO)
                if (battlesEnabled) add(GiftSource.BATTLES)
            }

            // A minimize flag is true only alongside its enabled flag. The first argument needs
            // both GIFTS_ENABLED and gifts.favorites.enabled, so enabled true with GIFTS_ENABLED
            // off gives false.
            return FavoriteGiftsConfig(
                isGiftFeatureEnabled && enabled,
                supportedSources,
                maxItems,
                liveMinimizeEnabled && liveEnabled,
                battlesMinimizeEnabled && battlesEnabled
            )
        }

    override val showUnlockedGiftsFirst: Boolean
        get() = SHOW_UNLOCKED_GIFTS_FIRST.isOn(config)

    override val cycledScrollEnabled: Boolean
        get() = CYCLED_SCROLL_ENABLED.isOn(config)

    companion object {
        val INVENTORY_KEY_TO_RELOAD_GIFTS = stringExperimentOf("gifts.inventoryKeyToReloadGifts")

        // No gift is hidden unless the list is set.
        val INVENTORY_GIFTS = stringListExperimentOf("gifts.inventoryGifts")

        // Every tab-order list passes listOf("popular") as its default, one per surface.
        val BATTLES_TABS = stringListExperimentOf(
            "gifts.tabs.order.battles",
            listOf("popular")
        )

        val CHAT_TABS = stringListExperimentOf(
            "gifts.tabs.order.chat",
            listOf("popular")
        )

        val LIVE_TABS = stringListExperimentOf(
            "gifts.tabs.order.live",
            listOf("popular")
        )

        val VIDEO_CALL_TABS = stringListExperimentOf(
            "gifts.tabs.order.videoCalling",
            listOf("popular")
        )

        val GUEST_TABS = stringListExperimentOf(
            "gifts.tabs.order.guest",
            listOf("popular")
        )

        val POPULAR_CATEGORIES =
            stringListExperimentOf("gifts.tabs.categories.popular", listOf("popular"))

        // Some category defaults differ from their tab ids: "exclusive" falls back to "levels" and
        // "premium" to "premium-subscription".
        val EXCLUSIVE_CATEGORIES =
            stringListExperimentOf(
                "gifts.tabs.categories.exclusive",
                listOf("levels")
            )

        val PREMIUM_CATEGORIES =
            stringListExperimentOf(
                "gifts.tabs.categories.premium",
                listOf("premium-subscription")
            )

        val GLOBAL_CATEGORIES =
            stringListExperimentOf(
                "gifts.tabs.categories.global",
                listOf("global")
            )

        val MYSTERY_CATEGORIES =
            stringListExperimentOf(
                "gifts.tabs.categories.mystery",
                listOf("mystery")
            )

        val CONTEST_CATEGORIES =
            stringListExperimentOf(
                "gifts.tabs.categories.contest",
                listOf("contest")
            )

        val SPECIAL_CATEGORIES =
            stringListExperimentOf(
                "gifts.tabs.categories.special",
                listOf("special")
            )
        val TESTING_CATEGORIES =
            stringListExperimentOf(
                "gifts.tabs.categories.testing",
                listOf("testing")
            )

        val VAULT_CATEGORIES = stringListExperimentOf(
            "gifts.tabs.categories.vault", listOf("vault-gift")
        )

        val INVENTORY_KEY_TO_UNLOCK_VAULT = stringExperimentOf("gifts.tabs.vault.inventoryKeyToUnlockVault")

        val VALUE_TO_UNLOCK_VAULT = stringExperimentOf("gifts.tabs.vault.valueToUnlockVault")

        // These currency keys pass no default, which is why currencyFor applies its own
        // defaultValue when a read comes back null.
        val POPULAR_CURRENCY = stringExperimentOf("gifts.tabs.currency.popular")

        val EXCLUSIVE_CURRENCY = stringExperimentOf("gifts.tabs.currency.exclusive")

        val PREMIUM_CURRENCY = stringExperimentOf("gifts.tabs.currency.premium")

        val GLOBAL_CURRENCY = stringExperimentOf("gifts.tabs.currency.global")

        val MYSTERY_CURRENCY = stringExperimentOf("gifts.tabs.currency.mystery")

        val CONTEST_CURRENCY = stringExperimentOf("gifts.tabs.currency.contest")

        val SPECIAL_CURRENCY = stringExperimentOf("gifts.tabs.currency.special")

        val SHOW_UNLOCKED_GIFTS_FIRST = booleanExperimentOf("gifts.showUnlockedFirst")

        val CYCLED_SCROLL_ENABLED = booleanExperimentOf("gifts.tabs.cycledScroll.enabled")

        val SPARKLE_ANIM_ENABLED = booleanExperimentOf("gifts.tabs.sparkleAnimation.enabled", BooleanVariant.OFF)

        val SPARKLE_ANIM_COUNT = integerExperimentOf("gifts.tabs.sparkleAnimation.count", 1)

        val SPARKLE_ANIM_LOOP_ENABLED = booleanExperimentOf(
            "gifts.tabs.sparkleAnimation.loopEnabled",
            BooleanVariant.OFF
        )
    }
}
