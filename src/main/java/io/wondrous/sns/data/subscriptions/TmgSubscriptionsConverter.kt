/*
 * Converts subscription and subscriber-settings data between the TMG API models, the local
 * database entities and the sns domain models. API subscriptions become SubsSubscriptionEntity
 * rows through toEntities, and those rows become SubscriptionInfo through toSns or are wrapped for
 * RxSimpleCacheObservable by toCachedItem. API settings are either mapped straight to
 * SubscriberSettings or split into a settings row and a theme row that SubsSettingsAndTheme.toSns
 * joins back. Outgoing updates become a sparse TmgSubsSettingsPatch, and server validation errors
 * become SubscriberSettingsUpdateException. Both directions share one mapping between server field
 * names and SubscriberSettingsUpdate.Field.
 */
package io.wondrous.sns.data.subscriptions

import io.reactivex.schedulers.Timed
import io.wondrous.sns.api.tmg.payments.model.TmgSubscriptionPayment
import io.wondrous.sns.api.tmg.payments.model.TmgSubscriptionPaymentStatus
import io.wondrous.sns.api.tmg.subscriptions.TmgSubsColorTheme
import io.wondrous.sns.api.tmg.subscriptions.TmgSubsColorVariant
import io.wondrous.sns.api.tmg.subscriptions.TmgSubsSettings
import io.wondrous.sns.api.tmg.subscriptions.TmgSubsSettingsConfig
import io.wondrous.sns.api.tmg.subscriptions.TmgSubsSettingsPatch
import io.wondrous.sns.api.tmg.subscriptions.error.TmgSubsSettingsUpdateException
import io.wondrous.sns.api.tmg.subscriptions.model.TmgSubscription
import io.wondrous.sns.data.rx.RxSimpleCacheObservable
import sns.data.db.subs.SubsSettingsAndTheme
import sns.data.db.subs.SubsSettingsEntity
import sns.data.db.subs.SubsSubscriptionEntity
import sns.data.db.subs.SubsSubscriptions
import sns.data.db.subs.SubsThemeColorEntity
import sns.data.db.subs.SubsThemeEntity
import sns.live.subs.data.SubsChatColor
import sns.live.subs.data.SubsChatColorTheme
import sns.live.subs.data.SubsType
import sns.live.subs.data.SubscriberSettings
import sns.live.subs.data.SubscriberSettingsConfig
import sns.live.subs.data.SubscriberSettingsUpdate
import sns.live.subs.data.SubscriberSettingsUpdateException
import sns.live.subs.data.SubscriberSettingsUpdateFieldException
import sns.live.subs.data.SubscriptionInfo
import sns.live.subs.data.SubscriptionPaymentStatus
import sns.option.Option
import java.util.concurrent.TimeUnit

/**
 * Only the Streamer, Premium and DailyDough subtypes are converted. Other subtypes, and any
 * subscription without expiresAt, are dropped by mapNotNull, so the result can be shorter than the
 * input.
 */
internal fun List<TmgSubscription>.toEntities(userId: String): List<SubsSubscriptionEntity> {
    return mapNotNull {
        when (it) {
            is TmgSubscription.Streamer -> {
                it.toEntity(userId)
            }

            is TmgSubscription.Premium -> {
                it.toEntity(userId)
            }

            is TmgSubscription.DailyDough -> {
                it.toEntity(userId)
            }

            else -> null
        }
    }
}

/**
 * Streamer is the only subtype that passes a streamerId; Premium and DailyDough leave it at the
 * null default.
 */
private fun TmgSubscription.Streamer.toEntity(userId: String) = this.toEntity(
    userId = userId,
    type = SubsType.STREAMER,
    streamerId = streamerId
)

private fun TmgSubscription.Premium.toEntity(userId: String) = this.toEntity(userId, type = SubsType.PREMIUM)

private fun TmgSubscription.DailyDough.toEntity(userId: String) = this.toEntity(userId, type = SubsType.DAILY_DOUGH)


/**
 * Returns null when expiresAt is missing. A missing badge stores a null badgeType, and a missing
 * duration is stored as 0, so a null duration of 5 days' worth is never kept as null.
 */
internal fun TmgSubscription.toEntity(userId: String, type: SubsType, streamerId: String? = null): SubsSubscriptionEntity? {
    // Copying the value into a local lets the null check smart-cast it to non-null for the
    // constructor call.
    val expiresAt = this.expiresAt
    if (expiresAt != null) {
        val name = this.badge?.type

        val lexical = this.duration ?: 0L

        return SubsSubscriptionEntity(
            userId, streamerId,
            subscriptionSku,
            expiresAt, type, badgeType = name, duration = lexical
        )
    }

    return null
}

/**
 * Flattens the nested chatColor, emoji, groupName and note sections into a single config; each
 * colour theme is converted with TmgSubsColorTheme.toSns.
 */
