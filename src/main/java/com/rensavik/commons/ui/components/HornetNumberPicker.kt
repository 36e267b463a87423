/*
 * Draws a vertical scroll wheel over the integers of a range, with one extra slot beyond each end,
 * and reports the value the wheel settles on. The incoming value drives the wheel through an
 * animated scroll. The list's first visible item is read back as the current selection, which is
 * enlarged, drawn in a heavier weight and sent to onValueChange once it has held still for 750 ms.
 * Either edge slot is reported as null.
 */
package com.rensavik.commons.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.ui.theme.LocalPalette
import kotlinx.coroutines.flow.debounce

@Composable
fun HornetNumberPicker(
    modifier: Modifier = Modifier,
    range: IntRange,
    value: Int? = null,
    transform: (Int) -> String = { _ -> "" },
    onValueChange: (value: Int?) -> Unit = {}
) {
    val palette = LocalPalette.current
    // A value outside the range is treated the same as no value, so the wheel rests on the lower
    // edge slot.
    val selected: Int? = if (value != null && range.contains(value)) value else null
    // One extra slot on each side of the range stands for "no value"
    val items = (range.first - 1 ..range.last +1).toList()

    // For range 1..3, items is [0, 1, 2, 3, 4]: value 2 starts at index 2, and null starts at
    // index 0.
    val initialIndex = items.indexOf(selected ?: (range.first -1))

    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = initialIndex
    )

    // Keyed on the clamped value, so it only re-runs when the value actually changes; an unchanged
    // value does not pull the wheel back after the user scrolls.
    LaunchedEffect (selected){
        listState.animateScrollToItem(items.indexOf(selected ?: (range.first -1)))
    }

    // The item snapped to the start of the content padding is the selection
    val currentSelection by remember(items) { derivedStateOf { items[listState.firstVisibleItemIndex.coerceAtMost(items.lastIndex)] } }

    // Restarting on every new selection cancels the pending debounce, so only a selection that
    // stays put for 750 ms reaches onValueChange.
    LaunchedEffect(currentSelection) {
        snapshotFlow { currentSelection }
            .debounce(750)
            .collect {
                when {
                    // Edge slots fall outside the range and report null, so scrolling past either
                    // end clears the value.
                    range.contains(it) -> onValueChange(it)
                    else -> onValueChange(null)
                }
            }
    }

    Box(
        modifier = modifier.height(120.dp),
        contentAlignment = Alignment.Center
    ) {
        // Drawn above the list, this gradient is opaque at the top and bottom and clear in the
        // middle, fading the outer rows into the background.
        Box(
            modifier = Modifier
                .background(
                    Brush.verticalGradient(
                        listOf(
                            palette.background01.copy(alpha = 1.0f),
                            palette.background01.copy(alpha = 0.0f),
                            palette.background01.copy(alpha = 0.0f),
                            palette.background01.copy(alpha = 1.0f)
                        )
                    )
                )
                .fillMaxSize()
                .zIndex(2f),
        )

        // The 43 dp vertical padding lets the first and last slots scroll into the snapped
        // position, and snap fling makes a fling settle on a single item.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .zIndex(1f),
            state = listState,
            contentPadding = PaddingValues(vertical = 43.dp),
            flingBehavior = rememberSnapFlingBehavior(listState)
        ) {
            items(items) { key ->
                val isSelected = key == currentSelection

                // Each row animates its own scale over 500 ms, growing to 1.5 when it becomes the
                // selection and shrinking back when it stops being one.
                val weightAnim = animateFloatAsState(
                    targetValue = if (isSelected) 1.5f else 1.0f,
                    animationSpec = tween(500)
                )

                Box(
                    modifier = Modifier.fillMaxWidth()
                        .height(44.dp)
                        .scale(weightAnim.value),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The edge slots also pass through transform, receiving range.first - 1 and
                    // range.last + 1.
                    TextNoPadding(
                        text = transform(key),
                        modifier = Modifier.fillMaxSize(),
                        color = palette.text01,
                        fontSize = 13.sp,
                        fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
