/*
 * Bundles six composable calls into one two-argument function object that the composer invokes
 * with a Composer and an incoming changed mask. Each constructor stores a target, a boolean, a
 * second argument, a captured changed mask and a selector. The three constructors differ only in
 * parameter order, and the third always fixes the selector to 2. On invoke, the stored values are
 * cast back to the types the chosen branch needs. Selectors 0 to 2 forward to static helpers and
 * return their result; the other branches call a composable directly and return Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.text

import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.ResolvedTextDirection

import com.rensavik.android.ads.providers.pangle.PanglePreviewActivity
import com.rensavik.commons.net.chat.StickerData
import com.rensavik.commons.ui.components.HornetIndicatorCompose
import com.rensavik.feature.chat.ui.buzz.message.StickerBuzzMessage

// Several composable lambdas share this class; `$r8$classId` selects the body that runs.
class `ContextMenu_androidKt$$ExternalSyntheticLambda3` : Function2<Any?, Any?, Any?> {
    /**
     * Values 0 to 4 pick their own branch; any other value falls through to the sticker message
     * branch.
     */
    @JvmField
    val `$r8$classId`: Int

    /**
     * Cast per branch to a TextFieldSelectionState, Modifier, ResolvedTextDirection, activity or
     * indicator, so it must match the selector or invoke throws ClassCastException.
     */
    @JvmField
    val `f$0`: Any?

    @JvmField
    val `f$2`: Any?

    @JvmField
    val `f$1`: Boolean

    /**
     * Captured changed mask; branches 0 to 2 pass it unchanged, the others set its lowest bit
     * first.
     */
    @JvmField
    val `f$3`: Int

    /**
     * The selector is passed in, so one class serves several call sites.
     */
    constructor(target: Any?, argument: Any?, flag: Boolean, changed: Int, classId: Int) {
        `$r8$classId` = classId
        `f$0` = target
        `f$2` = argument
        `f$1` = flag
        `f$3` = changed
    }

    /**
     * Same fields as the previous constructor; only the order of the boolean and the argument is
     * swapped.
     */
    constructor(target: Any?, flag: Boolean, argument: Any?, changed: Int, classId: Int) {
        `$r8$classId` = classId
        `f$0` = target
        `f$1` = flag
        `f$2` = argument
        `f$3` = changed
    }

    /**
     * Direction lands in f$0 and manager in f$2, matching the casts in branch 2.
     */
    constructor(flag: Boolean, direction: ResolvedTextDirection, manager: TextFieldSelectionManager, changed: Int) {
        `$r8$classId` = 2
        `f$1` = flag
        `f$0` = direction
        `f$2` = manager
        `f$3` = changed
    }

    /**
     * Branches 3 and up ignore changedArg and rebuild their mask from the captured one.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val changed = `f$3`
        val flag = `f$1`
        val argument = `f$2`
        val target = `f$0`
        return when (`$r8$classId`) {
            0 -> {
                ContextMenu_androidKt.`$r8$lambda$BSsA0ENiEt0PrR7fLIXGV9PSHgc`(
                    target as TextFieldSelectionState,
                    flag,
                    argument as Function2<*, *, *>,
                    changed,
                    composerArg as Composer,
                    changedArg as Int,
                )
            }
            1 -> {
                AndroidSelectionHandles_androidKt.`$r8$lambda$1Zcu1ExMvcpPpOgp0p_Xiyj92bY`(
                    target as Modifier,
                    argument as Function0<*>,
                    flag,
                    changed,
                    composerArg as Composer,
                    changedArg as Int,
                )
            }
            2 -> {
                TextFieldSelectionManagerKt.`$r8$lambda$gxw0hlJRMZsag8BGNiseRYaPYtI`(
                    flag,
                    target as ResolvedTextDirection,
                    argument as TextFieldSelectionManager,
                    changed,
                    composerArg as Composer,
                    changedArg as Int,
                )
            }
            // For example, a captured mask of 6 becomes 7 before updateChangedFlags adjusts it.
            3 -> {
                (target as PanglePreviewActivity).Banner(
                    argument as String,
                    flag,
                    composerArg as Composer,
                    updateChangedFlags(changed or 1),
                )
                // Banner returns nothing, so Unit is the result.
                Unit
            }
            4 -> {
                (target as HornetIndicatorCompose).selected(
                    argument as Modifier,
                    flag,
                    composerArg as Composer,
                    updateChangedFlags(changed or 1),
                )
                Unit
            }
            else -> {
                // Reached for selector 5 or any unknown value such as -1.
                StickerBuzzMessage(
                    target as Modifier,
                    argument as StickerData,
                    flag,
                    composerArg as Composer,
                    updateChangedFlags(changed or 1),
                )
                Unit
            }
        }
    }
}