internal fun TmgSubsSettingsConfig.toSns(): SubscriberSettingsConfig {
    val themes = chatColor.options.map { it.toSns() }
    return SubscriberSettingsConfig(
        colorOptions = themes,
        emojisLimit = emoji.lengthLimit,
        emojisCooldownMs = emoji.updateCooldownMs,
        groupNameLengthLimit = groupName.lengthLimit,
        groupNameCooldownMs = groupName.updateCooldownMs,
        noteLengthLimit = note.lengthLimit
    )
}

/**
 * Maps API settings straight to the domain model without a database entity; userId comes from the
 * caller, not the payload.
 */
internal fun TmgSubsSettings.toSns(userId: String): SubscriberSettings {
    return SubscriberSettings(
        userId = userId,
        chatColor = chatColor.toSns(),
        groupName = groupName,
        groupNameUpdatedAtMs = groupNameUpdatedAt,
        emojis = emojis,
        emojisUpdatedAtMs = emojisUpdatedAt,
        note = note,
        heartEmoji = heartEmoji
    )
}

internal fun TmgSubsColorTheme.toSns(): SubsChatColorTheme {
    return SubsChatColorTheme(id, light.toSns(), dark?.toSns())
}

internal fun TmgSubsColorVariant.toSns(): SubsChatColor {
    return SubsChatColor(colorSurfaceHex, colorOnSurfaceHex)
}

/**
 * Splits the settings into two rows: a settings row that refers to the theme only by chatColor.id,
 * and a separate theme row. SubsSettingsAndTheme.toSns reverses this split.
 */
internal fun TmgSubsSettings.toEntity(userId: String): SubsSettingsAndTheme {

    val tmgSubsSettings = this
    return SubsSettingsAndTheme(
        tmgSubsSettings.toSettingsEntity(userId),
        chatColor.toEntity()
    )
}


internal fun TmgSubsSettings.toSettingsEntity(userId: String): SubsSettingsEntity {
    return SubsSettingsEntity(
        userId = userId,
        themeId = chatColor.id,
        groupName = groupName,
        groupNameUpdatedAt = groupNameUpdatedAt,
        emojis = emojis,
        emojisUpdatedAt = emojisUpdatedAt,
        note = note,
        heartEmoji = heartEmoji
    )
}

/**
 * The light variant is always converted, while a null dark variant stays null.
 */
internal fun TmgSubsColorTheme.toEntity(): SubsThemeEntity {
    return SubsThemeEntity(
        id = id,
        light = light.toEntity(),
        dark = dark?.toEntity()
    )
}

internal fun TmgSubsColorVariant.toEntity(): SubsThemeColorEntity {
    return SubsThemeColorEntity(
        colorSurfaceHex = this.colorSurfaceHex,
        colorOnSurfaceHex = this.colorOnSurfaceHex
    )
}

/**
 * Each server error becomes a field exception. The field name is resolved with
 * toSnsSettingsUpdateField, and the error type sets one flag. For example, field "emoji" with type
 * "not-an-emoji" gives Field.Emojis with notAnEmoji = true. The type "invalid-color-id" and any
 * unrecognised type pass only the field, with no flag set.
 */
internal fun TmgSubsSettingsUpdateException.toSns(): SubscriberSettingsUpdateException {
    return SubscriberSettingsUpdateException(
        errors = errors.map {
            val field = it.field.toSnsSettingsUpdateField()
            when(it.type){
                "cooldown-active" -> {
                    SubscriberSettingsUpdateFieldException(field,
                        coolDownActive = true
                    )
                }

                "content-length" -> {
                    SubscriberSettingsUpdateFieldException(field,
                        contentLength = true
                    )
                }

                "emoji-not-allowed" -> {
                    SubscriberSettingsUpdateFieldException(field,
                        emojiNotAllowed = true
                    )
                }

                "guideline-violation" -> {
                    SubscriberSettingsUpdateFieldException(field,
                        guidelineViolation = true
                    )
                }

                "not-an-emoji" -> {
                    SubscriberSettingsUpdateFieldException(field,
                        notAnEmoji = true
                    )
                }

                "invalid-heart-emoji" -> {
                    SubscriberSettingsUpdateFieldException(field,
                        invalidHeartEmoji = true
                    )
                }

                "invalid-color-id" -> {
                    SubscriberSettingsUpdateFieldException(field)
                }

                else -> SubscriberSettingsUpdateFieldException(field)
            }
        }
    )
}

/**
 * Copies only the fields for which isSet returns true; every other patch property stays at its
 * default. For example, an update with only Note set yields a patch carrying just note.
 * Field.Unknown is never copied.
 */
