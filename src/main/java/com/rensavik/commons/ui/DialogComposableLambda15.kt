/*
 * Holds one two-argument function and runs it in one of two ways picked by classId. In the
 * composable branch, the function is the surface's inner content and is handed to a shared helper
 * after the skip check. In the other branch, the function is a parser called with a string and a
 * start position, and the wrapper turns a parse failure into a normal return value.
 */
package com.rensavik.commons.ui

import androidx.compose.foundation.text.`BasicTextFieldKt$DefaultTextFieldDecorator$1$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import aws.smithy.kotlin.runtime.time.ParseException
import aws.smithy.kotlin.runtime.time.ParseResult

/**
 * [classId] 0 draws the HornetDialog surface content; any other value wraps a parser so that a
 * [ParseException] yields an empty [ParseResult] at the given position.
 */
class HornetDialogSurfaceContent(
    val function: (Any?, Any?) -> Any?,
    val classId: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = first as Composer
                val changed = second as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1475024191, changed, -1, "com.rensavik.commons.ui.HornetDialog.<anonymous>.<anonymous>.<anonymous> (DialogComposable.kt:239)")
                    }
                    // The helper's boolean answer decides whether traceEventEnd runs here. The
                    // helper receives the composer and the stored content function.
                    if (`BasicTextFieldKt$DefaultTextFieldDecorator$1$$ExternalSyntheticOutline0`.m(composer, 0, function)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val str = first as String
                val position = second as Int
                // Only ParseException is caught. Any other exception still reaches the caller, and
                // so does a ClassCastException when the function returns something that is not a
                // ParseResult.
                val result: ParseResult<*> = try {
                    function.invoke(str, position) as ParseResult<*>
                } catch (e: ParseException) {
                    // Example: a parse starting at position 5 that throws returns ParseResult(5,
                    // null). The caller gets back the same position it passed in, with no value.
                    ParseResult(position, null)
                }
                return result
            }
        }
    }
}
