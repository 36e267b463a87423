/*
 * Packs three unrelated two-argument behaviours into one class. The six-field primary constructor
 * is private, so each public constructor fixes classId and the order in which its arguments fill
 * the fields. Fields are typed loosely and each branch casts them back, so a field's meaning
 * depends on classId: message is the card text, a LongRef or the permission string, and content is
 * the card body function, the selection state or the text provider. Branch 0 puts a Card around
 * DialogCardBody. Branch 1 forwards a pointer change and offset, together with the stored refs, to
 * an external handle-drag step. Branch 2 emits a full-width column with a divider and a clickable
 * grant-action text.
 */
package com.rensavik.commons.ui

import androidx.collection.`ArraySet$$ExternalSyntheticOutline0`
import androidx.compose.animation.`ChangeSize$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material.Divider
import androidx.compose.material3.Card
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rensavik.android.kernels.MqttKernelCallback
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.permissions.compose.PermissionHandler
import com.rensavik.commons.permissions.compose.PermissionHandlerClickAction
import com.rensavik.commons.utils.rippleClickable
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * [classId] 0 draws the DialogComposable card, 1 runs a text field selection handle drag step,
 * 2 draws the grant action of the permission dialog.
 */
class DialogCardContent private constructor(
    val classId: Int,
    val message: Serializable,
    val flag: Boolean,
    val content: Any,
    val firstAction: Any,
    val secondAction: Any,
) : (Any?, Any?) -> Any? {

    /**
     * Field mapping for branch 1: ref goes into message, state into content, handle into
     * firstAction, ref1 into secondAction, and z into flag. Branch 1 casts them back in that same
     * layout.
     */
    constructor(handle: Handle, state: TextFieldSelectionState, ref: Ref.LongRef, ref1: Ref.LongRef, z: Boolean) :
        this(1, ref, z, state, handle, ref1)

    /**
     * Field mapping for branch 2: provider goes into content and s into message. Branch 2 reads s
     * as the permission string passed to the text provider, and reads the two click actions from
     * firstAction and secondAction.
     */
    constructor(
        provider: PermissionHandler.PermissionTextProvider,
        s: String,
        z: Boolean,
        lambda: PermissionHandlerClickAction,
        lambda1: PermissionHandlerClickAction,
    ) : this(2, s, z, provider, lambda, lambda1)

    /**
     * Field mapping for branch 0: s is the card text, function the body content, and the two pairs
     * the actions. All of them are forwarded unchanged to DialogCardBody.
     */
    constructor(
        s: String,
        z: Boolean,
        function: Function2<Composer, Int, Unit>,
        pair: Pair<*, *>,
        pair1: Pair<*, *>,
    ) : this(0, s, z, function, pair, pair1)

    /**
     * The casts are unchecked because the fields are typed Any. A field filled for one case but
     * read in another fails only when invoke runs, as a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                val text = message as String
                val function = content as Function2<Composer, Int, Unit>
                val pair = firstAction as Pair<*, *>
                val pair1 = secondAction as Pair<*, *>
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-286823888, changed, -1, "com.rensavik.commons.ui.DialogComposable.<anonymous> (DialogComposable.kt:299)")
                    }
                    // The 8.dp value is passed to DialogCardBody as its spacing. The card itself
                    // only gets a 4.dp rounded shape.
                    val spacing = 8.dp
                    // Card receives the remembered body lambda as its content. That lambda carries
                    // the text, flag, spacing, body function and both action pairs.
                    Card(Modifier, RoundedCornerShape(4.dp), null, null, null,
                        rememberComposableLambda(-1331969630, true,
                            DialogCardBody(text, flag, spacing, function, pair, pair1), composer, 54),
                        composer, 196614, 28)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val ref = message as Ref.LongRef
                val state = content as TextFieldSelectionState
                val handle = firstAction as Handle
                val ref1 = secondAction as Ref.LongRef
                val change = first as PointerInputChange
                val offset = second as Offset
                // flag is the one stored value that needs no cast. It is passed as the boolean
                // argument next to the refs, and the drag step's return value is returned as is.
                return TextFieldSelectionState.`$r8$lambda$SeHFdkFvjsmuW0hxq9AyySp5_3Y`(ref, state, handle, ref1, flag,
                    change, offset)
            }
            else -> {
                val provider = content as PermissionHandler.PermissionTextProvider
                val permission = message as String
                val lambda = firstAction as PermissionHandlerClickAction
                val lambda1 = secondAction as PermissionHandlerClickAction
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-318172525, changed, -1, "com.rensavik.commons.permissions.compose.PermissionHandler.PermissionDialog.<anonymous> (PermissionHandler.kt:86)")
                    }
                    val companion = Modifier
                    val modifier = companion.fillMaxWidth()
                    // The column stacks its children from the top and aligns them to the start.
                    // The node steps that follow match the box emission in HornetDialogContainer,
                    // with a column policy instead of a box policy.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(ComposeUiNode, composer, policy,
                        composer, currentCompositionLocalMap)
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, hashCode, composer, hashCode)
                    }
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    // The divider is the column's first child, so it sits above the grant-action
                    // text.
                    Divider(null, 0L, 0.0f, 0.0f, composer, 0, 15)
                    // The grant text is asked for with both the permission and flag, so the
                    // provider can word it differently for each flag value.
                    val grantActionText = provider.getGrantActionText(permission, flag)
                    val bold = FontWeight.Bold
                    val center = TextAlign.Center
                    val textModifier = companion.fillMaxWidth()
                    // The non-short-circuit or makes every changed call run, so each input is
                    // recorded for the next comparison. A short-circuit would stop recording the
                    // later inputs once an earlier one had changed.
                    val inputsChanged = composer.changed(flag) or composer.changed(lambda) or composer.changed(lambda1)
                    var onClick = composer.rememberedValue()
                    // The click handler is rebuilt on first composition, when nothing is
                    // remembered yet, or when flag or either action differs from the previous
                    // composition. Otherwise the stored instance is reused.
                    if (inputsChanged || onClick == Composer.Empty) {
                        // The handler is built from flag and both actions and stored in the slot
                        // table, so unchanged inputs keep the same handler object.
                        onClick = MqttKernelCallback(flag, lambda, lambda1, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    // padding comes after rippleClickable, so the 16.dp padding lies inside the
                    // clickable, rippling area. The text is bold, centered and fills the column's
                    // width.
                    TextNoPadding(grantActionText,
                        textModifier.rippleClickable(0L, onClick as Function0<Unit>, composer, 6, 3).padding(16.dp),
                        0L, 0L, bold, 0L, center, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130524)
                    // endNode closes the column opened by startReusableNode. The divider and text
                    // emitted above become its children.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
