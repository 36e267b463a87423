/*
 * Builds a map-based location picker: a search row with autocomplete suggestions sits above a map.
 * A centered circle and pin mark the camera target, and overlay buttons send that target and zoom
 * to the view model as an explore or travel action. DiscoverExploreScreen owns the shared state
 * (search text, suggestion visibility, initial location, camera position) and passes it down,
 * while LocationSearch reports text and focus changes back up. The starting location is retried
 * briefly until the view model has one, and the camera jumps there only if it still sits at the
 * fallback position. GradientCircle animates from a moving flag set by map gestures and pulses red
 * while the view model holds an invalid-location error.
 */
package com.rensavik.feature.discover.ui.explore

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseInCubic
import androidx.compose.animation.core.EaseOutBack
import androidx.compose.animation.core.EaseOutSine
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.rensavik.commons.base.widgets.HintTextField
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.google_services.GooglePlayServicesHelper
import com.rensavik.commons.models.discover.TravelModeData
import com.rensavik.commons.ui.components.HornetButtonCompose
import com.rensavik.commons.ui.components.HornetButtonStyle
import com.rensavik.commons.ui.menu.MenuItemGrouping
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.utils.rippleClickable
import com.rensavik.feature.discover.R
import com.rensavik.feature.discover.domain.DiscoverException
import com.rensavik.feature.discover.ui.DiscoverViewModel
import com.rensavik.feature.discover.ui.Explore
import com.rensavik.feature.discover.ui.travel.TravelBanner
import org.threeten.bp.ZonedDateTime
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Composes the whole screen. isTravelMode decides where the starting text and location come from
 * and swaps ExploreOverlay for TravelOverlay at the bottom.
 */
