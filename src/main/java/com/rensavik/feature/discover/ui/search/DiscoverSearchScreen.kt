/*
 * Renders the Discover search sheet: a search field on top and, below it, one of two views
 * depending on whether the field has focus. While focused, a suggestion list built from the typed
 * text and the popular hashtags is shown; each tap sends a Search.TextFilter action to the view
 * model. While unfocused, menus built with HornetMenu.Builder show the filters entry, the explore
 * location, the optional travel-mode rows, the active filter list and the member cards from the
 * view model's sheet state. TextSearch owns the typed text and reports each change and focus
 * change upward to DiscoverSearchScreen. A filter dialog or a completed save, signalled through
 * the sheet state's discoverAction, is handled before the layout is drawn.
 */
package com.rensavik.feature.discover.ui.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rensavik.commons.base.widgets.HintTextField
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.base.widgets.UrlImage
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.models.discover.Hashtag
import com.rensavik.commons.ui.PebbleShape
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.ui.menu.MenuItemGrouping
import com.rensavik.commons.ui.menu.addHorizontalMembersItem
import com.rensavik.commons.ui.menu.build
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.utils.rippleClickable
import com.rensavik.feature.discover.R
import com.rensavik.feature.discover.data.model.DiscoverSearchCard
import com.rensavik.feature.discover.domain.FilterConfig
import com.rensavik.feature.discover.ui.DiscoverViewModel
import com.rensavik.feature.discover.ui.Explore
import com.rensavik.feature.discover.ui.Search
import com.rensavik.feature.discover.ui.filters.MultiSelectDialog
import com.rensavik.feature.discover.ui.filters.RangeDialog
import com.rensavik.feature.discover.ui.filters.addFilter
import com.rensavik.feature.discover.ui.travel.TravelModeTicker

/**
 * Draws the search sheet from the state in viewModel.sheetState and sends user input back through
 * viewModel.onAction or the navigation lambdas; filtersApplied is called with null and true once a
 * save completes.
 */
