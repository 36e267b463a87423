/*
 * Shows Compose content as a modal bottom sheet over an Activity by adding a ComposeView to a view
 * group and removing it again once the sheet has been hidden. showAsBottomSheet finds the content
 * container and passes it to addContentToView, which creates the ComposeView, sets
 * BottomSheetWrapper as its content and attaches it. The wrapper owns the sheet state. An effect
 * keyed on the sheet's current value shows the sheet the first time it is Hidden and detaches the
 * view the next time. Content receives a flag saying whether the sheet has been opened, plus a
 * callback that hides it.
 */
package com.rensavik.commons.utils

import android.app.Activity
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetWrapper(
    parent: ViewGroup,
    composeView: ComposeView,
    initialValueHidden: SheetValue,
    skipPartiallyExpandedState: Boolean,
    confirmValueChange: (SheetValue) -> Boolean,
    sheetContent: @Composable (isSheetOpened: Boolean, onSheetClose: () -> Unit) -> Unit
) {
    HornetTheme(false) {
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = skipPartiallyExpandedState,
            confirmValueChange = confirmValueChange
        )

        val coroutineScope = rememberCoroutineScope()
        // Starts false, turns true when the effect first calls show(), and goes back to false when
        // the sheet is hidden again; it doubles as the isSheetOpened flag passed to sheetContent.
        var shouldBeVisible by remember {
            mutableStateOf(false)
        }

        val modalBottomSheetModifier = Modifier
            .padding(0.dp)
            .nestedScroll(remember {
                object : NestedScrollConnection {
                    /**
                     * Returning Offset.Zero consumes nothing, so every pre-scroll delta passes on
                     * to the sheet and its children unchanged.
                     */
                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                        return Offset.Zero
                    }
                }
            })

        // Dismissal is not handled here; any way of hiding the sheet changes currentValue, and the
        // effect below reacts to that.
        ModalBottomSheet(
            onDismissRequest = {},
            sheetState = sheetState,
            modifier = modalBottomSheetModifier,
            containerColor = LocalPalette.current.background01
        ) {
            // The close callback only animates the sheet to Hidden; removing the view is left to
            // the effect.
            sheetContent(shouldBeVisible) {
                coroutineScope.launch {
                    sheetState.hide()
                }
            }
        }

        // While this composition is active, back presses hide the sheet instead of reaching the
        // activity.
        BackHandler {
            coroutineScope.launch {
                sheetState.hide()
            }
        }

        // For example, with skipPartiallyExpanded true the value starts Hidden with
        // shouldBeVisible false, so show() moves it to Expanded; on closing it is Hidden with
        // shouldBeVisible true, so the view is removed after 150 ms. Any other value does nothing.
        LaunchedEffect(sheetState.currentValue) {
            when {
                sheetState.currentValue == SheetValue.Hidden -> {
                    // The sheet starts hidden: the first time it is shown, afterwards hiding removes it
                    if (shouldBeVisible) {
                        shouldBeVisible = false
                        // wait for the hide animation (150ms) to finish and then remove the view
                        delay(150)
                        parent.removeView(composeView)
                    } else {
                        shouldBeVisible = true
                        sheetState.show()
                    }
                }
            }
        }
    }

}

@OptIn(ExperimentalMaterial3Api::class)
fun addContentToView(
    viewGroup: ViewGroup,
    initialValueHidden: SheetValue,
    skipPartiallyExpandedState: Boolean,
    confirmValueChange: (SheetValue) -> Boolean,
    sheetContent: @Composable (isSheetOpened: Boolean, onSheetClose: () -> Unit) -> Unit
) {
    // The view takes the parent's context, so the sheet composes against the same Activity.
    val composeView = ComposeView(viewGroup.context)

    composeView.setContent {
        HornetTheme(false) {
            BottomSheetWrapper(
                parent = viewGroup,
                composeView = composeView,
                initialValueHidden = initialValueHidden,
                skipPartiallyExpandedState = skipPartiallyExpandedState,
                confirmValueChange = confirmValueChange,
                sheetContent = sheetContent
            )
        }
    }

    // The view is appended after the existing children, so it sits on top of them in the parent.
    viewGroup.addView(composeView)
}

/**
 * Each call adds a separate ComposeView and sheet, which opens straight to Expanded and accepts
 * every state change.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun Activity.showAsBottomSheet(
    initialValue: SheetValue = SheetValue.Hidden,
    content: @Composable (isSheetOpened: Boolean, onSheetClose: () -> Unit) -> Unit
) {
    val android: ViewGroup = findViewById(android.R.id.content)
    addContentToView(
        viewGroup = android,
        initialValueHidden = initialValue,
        skipPartiallyExpandedState = true,
        confirmValueChange = { true },
        sheetContent = content
    )
}
