/*
 * Draws one row of a grouped menu inside a constraint layout scope. Each row is one of three
 * forms: a centered icon and label button, caller-supplied custom content, or an icon with a label
 * and an optional trailing action icon. While composing, the row writes to state it shares with
 * its caller: it marks the content tracker, sets the composition source, and stores the item's
 * click action in itemState. Rows grouped as START or MIDDLE also get a thin divider. After
 * composition commits, a side effect signals the channel whenever the start and end flags are both
 * true.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.ui.theme.CustomColorsPalette

import kotlin.jvm.internal.Ref.ObjectRef

import kotlinx.coroutines.channels.Channel

/**
 * Bundles what one row needs so invoke can be called as a composable lambda; the MutableState, Ref
 * and ObjectRef parameters are shared with the caller, which sees what invoke writes into them.
 */
internal class MenuItemGroupConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Boolean>,
    private val end: MutableState<Boolean>,
    private val item: HornetMenuItem,
    private val spacing: Dp,
    private val itemState: ObjectRef<HornetMenuItem.State>,
    private val grouping: MenuItemGrouping,
    private val dividerColor: Int,
    private val palette: CustomColorsPalette,
) {

    @Composable
    operator fun invoke() {
        // Records that this layout pass was triggered by the content itself
        contentTracker.value = Unit
        // Only an Unknown source is replaced with Content; any other value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        with(scope) {
            // Clearing the scope first means each composition builds its constraints from fresh
            // references instead of adding to the previous set.
            reset()
            val (iconRef, actionIconRef, customLayoutRef, dividerRef) = createRefs()

            when {
                // Button form: the label is pinned to the parent and the icon box is centered on
                // the label, so the two are drawn over the same spot.
                item is HornetMenuItem.ClickableMenuItem && item.isButton -> {
                    // A second createRefs call supplies buttonRef; only its first reference is
                    // given a composable.
                    @Suppress("UNUSED_VARIABLE")
                    val (buttonRef, unusedRef1, unusedRef2, unusedRef3) = createRefs()
                    Box(
                        modifier = Modifier
                            .padding(vertical = spacing)
                            .size(40.dp, 28.dp)
                            .constrainAs(iconRef) {
                                // Linking the vertical center and both horizontal edges to
                                // buttonRef puts the 40 by 28 dp box over the middle of the label.
                                centerVerticallyTo(buttonRef)
                                start.linkTo(buttonRef.start)
                                end.linkTo(buttonRef.end)
                            }
                    ) {
                        item.icon?.let { iconId ->
                            Image(
                                painter = painterResource(iconId),
                                contentDescription = item.id.toString(),
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .fillMaxSize(),
                                colorFilter = ColorFilter.tint(color = item.getIconColor())
                            )
                        }
                    }
                    TextNoPadding(
                        item.label,
                        Modifier
                            .constrainAs(buttonRef) {
                                // Linking both the absolute and the relative edges to the parent
                                // centers the wrap-content label horizontally, with a 6 dp top
                                // margin and a 4 dp bottom margin.
                                absoluteLeft.linkTo(parent.absoluteLeft)
                                start.linkTo(parent.start)
                                top.linkTo(parent.top, 6.dp)
                                absoluteRight.linkTo(parent.absoluteRight)
                                end.linkTo(parent.end)
                                bottom.linkTo(parent.bottom, 4.dp)
                                width = Dimension.wrapContent
                                height = Dimension.wrapContent
                            },
                        item.getLabelColor(),
                        HornetFontStyle.Header,
                        TextAlign.Center,
                    )
                    // Only itemAction is replaced in the shared state; the stored lambda calls
                    // item.action each time it runs.
                    itemState.element = itemState.element.copy(itemAction = { item.action() })
                }

                // Custom items emit their own content, and none of the icon, label or divider-area
                // constraints of the other forms apply to them.
                item is HornetMenuItem.CustomMenuItem -> {
                    item.content()
                }

                else -> {
                    // Default form: a 52 by 32 dp icon slot sits 20 dp from the start, and the
                    // label area fills the space after it.
                    Box(
                        modifier = Modifier
                            .padding(vertical = spacing)
                            .size(52.dp, 32.dp)
                            .constrainAs(iconRef) {
                                centerVerticallyTo(parent)
                                start.linkTo(parent.start, 20.dp)
                            }
                    ) {
                        item.icon?.let { iconId ->
                            Icon(
                                painter = painterResource(iconId),
                                contentDescription = item.id.toString(),
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .height(30.dp)
                                    .width(30.dp),
                                tint = item.getIconColor()
                            )
                        }
                    }
                    // The action icon box is composed only when actionIcon is set, which is why
                    // the label area's end constraint checks the same condition.
                    item.actionIcon?.let { actionIconId ->
                        Box(
                            modifier = Modifier
                                .size(36.dp, 18.dp)
                                .constrainAs(actionIconRef) {
                                    centerVerticallyTo(parent)
                                    end.linkTo(parent.end, 20.dp)
                                }
                        ) {
                            Icon(
                                painter = painterResource(actionIconId),
                                contentDescription = "${item.id}_ACTION",
                                modifier = Modifier.align(Alignment.Center),
                                tint = item.getActionIconColor()
                            )
                        }
                    }
                    // The label lives in a nested ConstraintLayout that shares the icon's top and
                    // bottom; fillToConstraints makes its width exactly the gap between the icon's
                    // end and the chosen end anchor.
                    ConstraintLayout(
                        modifier = Modifier
                            .constrainAs(customLayoutRef) {
                                start.linkTo(iconRef.end)
                                top.linkTo(iconRef.top)
                                bottom.linkTo(iconRef.bottom)
                                if (item.actionIcon != null) {
                                    // With an action icon the label area stops at the icon's
                                    // start; without one it stops 20 dp before the parent's end.
                                    end.linkTo(actionIconRef.start)
                                } else {
                                    end.linkTo(parent.end, 20.dp)
                                }
                                width = Dimension.fillToConstraints
                            }
                            .padding(vertical = spacing)
                    ) {
                        val labelRef = createRef()
                        // Only clickable items get a label and a stored action; other items in
                        // this branch leave the label area empty and itemState unchanged.
                        if (item is HornetMenuItem.ClickableMenuItem) {
                            TextNoPadding(
                                item.label,
                                Modifier.constrainAs(labelRef) {
                                    centerVerticallyTo(parent)
                                    start.linkTo(parent.start)
                                },
                                palette.primaryHornetOnThemeTextColor,
                                HornetFontStyle.Header,
                            )
                            itemState.element = itemState.element.copy(itemAction = { item.action() })
                        }
                    }
                }
            }

            // START and MIDDLE rows draw a 0.5 dp divider, while any other grouping value draws
            // none.
            when (grouping) {
                MenuItemGrouping.START, MenuItemGrouping.MIDDLE -> {
                    HorizontalDivider(
                        modifier = Modifier
                            .constrainAs(dividerRef) {
                                // Top and bottom both link to the label area's bottom, so the 0.5
                                // dp line sits on that edge and is aligned to the label area's
                                // end.
                                top.linkTo(customLayoutRef.bottom)
                                absoluteRight.linkTo(customLayoutRef.absoluteRight)
                                end.linkTo(customLayoutRef.end)
                                bottom.linkTo(customLayoutRef.bottom)
                                width = Dimension.fillToConstraints
                                height = Dimension.value(0.5.dp)
                            },
                        thickness = 0.5.dp,
                        color = colorResource(id = dividerColor),
                    )
                }

                else -> {
                }
            }
        }
        // SideEffect runs after every successful composition, so the channel gets one signal per
        // recomposition while both flags are true; trySend never suspends and reports a full or
        // closed channel through its result instead of throwing.
        SideEffect {
            if (start.value && end.value) {
                channel.trySend(Unit)
            }
        }
    }
}
