/*
 * Composes one menu row inside a ConstraintLayout scope: an action element chosen by the item's
 * kind, with a label column constrained below it. Each kind except CustomMenuItem also stores into
 * itemState a copy built with a lambda that performs that kind's action: clicking, toggling or
 * opening the edit dialog. After composition, a side effect sends the scope through the channel
 * once both start and end hold values.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.ui.TextEntryDialog
import com.rensavik.commons.ui.components.HornetSwitchCompose
import com.rensavik.commons.ui.theme.CustomColorsPalette
import kotlinx.coroutines.channels.Channel

@Composable
fun MenuItemConstraintContent(
    contentTracker: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    channel: Channel<Any>,
    start: MutableState<Any?>,
    end: MutableState<Any?>,
    item: HornetMenuItem,
    itemState: Ref<HornetMenuItem.State>,
    palette: CustomColorsPalette
) {
    // The measure policy reads contentTracker, so this write makes every recomposition of this
    // content lead to a fresh measure pass.
    contentTracker.value = Unit
    // Only an Unknown source is replaced, so a source that was set elsewhere is kept.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    val scope = scope
    // Resetting before createRefs means every recomposition creates its refs from a cleared scope.
    scope.reset()
    // actionLabelTitle is for the kind-specific element at the top, and label is for the text
    // column beneath it.
    val (label, actionLabelTitle) = scope.createRefs()
    with(scope) {
        when (item) {
            is HornetMenuItem.ClickableMenuItem -> {
                Box(
                    modifier = Modifier
                        .wrapContentWidth()
                        .constrainAs(actionLabelTitle) {
                            top.linkTo(parent.top)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    TextNoPadding(
                        item.actionLabel ?: "",
                        modifier = Modifier.align(Alignment.Center),
                        color = item.actionLabelColor ?: Color.Unspecified,
                        style = HornetFontStyle.MediumHeader
                    )
                }

                // itemState must already hold a value, because the !! throws on null; the copy's
                // lambda calls item.onClick().
                itemState.value = itemState.value!!.copy {
                    item.onClick()
                }
            }
            is HornetMenuItem.ToggleMenuItem -> {
                HornetSwitchCompose(
                    modifier = Modifier
                        .constrainAs(actionLabelTitle) {
                            top.linkTo(parent.top)
                        },
                    checked = item.state,
                    onCheckedChange = item.onChanged,
                    enabled = item.onChanged != null
                )

                itemState.value = itemState.value!!.copy {
                    // The stored action asks for the opposite of the current state, so state true
                    // calls onChanged(false); when onChanged is null, the safe call does nothing.
                    item.onChanged?.invoke(!item.state)
                }
            }
            is HornetMenuItem.TextMenuItem -> {
                // Dialog visibility is remembered across recompositions and starts hidden.
                val (showEditDialog, setEditDialog) = remember { mutableStateOf(false) }
                // While the dialog is open, alpha drops to 0, so the value keeps its place in the
                // layout but cannot be seen.
                androidx.compose.material3.Text(
                    text = item.value,
                    modifier = Modifier
                        .constrainAs(actionLabelTitle) {
                            top.linkTo(parent.top)
                            this.start.linkTo(label.end)
                        }
                        .alpha(if (showEditDialog) 0f else 1f),
                    color = palette.text04,
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    textAlign = TextAlign.End,
                )

                // Dismiss and confirm both close the dialog; confirm first passes the entered text
                // to item.onConfirm.
                if (showEditDialog) {
                    TextEntryDialog(
                        label = item.label,
                        value = item.value,
                        isPassword = item.isPassword,
                        validation = item.validation,
                        onDismiss = { setEditDialog(false) },
                        onConfirm = {
                            item.onConfirm(it)
                            setEditDialog(false)
                        }
                    )
                }

                // The stored action only opens the dialog; the value changes only through
                // onConfirm.
                itemState.value = itemState.value!!.copy {
                    setEditDialog(true)
                }
            }
            is HornetMenuItem.CustomMenuItem -> {
                // Custom content is invoked as given; nothing is constrained to actionLabelTitle
                // for this kind.
                item.content.invoke()
            }
        }

        Column(
            modifier = Modifier.constrainAs(label) {
                top.linkTo(actionLabelTitle.bottom)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextNoPadding(
                item.label,
                Modifier,
                color = item.getLabelColor(),
                style = HornetFontStyle.MediumHeader
            )

            // Copying description into a local allows the smart cast to non-null, so the second
            // line appears only when a description exists.
            val description = item.description
            if (description != null) {
                TextNoPadding(
                    description,
                    Modifier,
                    color = item.getDescriptionColor(),
                    style = HornetFontStyle.Tiny
                )
            }
        }
    }

    // Notifies the layout once both anchors are known after composition
    SideEffect {
        // The scope is sent only when both values are non-null; trySend does not suspend, and its
        // result is not checked.
        if (start.value != null && end.value != null) {
            channel.trySend(scope)
        }
    }
}
