/*
 * Turns discover filters into menu rows and edit dialogs. The HornetMenu.Builder extensions pick a
 * row style from each filter's config kind, and a locked filter gets an unlock row instead. The
 * two dialogs keep their edits in local Compose state seeded from the filter's data. They pass a
 * copied FilterState to onConfirm only when the positive button is pressed. Titles, labels and
 * descriptions are looked up by filter key in the maps near the end, and getText builds the
 * summary that the rows display.
 */
package com.rensavik.feature.discover.ui.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rensavik.commons.ui.ButtonRow
import com.rensavik.commons.ui.DialogComponents
import com.rensavik.commons.ui.DialogOption
import com.rensavik.commons.ui.HornetDialog
import com.rensavik.commons.ui.components.HornetNumberPicker
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.feature.discover.R
import com.rensavik.feature.discover.domain.FilterConfig
import com.rensavik.feature.discover.domain.FilterData
import com.rensavik.feature.discover.domain.FilterState
import com.rensavik.feature.discover.ui.FilterAction
import com.rensavik.feature.discover.ui.Filters

/**
 * Adds a toggle row whose checked state is the Bool data's value, falling back to unchecked when
 * the data is null or of another kind.
 */
@Composable
fun HornetMenu.Builder.addBooleanFilter(filterAction: FilterAction) {
	val filter = filterAction.filter
	val data = filter.filterData
	addToggleItem(
		filterAction,
		filter.getFilterLabel(),
		(data as? FilterData.Bool)?.value ?: false,
		null
	)
}

/**
 * A locked filter always gets the unlock row with the premium icon in orange, whatever its config
 * kind, and its action is Filters.FilterLocked rather than the filter's own action. Only unlocked
 * filters are dispatched by config type.
 */
@Composable
fun HornetMenu.Builder.addFilter(filterAction: FilterAction) {
	val filter = filterAction.filter
	if (filter.locked) {
		addDefaultItem(Filters.FilterLocked(filter), filter.getFilterLabel(), stringResource(R.string.feature_discover_filter_unlock), colorResource(R.color.flat_orange_02))
		setIcon(R.drawable.ic_settings_premium, R.color.flat_orange_02)
	} else {
		when (filter.filterConfig) {
			is FilterConfig.Bool -> addBooleanFilter(filterAction)
			is FilterConfig.Multi -> addListFilter(filterAction)
			is FilterConfig.Range -> addRangeFilter(filterAction)
		}
	}
}

/**
 * The description shows the current selection in orange when getText returns non-blank text, such
 * as "A, B". Otherwise it shows the key's static description, and nothing when the key has none.
 */
@Composable
fun HornetMenu.Builder.addListFilter(filterAction: FilterAction) {
	val filter = filterAction.filter
	addDefaultItem(filterAction, filter.getFilterLabel())
	setActionIcon(R.drawable.ic_arrow_forward, R.color.flat_grey_03)

	val text = filter.getText()
	if (!text.isNullOrBlank()) {
		setDescription(R.color.flat_orange_03, filter.getText()!!)
	} else filter.getFilterDescription()?.let(::setDescription)
}

/**
 * An active range such as "18 - 35" is passed as orange secondary text on the row. A filter with
 * blank or null text shows only its label.
 */
@Composable
fun HornetMenu.Builder.addRangeFilter(filterAction: FilterAction) {
	val filter = filterAction.filter
	val text = filter.getText()
	if (!text.isNullOrBlank()) {
		addDefaultItem(filterAction, filter.getFilterLabel(), filter.getText(), colorResource(R.color.flat_orange_02))
	} else addDefaultItem(filterAction, filter.getFilterLabel())

	setActionIcon(R.drawable.ic_arrow_forward, R.color.flat_grey_03)
}

/**
 * Draws nothing unless the config is Multi.
 */
