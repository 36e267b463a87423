/*
 * Maps the gateway's wire strings to and from the SDK's model types. Product requirements are
 * split per target: each definition is kept only on the side whose target it names ("self" or
 * "recipient") and is converted by its type, so a definition with any other target appears on
 * neither side. The enum-to-string functions use exhaustive when expressions, so a new enum
 * constant fails to compile until its wire value is added here.
 */
package io.wondrous.sns.data.tmg.converter

import io.wondrous.sns.api.tmg.economy.model.TmgRequirementDefinition
import io.wondrous.sns.api.tmg.economy.model.TmgRequirements
import io.wondrous.sns.api.tmg.profile.model.TmgRelations
import io.wondrous.sns.data.model.SnsBlockFilterType
import io.wondrous.sns.data.model.SnsBlockedUsersOrderBy
import io.wondrous.sns.data.model.SortOrder
import io.wondrous.sns.data.model.gifts.InventoryProductRequirement
import io.wondrous.sns.data.model.gifts.ProductRequirement
import io.wondrous.sns.data.model.gifts.ProductRequirements
import io.wondrous.sns.data.model.gifts.ProductTargetRequirements
import io.wondrous.sns.data.model.gifts.SubscriptionProductRequirement
import io.wondrous.sns.data.model.gifts.UnknownProductRequirement
import io.wondrous.sns.data.model.milestone.MilestoneUnit
import sns.data.db.profile.RelationsEntity

/*
 * Conversions between the gateway's wire values and the live SDK's models that several
 * repositories share.
 */

private const val TARGET_SELF = "self"
/**
 * Target and type strings are compared with == on String, which in Kotlin is equals(), so the
 * comparison is by content and case-sensitive: "Self" matches neither target.
 */
private const val TARGET_RECIPIENT = "recipient"
private const val TYPE_INVENTORY = "inventory"
private const val TYPE_SUBSCRIPTION = "subscription"

/**
 * An unknown type keeps its type, target and value so nothing is lost; for example a definition of
 * type "badge" becomes UnknownProductRequirement("badge", target, value) instead of being dropped.
 */
private fun TmgRequirementDefinition.toProductRequirement(): ProductRequirement = when (type) {
    TYPE_INVENTORY -> InventoryProductRequirement(value)
    TYPE_SUBSCRIPTION -> SubscriptionProductRequirement(value)
    else -> UnknownProductRequirement(type, target, value)
}

/**
 * Scans each of the three lists once per target, so forTarget runs twice per call and every
 * definition is tested twice; the order of definitions inside each list is kept.
 */
private fun TmgRequirements.forTarget(target: String) = ProductTargetRequirements(
    all = all.filter { it.target == target }.map { it.toProductRequirement() },
    any = any.filter { it.target == target }.map { it.toProductRequirement() },
    none = none.filter { it.target == target }.map { it.toProductRequirement() }
)

/** Splits the "all"/"any"/"none" definitions by their target: the buyer ("self") or the recipient. */
fun TmgRequirements.toProductRequirements(): ProductRequirements =
    ProductRequirements(self = forTarget(TARGET_SELF), recipient = forTarget(TARGET_RECIPIENT))

fun SnsBlockFilterType.toApiValue(): String = when (this) {
    SnsBlockFilterType.SELF -> "self"
    SnsBlockFilterType.BOUNCER -> "bouncer"
    SnsBlockFilterType.ALL -> "all"
}

fun SnsBlockedUsersOrderBy.toTmgApiValue(): String = when (this) {
    SnsBlockedUsersOrderBy.NEWEST_FIRST -> "newest"
    SnsBlockedUsersOrderBy.OLDEST_FIRST -> "oldest"
    SnsBlockedUsersOrderBy.EXPIRING_SOON -> "expiringSoon"
}

fun SortOrder.toTmgApiValue(): String = when (this) {
    SortOrder.ASCENDING -> "asc"
    SortOrder.DESCENDING -> "desc"
}

fun MilestoneUnit.toTmgApiValue(): String = when (this) {
    MilestoneUnit.DIAMONDS -> "diamonds"
}

/** The stored row for the current user's relation to [userId]. */
fun TmgRelations.toEntity(userId: String): RelationsEntity = RelationsEntity(userId, following, blocked)
