/*
 * Renders the discover filter sheet: a centred description, a menu of enabled filters grouped by
 * category, and an apply button. The view model's current sheet action decides what else appears.
 * A Filter action opens a multi-select or range dialog, and that dialog's confirm or dismiss is
 * sent back to the view model. SaveCompleted closes the dialog and calls filtersApplied. Apply
 * sends Filters.Save.
 */
package com.rensavik.feature.discover.ui.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.ui.components.HornetButtonCompose
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.ui.menu.build
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.feature.discover.R
import com.rensavik.feature.discover.domain.FilterConfig
import com.rensavik.feature.discover.ui.DiscoverViewModel
import com.rensavik.feature.discover.ui.Filters

@Composable
internal fun DiscoverFiltersScreen(
    viewModel: DiscoverViewModel,
    filtersApplied: () -> Unit,
) {
    val palette = LocalPalette.current
    val filters = viewModel.sheetState.filtersState
    // Reading discoverAction.value during composition means each new action recomposes this screen
    // and re-runs this branch.
    when (val action = viewModel.sheetState.discoverAction.value) {
        is Filters.Filter -> {
            when (action.filter.filterConfig) {
                // Boolean filters open no dialog from here.
                FilterConfig.Bool -> Unit
                is FilterConfig.Multi -> MultiSelectDialog(
                    filterState = action.filter,
                    onConfirm = { viewModel.onAction(Filters.FilterConfirm(it)) },
                    onDismiss = { viewModel.onAction(Filters.FilterDismiss) },
                )
                is FilterConfig.Range -> RangeDialog(
                    filterState = action.filter,
                    onConfirm = { viewModel.onAction(Filters.FilterConfirm(it)) },
                    onDismiss = { viewModel.onAction(Filters.FilterDismiss) },
                )
            }
        }
        is Filters.SaveCompleted -> {
            // The dialog is closed before the caller is told the filters were applied.
            viewModel.sheetState.closeDialog()
            filtersApplied()
        }
        else -> Unit
    }
    // The column scrolls vertically, so a long filter list stays reachable below the description.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        TextNoPadding(
            text = stringResource(R.string.feature_discover_search_description),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.subtext_label),
            textAlign = TextAlign.Center
        )
        // Each group in SupportedFilters.categories starts with an untitled category entry. Then
        // only the ids that are present in the state map and enabled are added, in group order. A
        // group whose ids are all missing or disabled still gets its category entry.
        build(menuInput = HornetMenu.Builder(viewModel).apply {
            SupportedFilters.categories.forEach { filterGroup ->
                addCategory(null)
                filterGroup.forEach { filterId ->
                    filters.value[filterId]?.takeIf { it.enabled }?.let {
                        addFilter(Filters.Filter(it))
                    }
                }
            }
        }, modifier = Modifier
            .background(palette.background01)
            .padding(10.dp))
        // The button stays disabled until filters.value.isUpdated is true.
        HornetButtonCompose(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 40.dp, end = 10.dp, bottom = 20.dp),
            function = { viewModel.onAction(Filters.Save) },
            isEnabled = filters.value.isUpdated,
            text = stringResource(id = R.string.feature_discover_filter_apply))
    }
}