@Composable
fun DiscoverSearchScreen(
    viewModel: DiscoverViewModel,
    navigateToFilters: () -> Unit,
    navigateToExplore: () -> Unit,
    navigateToTravel: () -> Unit,
    filtersApplied: (MemberListType?, Boolean) -> Unit
) {
    val palette = LocalPalette.current
    // Each of these reads delegates to a State held by the sheet state, so a change in the view
    // model recomposes just the parts of the screen that read it.
    val searchContent by viewModel.sheetState.content
    val filters by viewModel.sheetState.searchFilters
    val isFilterActive by viewModel.sheetState.isFilterActive
    val hashtags by viewModel.sheetState.popularHashtags
    val travelModeData by viewModel.sheetState.travelModeData
    val exploreLocation by viewModel.sheetState.exploreLocation
    // The derivedStateOf reads exploreLocation through its State, so the Boolean is recomputed
    // when the location changes, and readers recompose only when it flips between null and
    // non-null.
    val hasExploreLocation by remember {
        derivedStateOf { exploreLocation != null }
    }

    // Dialogs are chosen from the current discoverAction before the layout, so the Multi or Range
    // dialog shows above the sheet whenever the action is a Search.Filter.
    when (val dialog = viewModel.sheetState.discoverAction.value) {
        is Search.Filter -> {
            when (dialog.filter.filterConfig) {
                // A boolean filter has no dialog here, so this case draws nothing.
                FilterConfig.Bool -> Unit
                is FilterConfig.Multi -> MultiSelectDialog(
                    filterState = dialog.filter,
                    onConfirm = { state -> viewModel.onAction(Search.FilterConfirm(state)) },
                    onDismiss = { viewModel.onAction(Search.FilterDismiss) }
                )

                is FilterConfig.Range -> RangeDialog(
                    filterState = dialog.filter,
                    onConfirm = { state -> viewModel.onAction(Search.FilterConfirm(state)) },
                    onDismiss = { viewModel.onAction(Search.FilterDismiss) }
                )
            }
        }

        is Search.SaveCompleted -> {
            // This runs during composition; the dialog state is closed first, then the caller is
            // told that filters were applied, with no member list type and true.
            viewModel.sheetState.closeDialog()
            filtersApplied(null, true)
        }

        else -> Unit
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // The focus flag and the query text sit in this scope so that the two views below can both
        // react to them; TextSearch writes them through its callbacks.
        var isFocused by remember { mutableStateOf(false) }
        var text by remember { mutableStateOf("") }
        TextSearch(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxWidth()
                .height(42.dp),
            onSearchUpdate = {
                text = it
            },
            onFocusChange = {
                isFocused = it.isFocused
            }
        )
        // Both AnimatedVisibility blocks share this Box, so during the 300 ms fades the outgoing
        // and incoming views overlap instead of stacking.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            androidx.compose.animation.AnimatedVisibility(
                visible = isFocused,
                enter = fadeIn(animationSpec = tween(300)),
                exit = fadeOut(
                    animationSpec = tween(300)
                )
            ) {
                // Matching popular hashtags first, then the typed text as a user and as a hashtag
                val hashtagOptions by remember {
                    // Example: typed "@lon" gives cleanText "lon"; with popular tags "#lon",
                    // "#london" and "#lonely" the result is "#london", "#lonely", "@lon", "#lon",
                    // because the exact match "#lon" is dropped from the popular part and appended
                    // at the end instead. The regex strips every @ and # anywhere in the text, so
                    // "a#b" becomes "ab".
                    derivedStateOf {
                        val cleanText = text.replace("[@#]".toRegex(), "")
                        if (cleanText.isNotBlank()) {
                            hashtags.filter {
                                it.title.startsWith("#$cleanText") && it.title != "#$cleanText"
                            }.plus(
                                listOf(
                                    Hashtag("@$cleanText"),
                                    Hashtag("#$cleanText")
                                )
                            )
                        } else {
                            // A blank query, including one made only of @ and # signs, shows the
                            // full popular list.
                            hashtags
                        }
                    }
                }
                // Crossfade animates between successive suggestion lists, so each change of the
                // query fades the old list out and the new one in.
                Crossfade(targetState = hashtagOptions) { options ->
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .background(color = palette.background01)
                    ) {
                        options.forEach { option ->
                            TextNoPadding(
                                text = option.title,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .rippleClickable {
                                        // The tapped title is sent as is, with its @ or # prefix,
                                        // which tells a user search from a hashtag search.
                                        viewModel.onAction(Search.TextFilter(option.title))
                                    }
                                    .padding(horizontal = 15.dp, vertical = 20.dp),
                                color = colorResource(id = R.color.flat_orange_02),
                                style = HornetFontStyle.MediumBold
                            )
                            HorizontalDivider(thickness = 0.5.dp)
                        }
                    }
                }
            }
            androidx.compose.animation.AnimatedVisibility(
                visible = !isFocused,
                enter = fadeIn(animationSpec = tween(300)),
                exit = fadeOut(
                    animationSpec = tween(300)
                )
            ) {
                // Shown only while the field is unfocused: the navigation menu, then the active
                // filters, then the member cards, each as its own HornetMenu.
                Column {
                    HornetMenu.Builder(viewModel).apply {
                        // The filters entry changes its label text, label colour and icon colour
                        // together: orange with the "applied" label when isFilterActive is true,
                        // black with the plain title otherwise.
                        addDefaultItem(
                            Search.Filters,
                            stringResource(
                                id = if (isFilterActive) {
                                    R.string.feature_search_filters_applied_label
                                } else {
                                    R.string.feature_search_filters_title
                                }
                            )
                        ) {
                            navigateToFilters()
                        }
                        setLabelColor(
                            if (isFilterActive) {
                                R.color.flat_orange_02
                            } else {
                                R.color.flat_black_01
                            }
                        )
                        setIcon(
                            R.drawable.ic_filter,
                            if (isFilterActive) {
                                R.color.flat_orange_02
                            } else {
                                R.color.flat_black_02
                            }
                        )
                        setActionIcon(R.drawable.ic_arrow_forward, R.color.flat_grey_03)
                        // The explore entry shows the chosen location's name when there is one, or
                        // the default location title, and turns orange when hasExploreLocation is
                        // true.
                        addDefaultItem(
                            Search.Explore,
                            exploreLocation?.location
                                ?: stringResource(id = R.string.feature_search_location_title)
                        ) {
                            navigateToExplore()
                        }
                        setLabelColor(
                            if (hasExploreLocation) {
                                R.color.flat_orange_02
                            } else {
                                R.color.flat_black_01
                            }
                        )
                        setIcon(
                            R.drawable.ic_world,
                            if (hasExploreLocation) {
                                R.color.flat_orange_02
                            } else {
                                R.color.flat_black_02
                            }
                        )
                        setActionIcon(R.drawable.ic_arrow_forward, R.color.flat_grey_03)
                        addCategory(null)
                        // The travel-mode header and its change-location row appear only when the
                        // feature flag on the sheet state is true.
                        if (viewModel.sheetState.travelModeFeatureEnabled) {
                            addItem(Explore.SearchTravelMode) {
                                // Header row: a fixed 40 by 28 dp travel image, the title, and a
                                // weighted spacer that pushes the ticker to the far end.
                                Row(
                                    modifier = Modifier.padding(
                                        horizontal = 10.dp,
                                        vertical = 4.dp
                                    ),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .padding(vertical = 8.dp)
                                            .size(width = 40.dp, height = 28.dp)
                                    ) {
                                        Image(
                                            painter = painterResource(R.drawable.ic_travel),
                                            contentDescription = "travel",
                                            modifier = Modifier.fillMaxSize()
                                        )
                                    }
                                    TextNoPadding(
                                        text = stringResource(R.string.feature_discover_travel_mode_title),
                                        style = HornetFontStyle.Header,
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier
                                    )
                                    Spacer(modifier = Modifier.weight(1f))
                                    // The countdown ticker appears only while travel mode data is
                                    // present.
                                    travelModeData?.let {
                                        TravelModeTicker(Modifier, it.expiresAt!!)
                                    }
                                }
                            }
                            // This reuses the Explore.SearchTravelMode key already given to the
                            // header item above.
                            addDefaultItem(
                                Explore.SearchTravelMode,
                                stringResource(R.string.feature_discover_travel_mode_change_location_search)
                            ) {
                                // The Search.Travel action is sent to the view model before
                                // navigation, so the view model sees the action before
                                // navigateToTravel runs.
                                viewModel.onAction(Search.Travel)
                                navigateToTravel()
                            }
                            // The current travel location, when known, is set as the row's
                            // description in the subtext colour.
                            travelModeData?.location?.let {
                                setDescription(R.color.subtext_label, it)
                            }
                            setActionIcon(R.drawable.ic_arrow_forward, R.color.flat_grey_03)
                        }
                    }.build(
                        Modifier
                            .background(palette.background01)
                            .padding(10.dp),
                        0.dp
                    )
                    //filters
                    AnimatedVisibility(
                        visible = remember {
                            // The remember has no keys, but derivedStateOf reads filters through
                            // its State, so visibility still follows the filter list as it
                            // changes.
                            derivedStateOf {
                                filters.isNotEmpty()
                            }
                        }.value,
                        enter = fadeIn(animationSpec = tween(300))
                    ) {
                        HornetMenu.Builder(viewModel).apply {
                            // Each filter is wrapped in Search.Filter, the same action type that
                            // the dialog branch at the top of this function renders as a Multi or
                            // Range dialog.
                            filters?.forEach {
                                addFilter(Search.Filter(it))
                            }
                        }.build(
                            Modifier
                                .background(palette.background01)
                                .padding(10.dp),
                            0.dp
                        )
                    }

                    //members
                    AnimatedVisibility(
                        visible = remember { derivedStateOf { searchContent != null } }.value,
                        enter = fadeIn(animationSpec = tween(300))
                    ) {
                        // Members section: built from the cards of the current search content and
                        // shown only once searchContent is non-null.
                        HornetMenu.Builder(viewModel).apply {
                            // Hero cards add nothing here; only Members cards produce rows.
                            searchContent?.cards?.forEach { card ->
                                when (card) {
                                    is DiscoverSearchCard.Hero -> { }
                                    is DiscoverSearchCard.Members -> {
                                        // A Members card with no members is skipped entirely,
                                        // header included, so no empty category title is drawn.
                                        if (card.members.isNotEmpty()) {
                                            addCategory {
                                                Row(
                                                    modifier = Modifier
                                                        .padding(horizontal = 12.dp, vertical = 0.dp),
                                                    verticalAlignment = Alignment.CenterVertically
                                                ) {
                                                    // The title falls back to an empty string and takes
                                                    // the weighted width, which keeps the "View all"
                                                    // button at the right edge.
                                                    TextNoPadding(
                                                        text = card.title.orEmpty(),
                                                        style = HornetFontStyle.MediumBold,
                                                        color = palette.text01,
                                                        modifier = Modifier.weight(1f)
                                                    )
                                                    // "View all" sends the card's action only when the
                                                    // card has one; without it the button does nothing.
                                                    TextButton(onClick = {
                                                        card.action?.let { action ->
                                                            viewModel.onAction(Search.DiscoverCardAction(action))
                                                        }
                                                    }) {
                                                        TextNoPadding(
                                                            text = "View all",
                                                            style = HornetFontStyle.MinorHeader,
                                                            color = palette.text01
                                                        )
                                                    }
                                                }
                                            }
                                            // Builds a horizontal strip of the card's members; a
                                            // tap sends the member together with the card's
                                            // action, or an empty string when the card has none.
                                            addHorizontalMembersItem(
                                                card,
                                                card.members,
                                                { member ->
                                                    viewModel.onAction(
                                                        Search.DiscoverMemberAction(
                                                            member,
                                                            card.action ?: ""
                                                        )
                                                    )
                                                }
                                            ) { member ->
                                                Box(
                                                    modifier = Modifier
                                                        .padding(top = 12.dp, bottom = 12.dp, end = 12.dp),
                                                    contentAlignment = Alignment.TopStart
                                                ) {
                                                    // A member with a null id gets a colour matrix with
                                                    // saturation 0, so the thumbnail is drawn in
                                                    // greyscale; members with an id keep full colour.
                                                    UrlImage(
                                                        url = member.thumbnail,
                                                        modifier = Modifier
                                                            .size(80.dp)
                                                            .clip(shape = PebbleShape()),
                                                        contentDescription = "Member Image",
                                                        placeholderRes = com.rensavik.commons.R.drawable.ic_v8_avatar_placeholder,
                                                        filter = if (member.id == null) ColorFilter.colorMatrix(
                                                            ColorMatrix().also { matrix ->
                                                                matrix.setToSaturation(0.0F)
                                                            }
                                                        ) else null
                                                    )
                                                    // The verified badge sits at the bottom-right corner
                                                    // of the 80 dp thumbnail and appears only when
                                                    // verifiedAt is set.
                                                    if (member.verifiedAt != null) {
                                                        // VerifiedBadge is called inside the discoverBridge
                                                        // scope, so it is resolved as a member of that
                                                        // object.
                                                        with(viewModel.discoverBridge) {
                                                            VerifiedBadge(
                                                                modifier = Modifier.size(22.dp).align(Alignment.BottomEnd),
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }.build(
                            Modifier
                                .background(palette.background01)
                                .padding(10.dp),
                            0.dp
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun TextSearch(
    modifier: Modifier = Modifier
        .padding(10.dp)
        .fillMaxWidth()
        .height(42.dp),
    onSearchUpdate: (String) -> Unit = { _ -> },
    onFocusChange: (FocusState) -> Unit = { _ -> },
) {
    // The text and focus state live here as well as in the caller; the caller only gets copies
    // through the callbacks.
    var isFocused by remember { mutableStateOf(false) }
    var searchText by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    // Keyed on searchText, so the effect runs again after each change, including the first
    // composition with the empty string, and passes the latest text to onSearchUpdate.
    LaunchedEffect(searchText) {
        onSearchUpdate(searchText)
    }
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
    ) {
        //text field
        Row(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(
                    color = colorResource(id = com.rensavik.commons.R.color.flat_white_02),
                    shape = MenuItemGrouping.SINGLE.shape
                )
                .padding(horizontal = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "Filter",
                modifier = Modifier,
                tint = colorResource(id = R.color.flat_grey_01)
            )
            // Each keystroke updates the local text, which triggers the LaunchedEffect above; a
            // focus change updates the local flag and is passed on to the caller, which switches
            // between the suggestions and the menus.
            HintTextField(
                modifier = Modifier.weight(1f),
                onValueChange = {
                    searchText = it
                },
                onFocusChanged = {
                    isFocused = it.isFocused
                    onFocusChange(it)
                },
                text = searchText,
                hint = "@username or #hashtag"
            )
        }
        // The clear button exists only while the field has focus; it slides in from half its width
        // while fading in, and leaves the same way.
        AnimatedVisibility(
            visible = isFocused,
            enter = slideInHorizontally { width -> width / 2 } + fadeIn(),
            exit = slideOutHorizontally { width -> width / 2 } + fadeOut()
        ) {
            // Clearing empties the text, which the LaunchedEffect then reports as "", and drops
            // focus, which brings the menu view back in the caller.
            TextButton(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                onClick = {
                    searchText = ""
                    if (isFocused) {
                        focusManager.clearFocus()
                    }
                },
                content = {
                    Icon(
                        imageVector = Icons.Default.Clear,
                        contentDescription = "찾기",
                        tint = colorResource(id = R.color.flat_grey_01)
                    )
                }
            )
        }
    }
}
