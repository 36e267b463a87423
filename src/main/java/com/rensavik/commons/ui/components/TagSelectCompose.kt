/*
 * Shows a wrapping row of tappable, pill-shaped tags whose selection lives in a TagSelectState, in
 * single- or multi-select mode. TagSelectCompose seeds one flag per tag from the state's
 * internalSelected, flips flags on tap, and writes the selected indices back to the state.
 * rememberTagSelectState builds that state through rememberSaveable with TagSelectStateSaver,
 * which keeps only the selected indices. The two default composables draw selected tags as filled
 * pills and unselected tags as outlined ones, and callers may supply their own.
 */
package com.rensavik.commons.ui.components

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.utils.rippleClickable

/**
 * Flattens the selection to a count followed by the indices, so selected [2, 5] saves as [2, 2, 5]
 * and restore reads s = 2 and takes subList(1, 3) = [2, 5]; a restored state is always enabled and
 * single-select, whatever flags it had before.
 */
val TagSelectStateSaver = listSaver<TagSelectState, Int>(
    save = { listOf(it.selected.size) + it.selected },
    restore = {
        val s = it[0]
        TagSelectState(enabled = true, multiselect = false, initialSelection = it.subList(1, s + 1))
    }
)

@Composable
fun TagSelectCompose(
    modifier: Modifier = Modifier,
    tags: List<String>,
    state: TagSelectState,
    unselectedComposable: @Composable (String) -> Unit = { defaultUnselectedComposable(it) },
    selectedComposable: @Composable (String) -> Unit = { defaultSelectedComposable(it) }
) {
    // One flag per tag index, seeded from the state. Remembered with tags as the key, so it is
    // rebuilt whenever tags changes.
    val stateList = remember(tags) {
        mutableStateListOf<Boolean>().apply {
            tags.indices.forEach { index ->
                add(state.internalSelected.contains(index))
            }
        }
    }

    // Not keyed on tags, so it keeps its value when stateList is rebuilt for a new tags list.
    var lastSelected by remember {
        mutableStateOf(state.internalSelected.lastOrNull())
    }

    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        tags.indices.forEach { index ->
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .rippleClickable {
                        // In single-select mode, clear the previously selected tag first
                        if (!state.multiselect) {
                            // Example with lastSelected = 1 and a tap on 3: flag 1 is cleared,
                            // lastSelected becomes 3, and flag 3 is toggled on below. A second tap
                            // on 3 skips this block and toggles 3 off, leaving nothing selected.
                            if (lastSelected == null || index != lastSelected) {
                                lastSelected?.let {
                                    stateList[it] = false
                                }
                                lastSelected = index
                            }
                        }
                        // In multi-select mode this toggle is the only change to the flags.
                        stateList[index] = !stateList[index]
                        val selected = ArrayList<Int>()
                        // Collects indices in ascending order, so flags [true, false, true] give
                        // [0, 2], whatever order the taps came in.
                        stateList.forEachIndexed { i, b -> if (b) selected.add(i) }
                        // Both properties receive the same list instance.
                        state.internalSelected = selected
                        state.selected = selected
                    }
            ) {
                // Animates the swap between the two tag looks whenever this index's flag flips.
                Crossfade(targetState = stateList[index]) { isSelected ->
                    if (isSelected) {
                        selectedComposable(tags[index])
                    } else {
                        unselectedComposable(tags[index])
                    }
                }
            }
        }
    }
}

@Composable
fun defaultSelectedComposable(text: String) {
    // Filled pill, paired with the outlined pill below; both use the same padding so a tag keeps
    // its size when it switches look.
    TextNoPadding(
        text = text,
        modifier = Modifier
            .background(
                color = colorResource(id = R.color.flat_orange_02),
                shape = RoundedCornerShape(50)
            )
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = colorResource(id = R.color.flat_white_01),
        style = HornetFontStyle.MediumBold
    )
}

@Composable
fun defaultUnselectedComposable(text: String) {
    TextNoPadding(
        text = text,
        modifier = Modifier
            .border(
                width = 1.5.dp,
                color = colorResource(id = R.color.flat_white_05),
                shape = RoundedCornerShape(50)
            )
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = colorResource(id = R.color.flat_black_01),
        style = HornetFontStyle.MediumBold
    )
}

@Composable
fun rememberTagSelectState(): TagSelectState {
    // The initial value is used only when there is nothing saved; otherwise the saver rebuilds the
    // state from the stored indices.
    return rememberSaveable(saver = TagSelectStateSaver) {
        TagSelectState(enabled = true, multiselect = false, initialSelection = emptyList())
    }
}