@Composable
fun MultiSelectDialog(filterState: FilterState, onConfirm: (FilterState) -> Unit, onDismiss: () -> Unit) {
	val data = filterState.filterData as? FilterData.Multi
	val config = filterState.filterConfig as? FilterConfig.Multi
	val palette = LocalPalette.current
	config?.let {
		// Selection state per option id, seeded from the current filter data
		val selection = remember {
			mutableStateMapOf(
				*config.labels
					.map { (id, _) -> id to (data != null && data.check(id)) }
					.sortedBy { it.first }
					.toTypedArray()
			)
		}
		HornetDialog(palette.background01, onDismiss) {
			Column(
				modifier = Modifier.padding(20.dp).fillMaxWidth(0.8f),
				verticalArrangement = Arrangement.spacedBy(0.dp),
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				// The title comes only from filterDescriptions, so a key without a description
				// gets no title, unlike RangeDialog, which falls back to the label.
				filterDescriptions[filterState.key]?.let { DialogComponents.DialogTitleText(stringResource(it)) }
				// weight with fill set to false lets the list shrink to its content while still
				// capping it at the space left, which keeps the buttons below it on screen.
				LazyColumn(Modifier.padding(8.dp).weight(1f, false)) {
					// Rows are rebuilt from the state map and sorted by id on every recomposition,
					// so toggling a box never reorders the list.
					val options = selection.entries.map { it.key to it.value }.sortedBy { it.first }
					items(options, key = { it }, contentType = { null }) { (id, checked) ->
						Row(
							modifier = Modifier.fillMaxWidth(),
							verticalAlignment = Alignment.CenterVertically
						) {
							// Writing into the state map recomposes the list with the new checked
							// value.
							Checkbox(checked = checked, onCheckedChange = { selection[id] = it })
							DialogComponents.DialogText(Modifier.weight(1f), config.get(id).toString(), TextAlign.Start, palette.text01)
						}
					}
				}
				Box {
					ButtonRow(
						Modifier.align(Alignment.CenterEnd).wrapContentWidth().wrapContentHeight(),
						listOf(
							DialogOption.Positive(stringResource(com.rensavik.commons.R.string.global_confirm)) {
								// Only the checked ids are kept: a selection of {1: true, 2:
								// false, 3: true} confirms as Multi([1, 3]).
								onConfirm(filterState.copy(filterData = FilterData.Multi(selection.mapNotNull { (id, checked) -> if (checked) id else null })))
							},
							DialogOption.Negative(stringResource(com.rensavik.commons.R.string.cancel), onDismiss)
						)
					)
				}
			}
		}
	}
}

@Composable
fun RangeDialog(filterState: FilterState, onConfirm: (FilterState) -> Unit, onDismiss: () -> Unit) {
	val palette = LocalPalette.current
	HornetTheme(false) {
		// The age filter uses its own no-minimum wording, and every other key shares the generic
		// one.
		val noMin = stringResource(if (filterState.key == "age_filter") R.string.feature_discover_filter_range_no_min_age else R.string.feature_discover_filter_range_no_min)
		val noMax = stringResource(R.string.feature_discover_filter_range_no_max)
		HornetDialog(palette.background01, onDismiss) {
			Column(
				modifier = Modifier.padding(20.dp).fillMaxWidth(0.8f),
				verticalArrangement = Arrangement.spacedBy(30.dp),
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				// The description is preferred as the title, then the label; a key found in
				// neither map has no title.
				getDialogTitle(filterState.key)?.let { DialogComponents.DialogTitleText(stringResource(it)) }
				val data = filterState.filterData as? FilterData.Range
				// Null in min or max stands for an open bound, and both start from the filter's
				// data when it is a Range.
				var min by remember { mutableStateOf(data?.min) }
				var max by remember { mutableStateOf(data?.max) }
				Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
					(filterState.filterConfig as? FilterConfig.Range)?.let { config ->
						Column(Modifier.weight(1f)) {
							DialogComponents.DialogText(Modifier.fillMaxWidth(), stringResource(R.string.feature_discover_filter_range_from_label), TextAlign.Center, palette.text01)
							// Picker values outside config.range are shown with the no-minimum
							// text. Choosing 40 as the minimum while the maximum is 30 raises the
							// maximum to 40, while a null maximum counts as Int.MAX_VALUE and is
							// never raised.
							HornetNumberPicker(
								Modifier.padding(start = 12.dp, end = 12.dp),
								config.toIntRange(),
								min,
								{ if (config.range.contains(it)) config.format(it) else noMin },
								{ value ->
									min = value
									// Raise the upper bound when the lower one passes it
									if (value != null && value > (max ?: Int.MAX_VALUE)) max = value
								}
							)
						}
						Column(Modifier.weight(1f)) {
							DialogComponents.DialogText(Modifier.fillMaxWidth(), stringResource(R.string.feature_discover_filter_range_to_label), TextAlign.Center, palette.text01)
							// Choosing 20 as the maximum while the minimum is 25 lowers the
							// minimum to 20, while a null minimum counts as Int.MIN_VALUE and is
							// left alone.
							HornetNumberPicker(
								Modifier.padding(start = 12.dp, end = 12.dp),
								config.toIntRange(),
								max,
								{ if (config.range.contains(it)) config.format(it) else noMax },
								{ value ->
									max = value
									// Lower the lower bound when the upper one drops below it
									if (value != null && value < (min ?: Int.MIN_VALUE)) min = value
								}
							)
						}
					}
				}
				Box {
					ButtonRow(
						Modifier.align(Alignment.CenterEnd).wrapContentWidth(),
						listOf(
							DialogOption.Positive(stringResource(com.rensavik.commons.R.string.global_confirm)) {
								// Null bounds are passed through unchanged, so an open end stays
								// open in the confirmed state.
								onConfirm(filterState.copy(filterData = FilterData.Range(min, max)))
							},
							DialogOption.Negative(stringResource(com.rensavik.commons.R.string.cancel), onDismiss)
						)
					)
				}
			}
		}
	}
}

