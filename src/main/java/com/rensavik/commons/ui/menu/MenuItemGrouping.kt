package com.rensavik.commons.ui.menu

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Where an item sits in its group, which decides its rounded corners: a lone item is rounded all
 * round, the first at the top, the last at the bottom, and the ones between not at all.
 */
enum class MenuItemGrouping(val shape: Shape) {
    SINGLE(RoundedCornerShape(cornerRadius)),
    START(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)),
    MIDDLE(RoundedCornerShape(0.dp)),
    END(RoundedCornerShape(bottomStart = cornerRadius, bottomEnd = cornerRadius)),
}
