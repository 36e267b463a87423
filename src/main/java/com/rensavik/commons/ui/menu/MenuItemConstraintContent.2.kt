/*
 * Builds one menu row inside a ConstraintLayout scope and publishes the row's tap behaviour to the
 * caller. Each composition signals the tracker, clears the scope's old constraints, and creates
 * two refs. It places the item-specific value against the end edge, then places the title column
 * relative to that value. Along the way it writes a tap action into the shared `itemState` holder.
 * If the scope's helper hash changed during this pass, it reports that after composition.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.ui.TextEntryDialog
import com.rensavik.commons.ui.components.HornetSwitchCompose
import com.rensavik.commons.ui.theme.CustomColorsPalette

import kotlin.jvm.internal.Ref

/**
 * ConstraintLayout content of a menu item row: the label and optional description on the start side,
 * the item-specific value (action label, switch, text value or custom content) on the end side.
 */
internal class MenuItemConstraintContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val item: HornetMenuItem,
    val itemState: Ref.ObjectRef<HornetMenuItem.State>,
    val palette: CustomColorsPalette
): (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // Writing this state notifies anything reading `contentTracker` that the content has
        // recomposed.
        contentTracker.value = Unit
        // The hash is captured before `reset` so the check at the end can tell whether this pass
        // created different helpers.
        val helpersHashCode = scope.helpersHashCode
        // Clears the constraints from the previous pass, so refs and constraints are rebuilt from
        // scratch each time.
        scope.reset()
        val (titleRef, valueRef) = scope.createRefs()
        val currentItem = item
        with(scope) {
            // `CustomMenuItem` only emits its own content. It neither constrains `valueRef` nor
            // sets an action.
            when (currentItem) {
                is HornetMenuItem.ClickableMenuItem -> {
                    Box(modifier = Modifier
                        .wrapContentWidth()
                        .constrainAs(valueRef) {
                            // Each value branch pins its element 8dp from the parent's top, bottom
                            // and end edges.
                            top.linkTo(parent.top, margin = 8.dp)
                            bottom.linkTo(parent.bottom, margin = 8.dp)
                            end.linkTo(parent.end, margin = 8.dp)
                        }, contentAlignment = Alignment.TopStart
                    ) {
                        TextNoPadding(
                            text = currentItem.actionLabel ?: "",
                            color = currentItem.actionLabelColor ?: Color.Unspecified,
                            style = HornetFontStyle.MediumHeader,
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                    // Only the action field of the shared state is replaced. It is rebuilt on
                    // every composition, so it always calls the current item's `onClick`.
                    itemState.element = itemState.element.copy(action = { currentItem.onClick() })
                }
                is HornetMenuItem.ToggleMenuItem -> {
                    // The switch is disabled when there is no `onChanged` callback.
                    HornetSwitchCompose(
                        checked = currentItem.state,
                        onCheckedChange = currentItem.onChanged,
                        modifier = Modifier.constrainAs(valueRef) {
                            top.linkTo(parent.top, margin = 8.dp)
                            bottom.linkTo(parent.bottom, margin = 8.dp)
                            end.linkTo(parent.end, margin = 8.dp)
                        },
                        enabled = currentItem.onChanged != null
                    )
                    // The row action inverts the current state. For example, `state = true` calls
                    // `onChanged(false)`, and a null callback makes it a no-op.
                    itemState.element = itemState.element.copy(action = {
                        currentItem.onChanged?.invoke(!currentItem.state)
                    })
                }
                is HornetMenuItem.TextMenuItem -> {
                    // Remembered across recompositions, this flag decides whether the edit dialog
                    // is showing.
                    val isClicked = remember { mutableStateOf(false) }
                    // While the dialog is open the text is drawn at alpha 0. It stays in the
                    // layout, so the row does not change size.
                    Text(
                        text = currentItem.value,
                        modifier = Modifier
                            .constrainAs(valueRef) {
                                top.linkTo(parent.top, margin = 8.dp)
                                bottom.linkTo(parent.bottom, margin = 8.dp)
                                end.linkTo(parent.end, margin = 8.dp)
                                // Linking the start to the title's end and filling to constraints
                                // gives the text only the space between the title and the end
                                // margin. Longer values are cut to one ellipsized line.
                                start.linkTo(titleRef.end, margin = cornerRadius)
                                width = Dimension.fillToConstraints
                            }
                            .alpha(if (isClicked.value) 0f else 1f),
                        color = palette.text04,
                        fontSize = 16.sp,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // Confirming passes the new value to `onChanged` and then closes the dialog.
                    // Cancelling closes it without calling back.
                    if (isClicked.value) {
                        TextEntryDialog(
                            title = currentItem.label,
                            value = currentItem.value,
                            isPasswordInput = currentItem.isPassword,
                            validation = currentItem.validation,
                            onCancel = { isClicked.value = false },
                            onConfirm = { newValue: String ->
                                currentItem.onChanged(newValue)
                                isClicked.value = false
                            }
                        )
                    }
                    // Tapping the row opens the dialog by setting the remembered flag.
                    itemState.element = itemState.element.copy(action = { isClicked.value = true })
                }
                is HornetMenuItem.CustomMenuItem -> {
                    currentItem.content()
                }
            }

            Column(
                modifier = Modifier.constrainAs(titleRef) {
                    // The title column's top and bottom are linked to the value's edges, so the
                    // title is vertically centred on the value rather than on the parent.
                    top.linkTo(valueRef.top)
                    bottom.linkTo(valueRef.bottom)
                    start.linkTo(parent.start, margin = 8.dp)
                },
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                TextNoPadding(
                    text = item.label,
                    color = item.getLabelColor(),
                    style = HornetFontStyle.MediumHeader
                )

                // The description line is emitted only when it is non-null.
                currentItem.description?.let { description ->
                    TextNoPadding(
                        text = description,
                        color = item.getDescriptionColor(),
                        style = HornetFontStyle.Tiny
                    )
                }
            }
        }

        // `SideEffect` runs `onHelpersChanged` only after this composition is applied, and only
        // when the helper hash changed.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
