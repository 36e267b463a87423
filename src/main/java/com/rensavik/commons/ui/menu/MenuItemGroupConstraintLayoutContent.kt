/*
 * Lays out one menu row inside a ConstraintLayout scope and picks one of three layouts: a button
 * (icon centred above a centred label), the item's own custom content, or a standard row with a
 * leading icon, an optional trailing action icon and a one-line label between them. The class is
 * itself the composable content lambda. Each run writes the tracker state, resets the scope,
 * rebuilds every constraint, and adds a divider when another item follows in the group. If the
 * scope's helper hash changed, it calls onHelpersChanged once composition commits.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.Label
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.ui.theme.CustomColorsPalette

import kotlin.jvm.internal.Ref

/**
 * Passed where ConstraintLayout content is expected. Apart from the scope, only itemState is
 * written, by replacing the object held in that Ref.
 */
private class MenuItemGroupConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val item: HornetMenuItem,
    private val spacing: Dp,
    private val itemState: Ref.ObjectRef<HornetMenuItem.State>,
    private val grouping: MenuItemGrouping,
    private val dividerColor: Int,
    private val palette: CustomColorsPalette,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Saved before reset so the check at the end can compare this pass's helpers with the
        // previous pass.
        val helpersHashCode = scope.helpersHashCode
        // Clears the previous pass's references, so createRefs below starts from a fresh set each
        // run.
        scope.reset()
        with(scope) {
            // All four references are created on every pass, even when a branch constrains only
            // some of them.
            val (iconRef, actionIconRef, labelRef, dividerRef) = scope.createRefs()
            // A ClickableMenuItem with isButton false falls through to the standard row in the
            // last branch.
            if (item is HornetMenuItem.ClickableMenuItem && item.isButton) {
                // Button mode needs a fifth reference for its label, separate from labelRef.
                val (buttonLabelRef) = scope.createRefs()
                Box(
                    modifier = Modifier
                        .padding(vertical = spacing)
                        .size(40.dp, 28.dp)
                        .constrainAs(
                            iconRef,
                        ) {
                            // The icon is pinned to the top and centred over the label, while the
                            // label sits at the bottom, so the icon stacks above the text.
                            top.linkTo(parent.top)
                            centerHorizontallyTo(buttonLabelRef)
                        },
                ) {
                    // With no icon, the 40×28 box is still laid out and keeps its space empty.
                    item.icon?.let {
                        Image(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxSize(),
                            painter = painterResource(id = it),
                            contentDescription = item.id.toString(),
                            colorFilter = ColorFilter.tint(item.iconColor),
                        )
                    }
                }

                TextNoPadding(
                    text = item.label,
                    modifier = Modifier
                        .constrainAs(buttonLabelRef) {
                            centerHorizontallyTo(parent)
                            bottom.linkTo(parent.bottom)
                        },
                    color = item.labelColor,
                    style = HornetFontStyle.Header,
                    textAlign = TextAlign.Center,
                )
                // Replaces the shared State with a copy that carries this item's anchor callback,
                // so the holder of the Ref can later set the pop-up anchor.
                itemState.element = itemState.element.copy(setPopUpAnchorToTopStart = item::setPopUpAnchorToTopStart)
            } else if (item is HornetMenuItem.CustomMenuItem) {
                // Custom content is composed inside this scope; this class gives it no
                // constraints.
                item.content.invoke()
            } else {
                Box(
                    modifier = Modifier
                        .padding(vertical = spacing)
                        .size(52.dp, 32.dp)
                        .constrainAs(
                            iconRef,
                        ) {
                            // Linking top and bottom to the parent centres the 52×32 icon box
                            // vertically, 24dp in from the start.
                            start.linkTo(parent.start, 24.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                ) {
                    item.icon?.let {
                        Icon(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .height(30.dp)
                                .width(30.dp),
                            painter = painterResource(id = it),
                            contentDescription = item.id.toString(),
                            tint = item.iconColor,
                        )
                    }
                }

                // Without an actionIcon nothing is emitted here, and the label's end falls back to
                // the parent.
                item.actionIcon?.let {
                    Box(
                        modifier = Modifier
                            .size(36.dp, 18.dp)
                            .constrainAs(actionIconRef) {
                                end.linkTo(parent.end, 16.dp)
                            },
                    ) {
                        Icon(
                            modifier = Modifier
                                .align(Alignment.Center),
                            painter = painterResource(id = it),
                            contentDescription = "${item.id}_ACTION",
                            tint = item.actionIconColor,
                        )
                    }
                }

                ConstraintLayout(
                    modifier = Modifier
                        .constrainAs(labelRef) {
                            start.linkTo(iconRef.end, 24.dp)
                            // With an action icon, the label ends 16dp before that icon's start;
                            // without one, it ends 24dp before the parent's end.
                            if (item.actionIcon != null) {
                                end.linkTo(actionIconRef.start, 16.dp)
                            } else {
                                end.linkTo(parent.end, 24.dp)
                            }
                            // The width spans exactly the gap between those two anchors, so the
                            // full-width, one-line Label ellipsizes text that does not fit.
                            width = Dimension.fillToConstraints
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(vertical = spacing),
                ) {
                    Label(
                        modifier = Modifier
                            .fillMaxWidth(),
                        label = item.label,
                        textAlign = TextAlign.Start,
                        style = item.style,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = item.labelColor,
                    )
                }
            }

            // Items followed by another item in the group get a divider under the label.
            if (grouping == MenuItemGrouping.START || grouping == MenuItemGrouping.MIDDLE) {
                HorizontalDivider(
                    color = colorResource(dividerColor),
                    thickness = 0.5f.dp,
                    modifier = Modifier
                        .constrainAs(dividerRef) {
                            // Top and bottom both link to the label's bottom edge, which centres
                            // the 0.5dp line on that edge; it spans only the label's width, not
                            // the whole row.
                            bottom.linkTo(labelRef.bottom)
                            start.linkTo(labelRef.start)
                            end.linkTo(labelRef.end)
                            top.linkTo(labelRef.bottom)
                        },
                )
            }
        }

        // A changed hash means the helpers differ from the last pass.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until this composition has been applied, so it is not
            // run while composition is still in progress.
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
