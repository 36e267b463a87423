/*
 * Supplies row content lambdas chosen by classId. ClassIds 0 and 1 emit one TextButton per
 * DialogOption in items, and any other classId lays out overlapping square thumbnails inside a
 * BoxWithConstraints. The two button branches differ only in trace key, remembered-lambda key and
 * the flag handed to DialogComposableKtExternalSyntheticLambda14, which draws each button's
 * content. The thumbnail branch reads the box's maximum height to space the images, then emits one
 * more thumbnail from a drawable resource.
 */
package com.rensavik.commons.ui

import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import com.rensavik.commons.ui.hornetx.HornetXWidgetsKt

/**
 * Row content lambdas: dialog option buttons, or the overlapping thumbnails when [classId] is neither 0 nor 1.
 */
class DialogComposableKtExternalSyntheticLambda4(
    val items: List<*>,
    val classId: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * items is cast per branch: the button branches need DialogOption elements and the thumbnail
     * branch String? elements. A wrong element type fails with ClassCastException when the loop
     * reads it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1986630276, changed, -1,
                                "com.rensavik.commons.ui.ButtonRow.<anonymous> (DialogComposable.kt:193)")
                    }
                    // Buttons follow list order, a click runs option.getAction(), and an empty
                    // list emits no buttons. The content lambda is remembered under a fixed key,
                    // with DialogComposableKtExternalSyntheticLambda14 given 0 here and 1 in the
                    // other branch.
                    for (option in items as List<DialogOption>) {
                        ButtonKt.TextButton(option.getAction(), null, false, null, null, null, null, null, null,
                                ComposableLambdaKt.rememberComposableLambda(387475139, true,
                                DialogComposableKtExternalSyntheticLambda14(option, 0), composer, 54) as Function3<*, *, *, *>,
                                composer, 805306368, 510)
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-714091228, changed, -1,
                                "com.rensavik.commons.ui.ChoiceDialog.<anonymous>.<anonymous>.<anonymous> (DialogComposable.kt:167)")
                    }
                    for (option in items as List<DialogOption>) {
                        ButtonKt.TextButton(option.getAction(), null, false, null, null, null, null, null, null,
                                ComposableLambdaKt.rememberComposableLambda(-1109561019, true,
                                DialogComposableKtExternalSyntheticLambda14(option, 1), composer, 54) as Function3<*, *, *, *>,
                                composer, 805306368, 510)
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // When the caller left the scope bits unset, they are filled in by asking the
                // composer: 4 if the scope changed since the last composition, 2 if not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Mask 0x13 adds the scope bits, and the result equals 18 only when the scope is
                // known unchanged and the force bit is clear, which lets the composer skip.
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-923496542, changed, -1,
                                "com.rensavik.commons.ui.hornetx.HornetXThumbnailOverlap.<anonymous> (HornetXWidgets.kt:38)")
                    }
                    // Horizontal offset between two stacked thumbnails
                    val overlapStep = Dp.constructor_impl(scope.getMaxHeight_D9Ej5fM() / 1.6f)
                    val thumbnails = items
                    // Each URL thumbnail is a square as tall as the box, aligned center start and
                    // pushed away from the start edge by (size - index) steps. With maxHeight 48
                    // dp the step is 30 dp, so three URLs sit at 90, 60 and 30 dp. The first item
                    // is farthest from the start, and later items are drawn over earlier ones.
                    thumbnails.forEachIndexed { index, item ->
                        val url = item as String?
                        val companion = Modifier.Companion_3
                        val alignment = Alignment.Companion_3
                        // true is passed here and false for the drawable thumbnail; a null entry
                        // reaches HornetXBlurThumbnail as a null url.
                        HornetXWidgetsKt.HornetXBlurThumbnail(AspectRatioKt.`aspectRatio$default`(SizeKt.`fillMaxHeight$default`(
                                PaddingKt.`padding_qDBjuR0$default`(scope.align(companion, alignment.getCenterStart()),
                                Dp.constructor_impl((thumbnails.size - index) * overlapStep), 0.0f, 0.0f, 0.0f, 14,
                                null), 0.0f, 1, null), 1.0f, false, 2, null), url, true, null, composer, 384, 8)
                    }
                    // The drawable thumbnail is emitted once at the start with no offset. It is
                    // drawn after all URL thumbnails.
                    HornetXWidgetsKt.HornetXBlurThumbnail(AspectRatioKt.`aspectRatio$default`(SizeKt.`fillMaxHeight$default`(
                            scope.align(Modifier.Companion_3, Alignment.Companion_3.getCenterStart()), 0.0f, 1, null), 1.0f, false, 2, null),
                            com.rensavik.commons.R.drawable.ic_hornetx_thumbnail, false, null, composer, 0, 12)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
