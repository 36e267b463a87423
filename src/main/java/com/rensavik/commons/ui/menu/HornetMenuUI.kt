/*
 * Renders a grouped, settings-style menu in Jetpack Compose from a HornetMenu.Builder. build calls
 * finalizeItem on the builder and then draws each category that has items as a MenuItemGroup. Each
 * group draws its header and stacks its items in containers whose shape depends on the item's
 * position, so neighbouring rows form one rounded block. MenuItemRow chooses the trailing control
 * by item subtype. Toggle and text rows keep local state keyed on the item's id and incoming
 * value, so a new value from the caller replaces what the user typed or toggled.
 */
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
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

/**
 * Fills the width and paints the item's colour in the grouping's shape. The caller's modifier
 * comes first, so the clip and click handler from MenuItemGroup wrap the shaped background.
 */
@Composable
fun MenuItemContainer(
    modifier: Modifier,
    grouping: MenuItemGrouping,
    color: Color,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .background(color, grouping.shape)
            .fillMaxWidth(),
        content = content
    )
}

/**
 * A category's custom content replaces its title entirely. With neither, no header is drawn.
 * colorRes only tints the default trailing arrow, and spacing is the padding inside each row.
 */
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
            // SINGLE is checked first so a lone item gets both ends rounded and not just START.
            // For example, three items become START, MIDDLE, END, and five become START, MIDDLE,
            // MIDDLE, MIDDLE, END.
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
                // The whole row gets a click handler only for a clickable ClickableMenuItem.
                // Clipping before rippleClickable keeps the ripple inside the rounded shape.
                // Toggle and text rows get no row-level click; their own controls take input.
                MenuItemContainer(
                    modifier = Modifier
                        .clip(grouping.shape)
                        .let { if (item.clickable && item is HornetMenuItem.ClickableMenuItem) it.rippleClickable { item.action?.invoke() } else it },
                    grouping = grouping,
                    color = item.backgroundColor,
                    content = { MenuItemRow(item, spacing, colorRes) }
                )
            }
        }
    }
}

/**
 * One row: the optional icon, the label with its description under it, and on the right the
 * item's control (action label and icon, a switch, or a text field). Custom items draw their own
 * content.
 */
@Composable
private fun BoxScope.MenuItemRow(item: HornetMenuItem, spacing: Dp, @ColorRes arrowColorRes: Int) {
    // Custom items skip the padded row, icon, label and trailing control, and draw only their own
    // content.
    if (item is HornetMenuItem.CustomMenuItem) {
        item.content()
        return
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = spacing, top = spacing, end = spacing, bottom = spacing),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        item.icon?.let { iconId ->
            Icon(
                imageVector = ImageVector.vectorResource(iconId),
                contentDescription = null,
                tint = item.iconColor
            )
        }
        // Weight 1 makes the label column take the width left over after the icon and fixed-size
        // trailing controls, which pushes those controls to the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.label,
                color = item.labelColor,
                fontWeight = if (item is HornetMenuItem.ClickableMenuItem && item.isButton) FontWeight.Bold else null,
            )
            item.description?.let { description ->
                Text(text = description, color = item.descriptionColor, fontSize = 13.sp)
            }
        }
        when (item) {
            is HornetMenuItem.ToggleMenuItem -> {
                // Keyed on id and state: if the caller passes a different state, the local value
                // resets to it. Otherwise a user's toggle survives recomposition. The local value
                // is updated before onChanged is called.
                var checked by remember(item.id, item.state) { mutableStateOf(item.state) }
                Switch(
                    checked = checked,
                    enabled = item.clickable,
                    onCheckedChange = {
                        checked = it
                        item.onChanged?.invoke(it)
                    }
                )
            }
            is HornetMenuItem.TextMenuItem -> {
                var text by remember(item.id, item.value) { mutableStateOf(item.value) }
                // Validation reruns on every recomposition against the current local text. A
                // non-null result marks the field as in error and shows its message, or an empty
                // string if the message is null.
                val error = item.validation(text)
                // The field's weight of 1.4 against the label column's 1 gives it about 58% of the
                // space shared between them.
                OutlinedTextField(
                    value = text,
                    onValueChange = {
                        text = it
                        item.onChanged?.invoke(it)
                    },
                    modifier = Modifier.weight(1.4f),
                    enabled = item.editable,
                    singleLine = item.singleLine,
                    isError = error != null,
                    supportingText = if (error != null) { { Text(error.message ?: "") } } else null,
                    visualTransformation = if (item.isPassword) PasswordVisualTransformation() else VisualTransformation.None,
                )
            }
            is HornetMenuItem.ClickableMenuItem -> {
                // With no actionLabelColor, the action label falls back to the row's label colour.
                item.actionLabel?.let { actionLabel ->
                    Text(text = actionLabel, color = item.actionLabelColor ?: item.labelColor)
                }
                // An explicit action icon always wins. The default arrow appears only for
                // clickable rows that are not buttons. Buttons show a bold label and no arrow.
                if (item.actionIcon != null) {
                    Icon(
                        imageVector = ImageVector.vectorResource(item.actionIcon!!),
                        contentDescription = null,
                        tint = item.actionIconColor
                    )
                } else if (item.clickable && !item.isButton) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = colorResource(arrowColorRes)
                    )
                }
            }
            is HornetMenuItem.CustomMenuItem -> Unit
        }
    }
}

/**
 * spacing here is the gap between groups, not row padding. Groups use MenuItemGroup's default
 * colour and spacing.
 */
@Composable
fun build(menuInput: HornetMenu.Builder, modifier: Modifier = Modifier, spacing: Dp = 20.dp) {
    val builder = menuInput
    // finalizeItem is called before categories is read, on every composition of build.
    builder.finalizeItem()
    Column(
        modifier = modifier
            .background(LocalPalette.current.background01),
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start
    ) {
        // Each entry pairs a category with its items. Categories with no items are dropped, so no
        // header is ever drawn without rows under it.
        builder.categories.filter { listIToV -> listIToV.second.size > 0 }
            .forEach { pair ->
                MenuItemGroup(category = pair.first, list = pair.second)
            }
    }
}