@Composable
internal fun DiscoverExploreScreen(viewModel: DiscoverViewModel, isTravelMode: Boolean = false) {
    val palette = LocalPalette.current
    val gmsHelper = GooglePlayServicesHelper()
    val currentContext = LocalActivity.current

    // When the availability check fails, the function returns before any state is remembered, so
    // nothing of the screen is drawn.
    if (!gmsHelper.checkGooglePlayServicesAvailability(currentContext)) return

    Column {
        // This plain Modifier is only used by the Box below, so that Box takes the Column's
        // remaining space without extra sizing.
        val modifier = Modifier
        val sheetState = viewModel.sheetState

        // remember has no keys, so this text is computed once on first composition; later changes
        // to travel data or the member list do not reset it. Outside travel mode, only a
        // GuysMemberList.Location yields a name; any other list type, or a null value, gives an
        // empty string.
        val sheetLocation = remember {
            when (isTravelMode) {
                true -> sheetState.travelModeData.value?.location ?: ""
                false -> (sheetState.newMemberList.value as? GuysMemberList.Location)?.locationName ?: ""
            }
        }


        // STATES --------------------------------------------------------------------------------------
        val initialLocation: MutableState<LatLng?> = remember {
            // Seeded synchronously on first composition. It is null while the view model has no
            // travel, member-list or current location yet, which the retry effect below handles.
            mutableStateOf(getInitialLocation(isTravelMode, viewModel))
        }

        // LaunchedEffect to handle initial location setup for use in the Maps API
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once while the screen stays composed. It waits 250 ms
            // before each new attempt and stops after 8 attempts. If all sources stay null for 8 ×
            // 250 ms = 2000 ms, initialLocation stays null and the camera remains at the fallback
            // position.
            var locationRequestCounter = 0
            val retryInterval = 250L
            val maxRetries = 8
            while (locationRequestCounter < maxRetries) {
                // Check if the location is still null before retrying
                if (initialLocation.value == null) {
                    delay(retryInterval) // Wait for retryInterval
                    locationRequestCounter++
                    initialLocation.value = getInitialLocation(isTravelMode, viewModel)
                } else {
                    // Break the loop if we have the initial location
                    break
                }
            }
        }

        // Read from view model state on every composition. The suggestion column below lists
        // whatever it holds whenever the field is focused.
        val autocompleteList = sheetState.locationAutoComplete.value
        // STATES --------------------------------------------------------------------------------------
        val autoCompleteVisible = remember { mutableStateOf(false) }
        // Starts from the location name, so the field first shows where the list currently is.
        val searchText = remember { mutableStateOf(sheetLocation) }
        // Restarts on every change of the search text, cancelling the previous run, so only the
        // latest text is acted on. The original sheetLocation is passed along with it.
        LaunchedEffect(searchText.value) {
            locationSearchEffect(searchText, sheetLocation, viewModel)
        }
        // The lambda runs only when the state is first created. With a known location the camera
        // opens at zoom 9 on it; otherwise it opens at LatLng(0.0, 0.0) with zoom 4, which the
        // effect below treats as a marker for "not placed yet".
        val cameraPositionState = rememberCameraPositionState {
            position = initialLocation.value?.let { CameraPosition.fromLatLngZoom(it, 9f) }
                ?: CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 4f)
        }
        // Runs on first composition and again whenever initialLocation changes. It animates, over
        // 750 ms, only while the camera still equals the exact fallback position. A location that
        // arrives late therefore never overrides a camera the user has already moved or one that
        // started on a real location. A null location returns early.
        LaunchedEffect(initialLocation.value) {
            if (cameraPositionState.position == CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 4f)) {
                cameraPositionState.animate(
                    CameraUpdateFactory.newLatLngZoom(
                        initialLocation.value ?: return@LaunchedEffect, 9f
                    ), 750
                )
            }
        }

        // Camera animate is a suspend call, so click callbacks launch it in this scope, which is
        // cancelled when the screen leaves composition.
        val scope = rememberCoroutineScope()

        // CONTENT -------------------------------------------------------------------------------------
        LocationSearch(
            Modifier
                .zIndex(20f)
                .fillMaxWidth()
                .background(colorResource(R.color.flat_white_01))
                .padding(10.dp, 14.dp)
                .height(42.dp),
            searchText.value,
            "Location",
            onDistanceClick = {
                viewModel.sheetState.currentLocation.value?.let { currentLocation ->
                    scope.launch {
                        // Does nothing when the view model has no current location, since the let
                        // block is skipped.
                        cameraPositionState.animate(CameraUpdateFactory.newLatLngZoom(currentLocation, 9f))
                    }
                }
            },
            onValueChange = {
                searchText.value = it
            },
            onFocusChanged = {
                autoCompleteVisible.value = it.isFocused
            }
        )
        // Children stack in order, so the map and overlays draw over earlier content. The zIndex
        // of 10 on the suggestion column lifts it above them while it is shown.
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {

            // Shown only while the search field reports focus; the onFocusChanged callback above
            // sets this flag.
            if (autoCompleteVisible.value) {
                val focusManager = LocalFocusManager.current
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .background(palette.background01)
                        .zIndex(10f),
                    horizontalAlignment = Alignment.Start
                ) {
                    for (address in autocompleteList) {
                        val label = address.location
                        // Keyed on everything the lambda captures, so the same lambda instance is
                        // reused for a row across recompositions until one of those changes.
                        val tapAction = remember(address, focusManager, scope, cameraPositionState) {
                            {
                                // Setting the text restarts the search effect with the chosen
                                // label. Clearing focus makes onFocusChanged hide this list; the
                                // camera move then runs in the background.
                                searchText.value = address.location
                                focusManager.clearFocus()
                                scope.launch {
                                    moveToAddress(cameraPositionState, address)
                                }
                                // Makes the lambda's type () -> Unit, as rippleClickable expects,
                                // instead of returning the Job from launch.
                                Unit
                            }
                        }
                        TextNoPadding(
                            text = label,
                            modifier = Modifier
                                .fillMaxWidth()
                                .rippleClickable(onClick = tapAction)
                                .padding(15.dp, 20.dp),
                            color = colorResource(R.color.flat_black_01),
                            style = HornetFontStyle.MediumBold
                        )
                        // A thin divider after every suggestion, including the last one.
                        HorizontalDivider(thickness = 0.5.dp)
                    }
                }
            }

            // Shared between the gesture handler, which receives it, and GradientCircle, which
            // animates from it.
            val moving = remember { mutableStateOf(false)}
            // Rotation and tilt are disabled, so users can only pan and zoom, and the buttons send
            // only target and zoom. Zoom controls are hidden.
            val uiSettings = MapUiSettings(
                rotationGesturesEnabled = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false
            )

            // CONTENT ---------------------------------------------------------------------------------
            GoogleMap(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // pointerInput(Unit) never restarts its block. awaitEachGesture runs the
                        // handler once per gesture, from the first pointer down until all pointers
                        // are up, with the view model, camera state and moving flag.
                        awaitEachGesture {
                            handleMapGestures(viewModel, cameraPositionState, moving)
                        }
                    },
                cameraPositionState = cameraPositionState,
                uiSettings = uiSettings
            )

            // OVERLAY ---------------------------------------------------------------------------------
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // derivedStateOf turns the error state into a boolean, so readers recompose only
                // when the invalid-location check flips, not on every error change.
                val invalidLocationState = remember {
                    derivedStateOf { viewModel.sheetState.error.value is DiscoverException.InvalidLocation }
                }
                // Takes 90% of the width and centers itself, so it sits over the map's center,
                // where the camera target is.
                GradientCircle(
                    modifier = Modifier
                        .fillMaxWidth(fraction = .9f)
                        .align(Alignment.Center),
                    isActive = moving.value,
                    isPulsing = invalidLocationState.value
                )
            }
            // Travel mode shows only the travel action; otherwise ExploreOverlay offers explore
            // and, when the feature is enabled, travel.
            if (isTravelMode) {
                TravelOverlay(
                    modifier = Modifier.fillMaxSize(),
                    viewModel.sheetState.travelModeData.value,
                    onTravel = {
                        with(cameraPositionState.position) {
                            // Reads the camera position at tap time, so the action carries the
                            // target and zoom currently under the pin.
                            viewModel.onAction(
                                Explore.TravelLocation(
                                    lat = this.target.latitude,
                                    lng = this.target.longitude,
                                    zoom = this.zoom
                                )
                            )
                        }
                    })
            } else {
                // Both callbacks read the camera state the same way and differ only in which
                // Explore action they send.
                ExploreOverlay(
                    Modifier.fillMaxSize(),
                    isTravelModeEnabled = sheetState.travelModeFeatureEnabled,
                    onExplore = {
                        with(cameraPositionState.position) {
                            viewModel.onAction(
                                Explore.ExploreLocation(
                                    lat = this.target.latitude,
                                    lng = this.target.longitude,
                                    zoom = this.zoom
                                )
                            )
                        }
                    },
                    onTravel = {
                        with(cameraPositionState.position) {
                            // Same values as the explore action, sent as a TravelLocation instead.
                            viewModel.onAction(
                                Explore.TravelLocation(
                                    lat = this.target.latitude,
                                    lng = this.target.longitude,
                                    zoom = this.zoom
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}

/**
 * Picks the first available source. Travel mode uses travel data and otherwise the member list,
 * but only when it is a GuysMemberList.Location. Returns null when both that source and the
 * current location are null.
 */
private fun getInitialLocation(isTravelMode: Boolean, model: DiscoverViewModel): LatLng? = run {
    // Travel mode uses the travel location, otherwise the member list location; both fall back to the current location
    val initialLoc = if (isTravelMode)
        model.sheetState.travelModeData.value?.let { LatLng(it.lat, it.lng) }
    else (model.sheetState.newMemberList.value as? GuysMemberList.Location)?.let {
            LatLng(it.latitude, it.longitude )
        }
    // Both modes fall back to the current location.
    initialLoc ?: run {
        model.sheetState.currentLocation.value?.let { LatLng(it.latitude, it.longitude) }
    }
}


// COMPOSABLES -----------------------------------------------------------------------------------
@Composable
private fun ExploreOverlay(
    modifier: Modifier = Modifier,
    isTravelModeEnabled: Boolean = false,
    onExplore: () -> Unit = {},
    onTravel: () -> Unit = {},
) {
    // Stacks its parts from the bottom up through constraints. The explore button is pinned to the
    // parent bottom, the travel button sits on top of it, and the description card sits on top of
    // the travel button. With travel disabled, only the explore button is composed.
    ConstraintLayout(modifier = modifier) {
        val (descriptionAnchor, travelText, exploreCTA, travelCTA) = createRefs()

        if (isTravelModeEnabled) {
            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .shadow(
                        1.dp,
                        RoundedCornerShape(8.dp)
                    )
                    .border(
                        1.dp,
                        color = colorResource(R.color.flat_white_03),
                        RoundedCornerShape(8.dp)
                    )
                    .background(
                        colorResource(R.color.flat_white_01),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .constrainAs(travelText) {
                        // Links to the travel button's top, which is only composed under the same
                        // flag, so the card always has that anchor.
                        bottom.linkTo(travelCTA.top)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                TextNoPadding(
                    stringResource(R.string.feature_discover_travel_mode_explore_description),
                    Modifier.padding(horizontal = 16.dp, vertical = 18.dp),
                    style = HornetFontStyle.MediumBold
                )
            }
        }

        if (isTravelModeEnabled) {
            HornetButtonCompose(
                Modifier
                    .fillMaxWidth()
                    .constrainAs(travelCTA) {
                        // Sits directly above the explore button.
                        bottom.linkTo(exploreCTA.top)
                    }
                    .padding(horizontal = 10.dp),
                onTravel,
                true,
                "Travel here",
                style = HornetButtonStyle.Dark,
                icon = R.drawable.ic_plane,
            )
        }

        // Always composed, and anchors the whole stack to the bottom edge.
        HornetButtonCompose(
            Modifier
                .fillMaxWidth()
                .constrainAs(exploreCTA) {
                    bottom.linkTo(parent.bottom)
                }
                .padding(horizontal = 10.dp),
            onExplore,
            true,
            "Explore location",
            icon = R.drawable.ic_world
        )
    }
}

/**
 * Draws a square ring with a center shadow dot and a map pin. isActive grows the ring, widens the
 * dot and lifts the pin, while isPulsing swaps the faint gradient fill for a pulsing error-colored
 * fill. The ring's fill fraction is containerScale × 0.03 + 0.95: 0.95 when inactive and 0.98 when
 * active. Because EaseOutBack overshoots, it briefly goes past 0.98 on the way up.
 */
@Composable
fun GradientCircle(
    modifier: Modifier = Modifier, isActive: Boolean = false, isPulsing: Boolean = false
) {
    // Measured height of the Map Pin, used to lift the pin so that its tip sits at the center of the circle ------
    val pinSize = remember { mutableIntStateOf(0) }

    // Base Container -------------------------------------------------------------------------------
    Box(modifier.aspectRatio(1f), contentAlignment = Alignment.Center) {

        // Animated float state -------------------------------------------------------------------------------------------
        val containerScale = animateFloatAsState(
            targetValue = if (isActive) 1f else 0f,
            tween(durationMillis = 500, easing = EaseOutBack),
            label = ""
        )
        // Finishes faster than the ring and drives both the dot and the pin lift. The dot scales x
        // by lerp(0.4, 1, d) × 2.2 and y by lerp(0.4, 1, d). At d = 1, the 10 dp dot becomes a
        // flat 22 × 10 dp ellipse; at d = 0, it is 8.8 × 4 dp.
        val dotScale = animateFloatAsState(
            targetValue = if (isActive) 1f else 0f,
            tween(durationMillis = 250, easing = EaseOutSine),
            label = ""
        )

        // Colors with alpha -------------------------------------------------------------------------------------
        val orange = colorResource(R.color.flat_orange_01).copy(alpha = 0.75f)
        // The ring border runs orange to the two purples at 75% alpha, diagonally across the
        // circle.
        val purple1 = colorResource(R.color.accent_purple_01).copy(alpha = 0.75f)
        val purple2 = colorResource(R.color.accent_purple_02).copy(alpha = 0.75f)

        // Big Circle -----------------------------------------------------------------------------------------------------
        Box(
            Modifier
                .fillMaxSize(containerScale.value * 0.03f + 0.95f)
                .border(
                    2.5.dp,
                    Brush.linearGradient(
                        0.0f to orange,
                        0.7f to purple1,
                        1.0f to purple2,
                    ),
                    CircleShape
                )
                .let {
                    // The infinite transition is remembered only inside this branch, so it exists
                    // only while pulsing and starts again from 0 each time pulsing begins.
                    if (isPulsing) {
                        // Pulsating error background --------------------------------------
                        val infinity = rememberInfiniteTransition()
                        val alphaMult = infinity.animateFloat(
                            initialValue = 0f,
                            targetValue = 1f,
                            animationSpec = infiniteRepeatable(
                                tween(durationMillis = 500, easing = EaseInCubic), RepeatMode.Reverse
                            )
                        )
                        // Alpha runs from 0.2 (alphaMult 0) to 0.4 (alphaMult 1) and back, each
                        // half taking 500 ms.
                        it.background(
                            colorResource(R.color.design_default_color_error)
                                .copy(alpha = alphaMult.value * 0.2f + 0.2f),
                            shape = CircleShape
                        )
                    } else {
                        // Without an error, the fill is the same palette at 10% alpha, in reversed
                        // order compared with the border.
                        it.background(
                            Brush.linearGradient(
                                0.0f to colorResource(R.color.accent_purple_01).copy(alpha = 0.1f),
                                0.5f to colorResource(R.color.accent_purple_02).copy(alpha = 0.1f),
                                1.0f to colorResource(R.color.flat_orange_01).copy(alpha = 0.1f),
                            ),
                            shape = CircleShape
                        )
                    }
                },
            contentAlignment = Alignment.Center
        ) {

            // Center Dot -----------------------------------------------------------------------------------------------------
            Box(
                Modifier
                    .height(10.dp)
                    .aspectRatio(1f)
                    .scale(
                        lerp(0.4f, 1f, dotScale.value) * 2.2f,
                        lerp(0.4f, 1f, dotScale.value) * 1f
                    )
                    .background(
                        Brush.radialGradient(
                            0.0f to Color.Black.copy(alpha = 0.1f),
                            0.7f to Color.Black.copy(alpha = 0.1f),
                            1.0f to Color.Transparent,
                        ),
                        shape = CircleShape
                    )
            )

            // Map Pin -------------------------------------------------------------------------------------------------------
            Image(painter = painterResource(R.drawable.ic_map_pin),
                contentDescription = "Map Pin",
                modifier = Modifier
                    .align(Alignment.Center)
                    .onGloballyPositioned {
                        // Stores the pin's measured height in pixels after layout. The offset
                        // block reads it during placement, and on the very first placement it
                        // still sees 0.
                        pinSize.intValue = it.size.height
                    }
                    .offset {
                        // Lifts the pin by half its height, so its bottom tip sits at the circle's
                        // center, plus up to 20 px more as the dot grows. For example, a 96 px
                        // tall pin at dotScale 1 is offset by -48 - 20 = -68 px. The values are
                        // pixels, not dp.
                        val pinAppear = dotScale.value * 20f
                        IntOffset(
                            0, -(pinSize.intValue / 2f).roundToInt() - pinAppear.roundToInt()
                        )
                    })
        }
    }
}

/**
 * Keeps its own copy of the text for the field. Edits update that copy, and an effect keyed on it
 * passes it with onValueChange to observeLocationSearchText. Focus changes are both kept locally,
 * to show the close button, and forwarded to the caller.
 */
@Composable
private fun LocationSearch(
    modifier: Modifier = Modifier
        .padding(10.dp)
        .fillMaxWidth()
        .height(42.dp),
    text: String,
    label: String,
    onDistanceClick: () -> Unit = { },
    onValueChange: (String) -> Unit = {},
    onFocusChanged: (FocusState) -> Unit = {}
) {
    Row(
        modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), Alignment.CenterVertically
    ) {
        // state
        val focusManager = LocalFocusManager.current
        val isFocused = remember { mutableStateOf(false) }

        // Keyed on text, so when the caller replaces the text, such as after a suggestion tap, the
        // field resets to the new value.
        val searchValue = remember(text) { mutableStateOf(text) }
        // Restarts on each edit, cancelling the previous run, so only the newest text is handled.
        LaunchedEffect(searchValue.value) {
            observeLocationSearchText(searchValue, onValueChange)
        }

        // search text and icon + distance button -------------------------------------------------------
        Row(
            Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(colorResource(com.rensavik.commons.R.color.flat_white_02), MenuItemGrouping.SINGLE.shape)
                .padding(6.dp, 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "Filter",
                tint = colorResource(R.color.flat_grey_01)
            )
            // Weight 1 lets the field take all space between the search icon and the distance
            // icon.
            HintTextField(
                Modifier.weight(1f),
                onValueChange = { searchValue.value = it },
                onFocusChanged = {
                    isFocused.value = it.isFocused
                    onFocusChanged(it)
                },
                text = searchValue.value,
                hint = label
            )
            // Clipping to a circle keeps the ripple round; the tap only calls the caller's
            // onDistanceClick.
            Icon(
                painter = painterResource(R.drawable.ic_pointer),
                contentDescription = "Distance",
                modifier = Modifier
                    .clip(CircleShape)
                    .rippleClickable {
                        onDistanceClick()
                    }
                    .padding(6.dp, 0.dp),
                tint = colorResource(R.color.flat_black_01)
            )
        }

        // Clear focus button -----------------------------------------------------------------------
        AnimatedVisibility(
            visible = isFocused.value,
            enter = slideInHorizontally { fullWidth -> fullWidth / 2 } + fadeIn(),
            exit = slideOutHorizontally { fullWidth -> fullWidth / 2 } + fadeOut()
        ) {
            // Shown only while the field is focused and slides in from half its own width.
            // Clearing focus makes the field report unfocused, which hides this button and,
            // through the caller's callback, the suggestion list.
            TextButton(
                onClick = {
                    if (isFocused.value) {
                        focusManager.clearFocus()
                    }
                },
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
            ) { TextNoPadding(stringResource(R.string.globals_close)) }
        }
    }
}


/**
 * With existing travel data, shows a TravelBanner and the update call to action. Without it, shows
 * a static description card and the start call to action. In both cases the content is linked
 * above the button, which is pinned to the bottom.
 */
@Composable
private fun TravelOverlay(modifier: Modifier = Modifier, travelModeData: TravelModeData? = null, onTravel: () -> Unit = { }) {
    ConstraintLayout(modifier = modifier) {
        val (travelText, travelCTA) = createRefs()

        if (travelModeData != null) {
            val expiryDate = travelModeData.expiresAt ?: ZonedDateTime.now() // Falls back to now when no expiry is set
            TravelBanner(
                Modifier.constrainAs(travelText) {
                    // Links above the button, so the banner rises with the button rather than
                    // overlapping it.
                    bottom.linkTo(travelCTA.top)
                },
                travelModeData, expiresAt = expiryDate, null
            )
        } else {
            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .shadow(1.dp, RoundedCornerShape(8.dp))
                    .border(
                        1.dp,
                        color = colorResource(R.color.flat_white_03),
                        RoundedCornerShape(8.dp)
                    )
                    .background(
                        colorResource(R.color.flat_white_01),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .constrainAs(travelText) {
                        // Same anchoring as the banner, so either branch fills the same slot above
                        // the button.
                        bottom.linkTo(travelCTA.top)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                TextNoPadding(
                    stringResource(R.string.feature_discover_travel_mode_travel_description),
                    Modifier.padding(horizontal = 16.dp, vertical = 18.dp),
                    style = HornetFontStyle.MediumBold
                )
            }
        }
        HornetButtonCompose(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(travelCTA) {
                    bottom.linkTo(parent.bottom)
                }
                .padding(horizontal = 10.dp),
            function = onTravel,
            isEnabled = true,
            text = stringResource(if (travelModeData != null) R.string.feature_discover_travel_mode_update_cta else R.string.feature_discover_travel_mode_cta),
            style = HornetButtonStyle.Dark,
            icon = R.drawable.ic_plane
        )
    }
}
