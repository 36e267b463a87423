package com.rensavik.android.discover.guys.grid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Recomposes the grid state banner ([classId] 0) or the top bar (any other value)
 * with the arguments it was last called with.
 */
class GuysGridRestartLambda(
    val modifier: Modifier,
    val content: @Composable () -> Unit,
    val changed: Int,
    val classId: Int,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        val composer = arg0 as Composer
        // The incoming flags are only type-checked. The stored changed value is what gets passed
        // on.
        arg1 as Int
        val restart: @Composable () -> Unit = {
            when (classId) {
                0 -> GridStateBanner(modifier, content)
                else -> TopBar(modifier, content)
            }
        }
        // A composable lambda runs as (Composer, Int) once compiled
        val body = restart as (Composer, Int) -> Unit
        // Setting bit 0 of changed forces the body to run instead of skipping on unchanged inputs.
        body(composer, changed or 1)
        return Unit
    }
}
