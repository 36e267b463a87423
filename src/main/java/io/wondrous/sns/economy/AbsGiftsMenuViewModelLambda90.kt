/*
 * Holds six captured values in generic slots and turns one input into one output, with classId
 * choosing how those slots are read. Id 0, set by the view-model constructor, pairs a
 * VideoGiftProduct with an unlock state. That state is computed from the captured tier, inventory,
 * balance, config flag, user id and avatar. Id 1, set by the text-field constructor, reuses the
 * same slots for Compose text-field objects. It passes them, with the incoming LayoutCoordinates,
 * to a CoreTextFieldKt helper. The slot names fit only id 0.
 */
package io.wondrous.sns.economy

import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.UnlockableProductState
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.VideoGiftProduct
import sns.option.Option

/**
 * Serves two unrelated call sites; [classId] selects how the captured values are read.
 */
class AbsGiftsMenuViewModelLambda90 private constructor(
    val classId: Int,
    val tier: Any?,
    val inventory: Any?,
    val balance: Any?,
    val configSuccess: Boolean,
    val userId: Any?,
    val userAvatar: Any?,
) : Function1<Any, Any> {
    /**
     * The slot order matters: info goes into inventory, manager into balance, value into userId
     * and mapping into userAvatar, with the Boolean in configSuccess. The else branch of invoke
     * reads them back through that same mapping.
     */
    constructor(state: LegacyTextFieldState, flag: Boolean, info: WindowInfo, manager: TextFieldSelectionManager, value: TextFieldValue, mapping: OffsetMapping) : this(1, state, info, manager, flag, value, mapping)

    override fun invoke(it: Any): Any {
        return when (classId) {
            0 -> {
                val product: VideoGiftProduct = it as VideoGiftProduct
                val tier: SnsBadgeTier? = this.tier as SnsBadgeTier?
                val inventory: UserInventory? = this.inventory as UserInventory?
                val balance: Option<String>? = this.balance as Option<String>?
                val userId: String? = this.userId as String?
                val userAvatar: String? = this.userAvatar as String?
                val configSuccess: Boolean = this.configSuccess
                // The state is computed on every call from the incoming product and the values
                // captured at construction. Because those values are vals, different inputs need a
                // new instance.
                val computedState: UnlockableProductState = AbsGiftsMenuViewModel.computeState(product, tier, inventory, balance, configSuccess, userId, userAvatar)
                LockableVideoGiftProduct(product, computedState)
            }
            else -> {
                val state: LegacyTextFieldState = tier as LegacyTextFieldState
                val windowInfo: WindowInfo = inventory as WindowInfo
                val manager: TextFieldSelectionManager = balance as TextFieldSelectionManager
                val value: TextFieldValue = userId as TextFieldValue
                val mapping: OffsetMapping = userAvatar as OffsetMapping
                val coordinates: LayoutCoordinates = it as LayoutCoordinates
                // The input must be LayoutCoordinates, and the helper's return value is passed
                // back unchanged.
                CoreTextFieldKt.`$r8$lambda$H9swH29LX3IQEwDPn30W1OU0s5I`(state, configSuccess, windowInfo, manager, value, mapping, coordinates)
            }
        }
    }

    /**
     * Sets classId 0 and stores each argument in the slot of the same name. Every slot except the
     * Boolean flag may be null, and invoke casts each one back to its nullable type.
     */
    constructor(model: AbsGiftsMenuViewModel, tier: SnsBadgeTier?, inventory: UserInventory?, balance: Option<String>?, configSuccess: Boolean, userId: String?, userAvatar: String?) : this(0, tier, inventory, balance, configSuccess, userId, userAvatar)
}
