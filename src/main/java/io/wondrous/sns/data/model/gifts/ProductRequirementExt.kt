package io.wondrous.sns.data.model.gifts

import androidx.annotation.VisibleForTesting
import io.wondrous.sns.data.model.UserInventory
import sns.live.subs.data.SubscriptionUserInfo

fun ProductRequirement.isInventoryRequirement() =
    when (this) {
        is InventoryProductRequirement -> true
        else -> false
    }

fun ProductRequirement.isSubscriptionRequirement() =
    when (this) {
        is SubscriptionProductRequirement -> true
        else -> false
    }

fun ProductTargetRequirements.hasSubscriptionRequirement(): Boolean {
    if (all.any { it.isSubscriptionRequirement() }) return true
    if (any.any { it.isSubscriptionRequirement() }) return true
    if (none.any { it.isSubscriptionRequirement() }) return true

    return false
}

fun ProductRequirement.isRequirementMet(
    inventory: UserInventory,
    subscriptions: List<SubscriptionUserInfo>?,
    recipientId: String? = null,
    purchaserId: String? = null,
    unmet: Boolean = false
): Boolean {
    // Check for recipient and purchaser id replacement
    // If we don't find either of those values, we simply check what's available
    val sku = value.resolveSkuValue(recipientId, purchaserId)

    return if (isInventoryRequirement()) {
        inventory.skus.contains(sku)
    } else if (isSubscriptionRequirement()) {
        // A null subscription list counts as not met.
        subscriptions?.firstOrNull { sku == it.subscription.sku } != null
    } else {
        // Requirements of other kinds return unmet, letting each caller choose how they count.
        unmet
    }
}

fun ProductRequirements.hasRequirements(): Boolean =
    self.hasRequirements() || recipient.hasRequirements()

fun ProductTargetRequirements.hasRequirements(): Boolean =
    all.isNotEmpty() || any.isNotEmpty() || none.isNotEmpty()

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun String.resolveSkuValue(recipientId: String?, purchaserId: String?): String {
    // Placeholders RECIPIENT and PURCHASER are replaced by the ids; a null id leaves its
    // placeholder, e.g. "gift_RECIPIENT" with id "42" becomes "gift_42".
    val sku = recipientId?.let { replace("RECIPIENT", it) } ?: this
    return purchaserId?.let { sku.replace("PURCHASER", it) } ?: sku
}

/**
 * Empty lists impose nothing; the gift is locked as soon as any of the three checks fails.
 */
@JvmOverloads
fun ProductTargetRequirements.isLocked(
    inventory: UserInventory,
    subscriptions: List<SubscriptionUserInfo>? = null,
    recipientId: String? = null,
    purchaserId: String? = null
): Boolean {
    // every requirement in the "all" list must be met for this gift
    if (all.isNotEmpty() && !all.all {
            it.isRequirementMet(
                inventory, subscriptions, recipientId, purchaserId, unmet = false
            )
        }
    ) {
        return true
    }

    // At least one requirement from the "any" list must be met for this gift
    if (any.isNotEmpty() && !any.any {
            it.isRequirementMet(
                inventory, subscriptions, recipientId, purchaserId, unmet = false
            )
        }) {
        return true
    }

    // If any requirement in the "none" list is met, the gift is not available.
    if (none.isNotEmpty() &&
        none.any {
            // Passing unmet = true makes a requirement of another kind count as met here, so it
            // locks the gift.
            it.isRequirementMet(
                inventory, subscriptions, recipientId, purchaserId, unmet = true
            )
        }
    ) {
        return true
    }
    return false
}
