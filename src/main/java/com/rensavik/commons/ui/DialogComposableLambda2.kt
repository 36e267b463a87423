/*
 * Builds the outer layer of a dialog. The composable branch emits one layout node by hand: a
 * full-width box centering its child, holding a Material3 Surface in containerColor. The surface's
 * content is a HornetDialogSurfaceContent wrapped around the same content function. The other
 * branch composes nothing; it hands both stored values to an external measure block. The emission
 * steps must run in order: open the node, set the measure policy and locals, write the key hash,
 * set the modifier, emit children, then close the node.
 */
package com.rensavik.commons.ui

import androidx.collection.`ArraySet$$ExternalSyntheticOutline0`
import androidx.compose.animation.`ChangeSize$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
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
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.test.`$r8$lambda$KLliOVqUoxexl_Tsh5lkJycqPGw`
import androidx.compose.ui.unit.Constraints

/**
 * [classId] 0 draws the HornetDialog container: a centered full-width box holding a surface in
 * [containerColor]; any other value runs the forced-size measure block.
 */
class HornetDialogContainer(
    val containerColor: Long,
    val content: (Any?, Any?) -> Any?,
    val classId: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = first as Composer
                val changed = second as Int
                // Skip check: when shouldExecute says the inputs are unchanged, nothing below runs
                // and skipToGroupEnd keeps the previous box and surface.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1972908798, changed, -1, "com.rensavik.commons.ui.HornetDialog.<anonymous> (DialogComposable.kt:232)")
                    }
                    val companion = Modifier
                    val modifier = companion.fillMaxWidth()
                    // The box centers its single child, and false means the child does not take
                    // the box's minimum size from the constraints.
                    val policy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    // This hash is compared with the remembered value below, so the node's key
                    // hash is written only on insertion or when it differs.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // startReusableNode opens the node group. On first composition a new
                    // ComposeUiNode is created; on later compositions the existing node is reused.
                    // endNode below must close this group.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    // The shared helper sets the box measure policy and the current composition
                    // locals on the node and returns the setter used for the key hash.
                    val setCompositeKeyHash = `ChangeSize$$ExternalSyntheticOutline0`.m(ComposeUiNode, composer, policy,
                        composer, currentCompositionLocalMap)
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        `ArraySet$$ExternalSyntheticOutline0`.m(setCompositeKeyHash, hashCode, composer, hashCode)
                    }
                    // The materialized full-width modifier is applied after the key hash, so the
                    // outer box spans the available width.
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    // The surface wraps its content in both directions, so its size comes from the
                    // content while the outer box centers it.
                    val surfaceModifier = companion.wrapContentWidth().wrapContentHeight()
                    // Shape and elevation are not parameters here. They come from the theme's
                    // large shape and the AlertDialogDefaults tonal elevation.
                    val large = MaterialTheme.getShapes(composer, MaterialTheme.`$stable`).large
                    val tonalElevation = AlertDialogDefaults.TonalElevation
                    // Remembering the content lambda under a fixed key gives Surface the same
                    // lambda object across recompositions of this group.
                    val lambda = rememberComposableLambda(-1475024191, true,
                        HornetDialogSurfaceContent(content, 0), composer, 54)
                    Surface(surfaceModifier, large, containerColor, 0L, tonalElevation, 0.0f, null, lambda, composer,
                        12582918, 104)
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val scope = first as SubcomposeMeasureScope
                val constraints = second as Constraints
                // The measure branch forwards containerColor, content, the scope and the
                // constraints to the external lambda and returns its result unchanged.
                return `$r8$lambda$KLliOVqUoxexl_Tsh5lkJycqPGw`(containerColor, content, scope, constraints)
            }
        }
    }
}
