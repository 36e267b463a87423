/*
 * Builds the dialog card as one composable body: a column holding the optional title, a body row
 * around the caller's content lambda, and an end-aligned row of three button slots. Each layout
 * node follows the same steps. It builds its modifier and measure policy, reads the composite key
 * hash and composition locals, and creates or reuses the node. It then writes the policy, locals
 * and modifier, emits its children and calls endNode. The column opens first and stays open until
 * the last endNode, so the title, body and button row all become its children.
 */
package com.rensavik.commons.ui

import androidx.collection.`ArraySet$$ExternalSyntheticOutline0`
import androidx.compose.animation.`ChangeSize$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

/**
 * Card content of the dialog: an optional title, the body row and the row of buttons.
 */
class DialogComposableKtExternalSyntheticLambda24(
    val title: String?,
    val expandContent: Boolean,
    val contentPadding: Float,
    val content: Function2<Any?, Any?, Any?>,
    val firstButton: Pair<*, *>?,
    val lastButton: Pair<*, *>?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is not read; p2 must be the Composer and p3 the changed-flags Int, or the casts throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = p3 as Int
        // The body runs unless the masked bits equal exactly 16, meaning the caller reported no
        // change and did not set the force bit 1. In that case the composer may skip, and the else
        // branch keeps the earlier output through skipToGroupEnd.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing is paired: traceEventStart here and traceEventEnd at the end, both only
                // while a trace is in progress.
                ComposerKt.traceEventStart(-1331969630, changed, -1,
                        "com.rensavik.commons.ui.DialogComposable.<anonymous>.<anonymous> (DialogComposable.kt:301)")
            }
            val companion = Modifier.Companion_3
            val spacing = 8f
            // The outer column gets 8 dp at start and top only, with zero end and bottom, so the
            // end and bottom insets come from the inner rows' own padding.
            val columnModifier = PaddingKt.`padding_qDBjuR0$default`(companion, Dp.constructor_impl(spacing),
                    Dp.constructor_impl(spacing), 0.0f, 0.0f, 12, null)
            val arrangement = Arrangement.INSTANCE
            val top: Arrangement.Vertical = arrangement.getTop()
            val alignment = Alignment.Companion_3
            val columnPolicy: MeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0)
            // The key hash is read before the node is started, so it reflects this position in the
            // composition; further down it is compared with the value remembered on the node.
            val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val columnLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
            val nodeCompanion = ComposeUiNode.Companion_3
            val columnConstructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
            // invalidApplier is called when the composer has no applier to attach nodes to, before
            // any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            // On first composition (inserting) a new node is built from the constructor; on
            // recomposition the node already in this slot is reused, so its state survives.
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            val columnUpdater = Updater.constructor_impl(composer)
            val columnSetKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(nodeCompanion, columnUpdater, columnPolicy,
                    columnUpdater, columnLocalMap)
            // The call below runs only for a new node or when the remembered hash differs from
            // columnKeyHash, so an unchanged node skips it.
            if (columnUpdater.getInserting() || columnUpdater.rememberedValue() != columnKeyHash) {
                `ArraySet$$ExternalSyntheticOutline0`.m(columnSetKeyHash, columnKeyHash, columnUpdater, columnKeyHash)
            }
            Updater.set_impl_2(columnUpdater, columnMaterialized, nodeCompanion.getSetModifier())
            val columnScope = ColumnScopeInstance.INSTANCE
            val text = title
            val padding = contentPadding
            // The null and non-null title paths use different replace-group keys, so switching
            // between them replaces the group instead of matching the text against an empty slot;
            // a null title emits an empty group and no text.
            if (text == null) {
                composer.startReplaceGroup(-1319857903)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1319857902)
                // Title insets are contentPadding on start, top and end and 4 dp at the bottom,
                // then 20 sp bold text; contentPadding is a plain Float used directly as a Dp
                // value, so 16f means 16 dp.
                val titleModifier = PaddingKt.padding_qDBjuR0(companion, padding, padding, padding, Dp.constructor_impl(4f))
                val bold = FontWeight.Companion.getBold()
                TextKt.Text__4IGK_g(text, titleModifier, 0L, TextUnitKt.getSp(20), null, bold, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 199680, 0, 131028)
                composer.endReplaceGroup()
            }
            val expand = expandContent
            val body = content
            // Both branches wrap the content in a Row with start arrangement and top alignment;
            // they differ in sizing, padding and the divider, and each uses its own group key.
            if (expand) {
                // The body takes the remaining height and is followed by a divider
                composer.startReplaceGroup(-1319377805)
                // weight(1f) inside the column gives the body the height left over after the title
                // and button row; the padding is contentPadding on start, end and bottom, with no
                // top.
                val bodyModifier = PaddingKt.`padding_qDBjuR0$default`(ColumnScope.`weight$default`(columnScope, companion,
                        1.0f, false, 2, null), padding, 0.0f, padding, padding, 2, null)
                val bodyPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0)
                val bodyKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val bodyLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                val bodyMaterialized = ComposedModifierKt.materializeModifier(composer, bodyModifier)
                val bodyConstructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(bodyConstructor)
                } else {
                    composer.useNode()
                }
                val bodyUpdater = Updater.constructor_impl(composer)
                val bodySetKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(nodeCompanion, bodyUpdater, bodyPolicy,
                        bodyUpdater, bodyLocalMap)
                if (bodyUpdater.getInserting() || bodyUpdater.rememberedValue() != bodyKeyHash) {
                    `ArraySet$$ExternalSyntheticOutline0`.m(bodySetKeyHash, bodyKeyHash, bodyUpdater, bodyKeyHash)
                }
                Updater.set_impl_2(bodyUpdater, bodyMaterialized, nodeCompanion.getSetModifier())
                // The caller's content is invoked with 0 changed flags and becomes the only child
                // of the body row.
                body.invoke(composer, 0)
                // The body row is closed before the divider, so the divider is a sibling in the
                // column under the body, not inside the row.
                composer.endNode()
                DividerKt.HorizontalDivider_9IZ8Weo(companion, 0.0f, Color.Companion.getLightGray_0d7_KjU(), composer,
                        390, 2)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-1318812551)
                // Without expansion the body wraps its own height; the insets are contentPadding
                // on start, top and end and 12 dp at the bottom.
                val bodyModifier = PaddingKt.padding_qDBjuR0(SizeKt.`wrapContentHeight$default`(companion, null, false,
                        3, null), padding, padding, padding, Dp.constructor_impl(12f))
                val bodyPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0)
                val bodyKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                val bodyLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
                val bodyMaterialized = ComposedModifierKt.materializeModifier(composer, bodyModifier)
                val bodyConstructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                if (composer.getInserting()) {
                    composer.createNode(bodyConstructor)
                } else {
                    composer.useNode()
                }
                val bodyUpdater = Updater.constructor_impl(composer)
                val bodySetKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(nodeCompanion, bodyUpdater, bodyPolicy,
                        bodyUpdater, bodyLocalMap)
                if (bodyUpdater.getInserting() || bodyUpdater.rememberedValue() != bodyKeyHash) {
                    `ArraySet$$ExternalSyntheticOutline0`.m(bodySetKeyHash, bodyKeyHash, bodyUpdater, bodyKeyHash)
                }
                Updater.set_impl_2(bodyUpdater, bodyMaterialized, nodeCompanion.getSetModifier())
                body.invoke(composer, 0)
                composer.endNode()
                composer.endReplaceGroup()
            }
            // Modifiers apply outside in: contentPadding on all sides, full width, contentPadding
            // again, then 8 dp more at the end only. With contentPadding 16 the buttons sit 32 dp
            // from the start edge and 40 dp from the end edge, with 32 dp above and below.
            val buttonRowModifier = PaddingKt.`padding_qDBjuR0$default`(PaddingKt.padding_3ABfNKs(SizeKt.`fillMaxWidth$default`(
                    PaddingKt.padding_3ABfNKs(companion, padding), 0.0f, 1, null), padding), 0.0f, 0.0f,
                    Dp.constructor_impl(spacing), 0.0f, 11, null)
            val centerVertically: Alignment.Vertical = alignment.getCenterVertically()
            val buttonRowPolicy: MeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getEnd(), centerVertically, composer, 54)
            val buttonRowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
            val buttonRowLocalMap: CompositionLocalMap = composer.getCurrentCompositionLocalMap()
            val buttonRowMaterialized = ComposedModifierKt.materializeModifier(composer, buttonRowModifier)
            val buttonRowConstructor: Function0<ComposeUiNode> = nodeCompanion.getConstructor()
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.getInserting()) {
                composer.createNode(buttonRowConstructor)
            } else {
                composer.useNode()
            }
            val buttonRowUpdater = Updater.constructor_impl(composer)
            val buttonRowSetKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(nodeCompanion, buttonRowUpdater,
                    buttonRowPolicy, buttonRowUpdater, buttonRowLocalMap)
            if (buttonRowUpdater.getInserting() || buttonRowUpdater.rememberedValue() != buttonRowKeyHash) {
                `ArraySet$$ExternalSyntheticOutline0`.m(buttonRowSetKeyHash, buttonRowKeyHash, buttonRowUpdater,
                        buttonRowKeyHash)
            }
            Updater.set_impl_2(buttonRowUpdater, buttonRowMaterialized, nodeCompanion.getSetModifier())
            // Three slots in order: firstButton, a slot given null, then lastButton;
            // DialogButtonText decides what each one draws.
            DialogComposableKt.DialogButtonText(null, firstButton, composer, 0)
            DialogComposableKt.DialogButtonText(null, null, composer, 0)
            DialogComposableKt.DialogButtonText(null, lastButton, composer, 0)
            // The first endNode closes the button row and the second closes the column opened at
            // the top; node starts and ends pair in reverse order.
            composer.endNode()
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping keeps the column and all its children exactly as they were last emitted.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
