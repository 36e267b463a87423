package com.rensavik.commons.ui.menu

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rensavik.commons.R
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.utils.rippleClickable

val cornerRadius = 12.dp

@Composable
fun MenuItemContainer(
    modifier: Modifier,
    grouping: MenuItemGrouping,
    color: Color,
    content: @Composable BoxScope.() -> Unit
) {
    // Only the background takes the grouping shape here. Callers clip the modifier to the same
    // shape so that the ripple does not spill past the rounded corners.
    Box(
        modifier = modifier
            .background(color, grouping.shape)
            .fillMaxWidth(),
        content = content
    )
}

@Composable
fun MenuItemGroup(
    modifier: Modifier = Modifier,
    category: HornetMenuCategory,
    list: List<HornetMenuItem>,
    @ColorRes colorRes: Int = R.color.flat_grey_04,
    spacing: Dp = 8.dp,
) {
    val palette = LocalPalette.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A category's custom content replaces its title. The title text is drawn only when
        // content is null.
        category.content?.let { content ->
            content()
        } ?: run {
            category.title?.let { title ->
                Text(
                    modifier = Modifier.padding(start = 6.dp, bottom = 6.dp),
                    text = title,
                    color = palette.text04,
                    letterSpacing = 0.2.sp,
                )
            }
        }
        Column(
            modifier = Modifier,
        ) {
            list.forEachIndexed { index, item ->
                val grouping = if (list.size == 1) {
                    MenuItemGrouping.SINGLE
                } else if (index == 0) {
                    MenuItemGrouping.START
                } else if (index == list.size - 1) {
                    MenuItemGrouping.END
                } else {
                    MenuItemGrouping.MIDDLE
                }
                // This state is remembered by its position in the loop, not by the item.
                // Reordering or removing items moves switch state onto other rows.
                val state = remember { HornetMenuItem.State() }

                // A direct background colour wins over the resource id. When both are null, the
                // `!!` throws.
                MenuItemContainer(
                    modifier = Modifier
                        .clip(grouping.shape)
                        .rippleClickable { state.onClick() },
                    grouping = grouping,
                    color = item._backgroundColor ?: colorResource(item._backgroundColorId!!),
                    content = {
                        Row(
                            modifier = Modifier
                                .padding(start = spacing, top = spacing, end = spacing, bottom = spacing),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(spacing)
                        ) {
                            // The icon is drawn only when an icon id and some colour are both set.
                            // A direct colour takes precedence over the colour resource.
                            if ((item._iconColor != null || item._iconColorId != null) && item._iconId != null)
                                Icon(
                                    imageVector = ImageVector.vectorResource(item._iconId!!),
                                    contentDescription = item.contentDescription,
                                    tint = if (item._iconColor != null) item._iconColor!!
                                    else colorResource(item._iconColorId!!)
                                )

                            // The weight lets the text take the free width, which pushes the arrow
                            // to the end of the row.
                            if ((item._itemColor != null || item._itemColorId != null) && item.itemText != null) {
                                Text(
                                    text = item.itemText!!,
                                    modifier = Modifier
                                        .weight(1f),
                                    color = if (item._itemColor != null) item._itemColor!!
                                    else colorResource(item._itemColorId!!)
                                )
                            }

                            // The arrow uses the group's colour resource, not any per-item colour.
                            if (item.showRightArrow) Icon(
                                modifier = Modifier.padding(end = spacing),
                                imageVector = Icons.Filled.KeyboardArrowRight,
                                contentDescription = null,
                                tint = colorResource(colorRes)
                            )
                        }
                        if (item.showSwitch) {
                            // The switch sits in the Box on top of the row, aligned to the end,
                            // rather than inside the row.
                            Row(
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(end = spacing),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Switch(
                                    checked = state.onOff.value,
                                    onCheckedChange = { state.onOff.value = it }
                                )
                            }
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun build(builder: HornetMenu.Builder, modifier: Modifier, spacing: Dp = 20.dp) {
    // This runs before categories is read, on every recomposition.
    builder.finalizeItem()
    Column(
        modifier = modifier
            .background(LocalPalette.current.background01),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Categories without items are skipped, so no title is drawn with nothing under it.
        builder.categories.filter { listIToV -> listIToV.second.size > 0 }
            .forEach { pair ->
                MenuItemGroup(category = pair.first, list = pair.second)
            }
    }
}