internal fun SubscriberSettingsUpdate.toPatch(): TmgSubsSettingsPatch {
    val patch = TmgSubsSettingsPatch()
    val fields = SubscriberSettingsUpdate.Field.values().filter { this.isSet(it) }

    fields.forEach { field ->
        when(field) {
            SubscriberSettingsUpdate.Field.GroupName -> { patch.groupName = this.groupName }
            SubscriberSettingsUpdate.Field.ThemeId -> { patch.themeId = this.themeId }
            SubscriberSettingsUpdate.Field.Emojis -> { patch.emojis = this.emojis }
            SubscriberSettingsUpdate.Field.Note -> { patch.note = this.note }
            SubscriberSettingsUpdate.Field.HeartEmoji -> { patch.heartEmoji = this.heartEmoji }
            SubscriberSettingsUpdate.Field.Unknown -> Unit
        }
    }
    return patch
}

/**
 * An empty Option yields a CachedItem with no value. Otherwise the list is stamped with the stored
 * updatedAt in milliseconds, each item's expiresAt is passed along, and the grace period is 60000
 * ms, which is 60 seconds.
 */
internal fun Option<SubsSubscriptions>.toCachedItem(): RxSimpleCacheObservable.CachedItem<List<SubscriptionInfo>> {
    val entities = orNull() ?: return RxSimpleCacheObservable.CachedItem(null)
    val subscriptions = entities.items.map { it.toSns() }
    return RxSimpleCacheObservable.CachedItem(
        timed = Timed(subscriptions, entities.updatedAt, TimeUnit.MILLISECONDS),
        expiresAt = entities.items.map { it.expiresAt },
        gracePeriod = 60000L
    )
}

/**
 * STREAMER rows must carry a non-null streamerId, as the Streamer path of toEntity supplies; a
 * null one throws at the !! operator.
 */
internal fun SubsSubscriptionEntity.toSns(): SubscriptionInfo {
    return when(this.type) {
        SubsType.STREAMER -> {
            SubscriptionInfo.Streamer(
                streamerId = streamerId!!,
                sku = sku,
                expiresAt = expiresAt,
                duration = duration,
                badgeType = badgeType
            )
        }

        SubsType.PREMIUM -> {
            SubscriptionInfo.Premium(
                sku = sku,
                expiresAt = expiresAt,
                duration = duration,
                badgeType = badgeType
            )
        }

        SubsType.DAILY_DOUGH -> {
            SubscriptionInfo.DailyDough(
                sku = sku,
                expiresAt = expiresAt,
                duration = duration,
                badgeType = badgeType
            )
        }
    }
}

/**
 * The user and text fields come from the settings row, while the chat colour comes from the joined
 * theme row.
 */
internal fun SubsSettingsAndTheme.toSns(): SubscriberSettings {
    val entity = this.settings
    return SubscriberSettings(
        userId = entity.userId,
        chatColor = theme.toSns(),
        groupName = entity.groupName,
        groupNameUpdatedAtMs = entity.groupNameUpdatedAt,
        emojis = entity.emojis,
        emojisUpdatedAtMs = entity.emojisUpdatedAt,
        note = entity.note,
        heartEmoji = entity.heartEmoji
    )
}

internal fun SubsThemeEntity.toSns(): SubsChatColorTheme {
    return SubsChatColorTheme(
        id = id,
        light = light.toSns(),
        dark = dark?.toSns()
    )
}

/**
 * Produces one status per subscription in the payment response, in the same order.
 */
internal fun TmgSubscriptionPaymentStatus.toSns(): List<SubscriptionPaymentStatus> {
    return this.subscriptions.map { it.toSns() }
}

/**
 * The fourth argument is the negation of autoRenewing, so a renewing payment passes false there.
 */
internal fun TmgSubscriptionPayment.toSns() : SubscriptionPaymentStatus {
    return SubscriptionPaymentStatus(provider, expiresAt, storeSku, autoRenewing.not())
}

internal fun SubsThemeColorEntity.toSns(): SubsChatColor {
    return SubsChatColor(
        colorSurfaceHex = colorSurfaceHex,
        colorOnSurfaceHex = colorOnSurfaceHex
    )
}

/**
 * Maps the server's field names to update fields. For example, "subscriberNote" becomes Note and
 * "emoji" becomes Emojis. Unrecognised names become Unknown, which toPatch skips.
 */
internal fun String.toSnsSettingsUpdateField(): SubscriberSettingsUpdate.Field {
    return when(this){
        "chatColorId" -> SubscriberSettingsUpdate.Field.ThemeId
        "emoji" -> SubscriberSettingsUpdate.Field.Emojis
        "groupName" -> SubscriberSettingsUpdate.Field.GroupName
        "heartEmoji" -> SubscriberSettingsUpdate.Field.HeartEmoji
        "subscriberNote" -> SubscriberSettingsUpdate.Field.Note
        else -> SubscriberSettingsUpdate.Field.Unknown
    }
}