@Composable
@Preview
private fun AgeRangeDialogPreview() {
	// The filter data is null, so both pickers start without a value. Range values are formatted
	// with toString.
	RangeDialog(FilterState(
		"age_filter",
		true,
		false,
		false,
		null,
		FilterConfig.Range(SupportedFilters.AGE_RANGE) { it.toString() }
	), { filterState -> filterState.filterData }, {})
}

@Composable
@Preview
private fun HeightRangeDialogPreview() {
	// The height preview formats picker values through SupportedFilters.heightDisplay with false
	// as its second argument.
	RangeDialog(FilterState(
		"height_filter",
		true,
		false,
		false,
		null,
		FilterConfig.Range(SupportedFilters.HEIGHT_INCH_RANGE) { SupportedFilters.heightDisplay(it, false) }
	), {}, {})
}

@Composable
private fun RoleDialogPreview(config: FilterConfig) {
	// Shows the multi-select dialog under the role key with a config chosen by the caller and
	// callbacks that do nothing.
	MultiSelectDialog(FilterState("role_filter", true, false, false, null, config), {}, {})
}

/**
 * A key missing from this map gets an empty label from getFilterLabel.
 */
private val filterLabels = mapOf(
    "age_filter" to R.string.feature_discover_filter_age,
    "identity_verified_filter" to R.string.feature_discover_filter_only_verified_label,
    "weight_filter" to R.string.feature_discover_filter_weight,
    "height_filter" to R.string.feature_discover_filter_height,
    "ethnicity_filter" to R.string.feature_discover_filter_ethnicity,
    "language_filter" to R.string.feature_discover_filter_language,
    "kys_filter" to R.string.feature_discover_filter_kys,
	"online_filter" to R.string.feature_discover_filter_only_online_label,
	"role_filter" to R.string.feature_search_role_label,
	"relationship_status_filter" to R.string.feature_discover_filter_relationship_label,
	"looking_for_filter" to R.string.feature_search_filter_looking_for
)
/**
 * Read for the multi-select dialog title, the list row's fallback description and the preferred
 * range dialog title.
 */
private val filterDescriptions = mapOf(
	"identity_verified_filter" to R.string.feature_discover_filter_only_verified_secondary,
	"online_filter" to R.string.feature_discover_filter_online_secondary,
	"role_filter" to R.string.feature_discover_filter_sexual_role_secondary,
	"relationship_status_filter" to R.string.feature_discover_filter_relationship_secondary,
	"looking_for_filter" to R.string.feature_search_filter_looking_for_secondary
)

/**
 * For example, "role_filter" resolves to its description, "age_filter" falls back to its label,
 * and an unknown key gives null.
 */
private fun getDialogTitle(key: String) = filterDescriptions[key] ?: filterLabels[key]

@Composable
private fun FilterState.getFilterDescription() = filterDescriptions[key]?.let { stringResource(it) }

/**
 * Falls back to an empty string, so rows are still built for keys without a label.
 */
@Composable
private fun FilterState.getFilterLabel() = filterLabels[key]?.let { stringResource(it) } ?: ""

/**
 * An inactive filter always gives null. An active Bool filter gives "" when true, which callers
 * checking isNullOrBlank treat as no text. Multi joins the labels of the selected ids with ", ".
 */
@Composable
fun FilterState.getText(): String? = if (!isActive) null else when (val config = filterConfig) {
	FilterConfig.Bool -> if ((filterData as? FilterData.Bool)?.value == true) "" else null
	is FilterConfig.Multi -> (filterData as? FilterData.Multi)?.value?.joinToString(", ") { config.get(it) }
	is FilterConfig.Range -> (filterData as? FilterData.Range)
		?.let { data ->
			val formattedMin = data.min?.let { config.format(it.toInt()) } ?: stringResource(if (key == "age_filter") R.string.feature_discover_filter_range_no_min_age else R.string.feature_discover_filter_range_no_min)
			val formattedMax = data.max?.let { config.format(it.toInt()) } ?: stringResource(R.string.feature_discover_filter_range_no_max)
			"$formattedMin - $formattedMax"
		}
}
