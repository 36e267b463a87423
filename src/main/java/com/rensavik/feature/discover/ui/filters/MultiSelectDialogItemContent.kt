/*
 * Draws one row of a multi-select dialog inside a lazy list. Each item pairs an option id with its
 * checked flag. The label text comes from config, and toggling the checkbox writes the new flag
 * into currentData under that option id. The row reads its checked state from the captured items
 * list, not from currentData, so it shows a toggle only once items has been rebuilt with the new
 * flag.
 */
package com.rensavik.feature.discover.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.rensavik.commons.ui.DialogComponents
import com.rensavik.commons.ui.components.HornetCheckbox
import com.rensavik.commons.ui.theme.CustomColorsPalette
import com.rensavik.feature.discover.R
import com.rensavik.feature.discover.domain.FilterConfig
import kotlin.Pair

class MultiSelectDialogItemContent(
    private val items: List<Pair<Int, Boolean>>,
    private val config: FilterConfig.Multi,
    private val palette: CustomColorsPalette,
    private val currentData: SnapshotStateMap<Int, Boolean>
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    // One dialog row: the option label followed by its checkbox
    private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val pair = this@MultiSelectDialogItemContent.items.get(index)
        val tmpPair = pair
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // checked drives both the checkbox and the label colour: true uses the flat_orange_02
            // resource, and false uses the palette's text01.
            val checked = tmpPair.second
            val label = this@MultiSelectDialogItemContent.config.get(tmpPair.first)
            // weight(1f) gives the label all the width the checkbox leaves, which keeps the
            // checkbox at the row's end. Both children are centred vertically even though the Row
            // itself aligns to Top.
            val modifier = Modifier.weight(1f).align(Alignment.CenterVertically)
            val textColor = if (checked) {
                colorResource(R.color.flat_orange_02)
            } else {
                this@MultiSelectDialogItemContent.palette.text01
            }
            DialogComponents.DialogText(
                modifier,
                label,
                color = textColor
            )
            HornetCheckbox(
                checked,
                {
                    // Stores the new flag keyed by option id, replacing any earlier entry: ticking
                    // option 4 puts 4 -> true. Because currentData is a snapshot map, composables
                    // that read it recompose.
                    this@MultiSelectDialogItemContent.currentData.put(tmpPair.first, it)
                },
                Modifier.align(Alignment.CenterVertically),
            )
        }
    }

    // A composable lambda compiles to a function taking the composer and change flags explicitly
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (this.content as (LazyItemScope, Int, Composer, Int) -> Unit).invoke(scope, index, composer, changed)
    }
}
