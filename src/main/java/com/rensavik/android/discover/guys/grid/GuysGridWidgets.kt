/*
 * Builds the Compose widgets for the discover grid screen: the top bar with search, filter, boost
 * and viewed-me controls, the viewed-me header that can replace it, grid rows of square member
 * cells, small overlay chips, and wrappers that host platform views for adverts, restriction cards
 * and the live-video carousel. SlidingBar coordinates the two bars. It reads a DiscoverGridState
 * through a lambda and slides both bars sideways by one screen width when the viewed-me count
 * turns positive. Taps go out through DiscoverSearchBarListener or the onItemClicked callback, and
 * no composable here writes DiscoverGridState.
 */
package com.rensavik.android.discover.guys.grid

import android.content.res.Resources
import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.features.premium_plan.membership.LeveledMembershipPermission
import com.rensavik.android.features.profile.boost.ProfileBoostController
import com.rensavik.android.features.vls.carousel.util.VLSCarouselActivity
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import com.rensavik.android.repositories.GuyRowContent
import com.rensavik.android.utils.BlurType
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.utils.Ref
import com.rensavik.commons.utils.rippleClickable
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.roundToInt

/**
 * Draws the top discover bar as one row of pills: a search pill that takes the remaining width, a
 * filter pill, an optional boost image and an optional viewed-me chip. It only reads gridState.
 * Each tap goes to the matching listener method, so when listener is null the taps do nothing.
 */
@Composable
fun DiscoverBar(
    modifier: Modifier?,
    listener: DiscoverSearchBarListener? = null,
    gridState: DiscoverGridState,
) {
    val palette = LocalPalette.current
    val bg = palette.background02
    val text05 = palette.text05
    val text02 = palette.text02
    val internalPaddingVertical = 5.dp
    val internalPaddingHorizontal = 8.dp
    Row(
        modifier = modifier ?: Modifier,
        horizontalArrangement = Arrangement.spacedBy(3.5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1F) gives the search pill all the width the other pills leave, so it shrinks as
        // the boost and viewed-me items appear. RoundedCornerShape(50) means 50 percent corners,
        // which turns the pill into a full capsule at any height.
        Box(
            modifier = Modifier.fillMaxHeight()
                .weight(1F)
                .clip(
                    RoundedCornerShape(50),
                )
                .background(bg)
                .semantics { contentDescription = "discover_bar_search" }
                .rippleClickable {
                    listener?.tapSearch()
                },
        ) {
            Row(
                modifier = Modifier.fillMaxHeight().padding(internalPaddingHorizontal, internalPaddingVertical),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    Icons.Default.Search,
                    contentDescription = "Filter",
                    tint = text02,
                )
                // The search text uses weight(1F) inside the pill so the clear icon stays pinned
                // at the end. maxLines = 1 stops a long query from making the bar taller.
                TextNoPadding(
                    gridState.searchText,
                    modifier = Modifier.weight(1F).padding(horizontal = 6.5.dp, vertical = 2.5.dp),
                    color = text05,
                    style = HornetFontStyle.MinorHeader,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.5.sp,
                    maxLines = 1,
                )
                // Show clear icon
                if (gridState.canClear) {
                    Icon(
                        imageVector = ImageVector.vectorResource(
                            id = R.drawable.ic_cross_circle,
                        ),
                        contentDescription = "Clear",
                        modifier = Modifier.rippleClickable(bg) {
                            // The ripple uses the pill background colour as its argument, and this
                            // click is separate from the whole-pill click that opens search.
                            listener?.tapClear()
                        },
                        tint = text02,
                    )
                }
            }
        }
        // The filter pill uses background03 and text01 when filters are enabled, and the normal
        // bar colours otherwise, so the active state can be seen at a glance.
        Box(
            modifier = Modifier.clip(RoundedCornerShape(50))
                .background(
                    if (gridState.filtersEnabled) {
                        palette.background03
                    } else {
                        bg
                    },
                )
                .fillMaxHeight()
                .rippleClickable { listener?.tapFilter() }
                .semantics { testTag = "discover_bar_filter" },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(
                    id = R.drawable.ic_filter,
                ),
                contentDescription = "Filter",
                modifier = Modifier.padding(internalPaddingHorizontal, internalPaddingVertical),
                tint = if (gridState.filtersEnabled) {
                    palette.text01
                } else {
                    text02
                },
            )
        }
        // A new controller is built on every composition; it is only used inside the click lambda
        // below.
        val boostController = ProfileBoostController()
        // The boost image needs two things: the controller's static check must pass, and the
        // entitlement paywall map must hold the "guys_unlock_grid_boost" key. If the map is null
        // or the key is missing, nothing is drawn.
        if (ProfileBoostController.isBoosShowing()) {
            val toDrawable = AtomicConfig.getEntitlementsPaywalls()?.get("guys_unlock_grid_boost")
            if (toDrawable != null) {
                Image(
                    painterResource(R.drawable.ic_boost_swcyo),
                    contentDescription = "",
                    modifier = Modifier.bounceClick {
                        boostController.onBoostClicked()
                    }.padding(end = 16.dp)
                        .size(36.dp).semantics {
                            contentDescription = "boost_grid_user"
                        },
                    contentScale = ContentScale.Crop,
                )
            }
        }
        // The viewed-me chip exists only for a positive count. With 0 or a negative count, neither
        // the chip nor its dot is composed.
        if (gridState.viewedMeCount > 0) {
            // ConstraintLayout lets the red dot overlap the chip's top-end corner, which a Row
            // would not allow.
            ConstraintLayout(modifier = Modifier.fillMaxHeight()) {
                val (dot, viewedMe) = createRefs()
                Box(
                    modifier = Modifier.semantics { testTag = "discover_bar_viewed_me" }
                        .constrainAs(viewedMe) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                        }
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(50))
                        .background(bg)
                        .rippleClickable {
                            listener?.tapViewedMe()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Row(
                        modifier = Modifier.padding(internalPaddingHorizontal, internalPaddingVertical),
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(
                                id = R.drawable.ic_viewed,
                            ),
                            contentDescription = "Filter",
                            tint = text02,
                        )
                        // The raw count's string is passed as the second argument, and
                        // formatViewedMeCount decides the final text from the number and that
                        // string.
                        val adjustedCount = gridState.viewedMeCount.formatViewedMeCount(gridState.viewedMeCount.toString())
                        // A copy, so the smaller scale leaves the shared MinorHeader style alone
                        val viewedMeStyle: HornetFontStyle = HornetFontStyle.MinorHeader.copy()
                        viewedMeStyle.scale = 0.9F
                        TextNoPadding(
                            adjustedCount,
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 2.5.dp),
                            color = text02,
                            style = viewedMeStyle,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.5.sp,
                        )
                    }
                }
                // The dot is tied to the parent's top and end. It is 10dp and clipped to a circle,
                // so it sits over the chip's corner without shifting the chip's layout.
                if (gridState.showViewedMeDot) {
                    Box(
                        modifier = Modifier.constrainAs(dot) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        }
                            .size(10.dp)
                            .clip(CircleShape)
                            .aspectRatio(1F)
                            .background(colorResource(R.color.indicator_red)),
                    )
                }
            }
        }
    }
}
/**
 * Applies the theme with its flag set to false and hands the modifier and metadata unchanged to
 * ExploreProfileStatusContent.
 */
@Composable
fun ExploreProfileStatusDisplay(
    modifier: Modifier,
    data: Entitlement.MetaData?,
) {
    HornetTheme(false) {
        ExploreProfileStatusContent(modifier, data)
    }
}
/**
 * Hosts content in a top-start Box and logs how many times it has composed. The Ref is remembered,
 * so the counter survives recomposition. SideEffect increments it only after a composition is
 * applied, while the log line runs during composition. The logged number is therefore the count of
 * earlier compositions: 0 on the first pass, 1 on the second.
 */
@Composable
fun TopBar(modifier: Modifier?, content: @Composable () -> Unit) {
    val compositionCount = remember { Ref(0) }
    SideEffect {
        compositionCount.value++
    }
    Log.d("RecompositionLog", "Compositions: topbar ${compositionCount.value}")
    Box(modifier = modifier ?: Modifier, contentAlignment = androidx.compose.ui.Alignment.TopStart) {
        content()
    }
}
/**
 * Applies the theme with its flag false and passes views and maxViews to ProfileViewsContent,
 * which decides how they are drawn.
 */
@Composable
@PreviewLightDark
fun ProfileViews(
    modifier: Modifier?,
    views: Int,
    maxViews: Int,
) {
    HornetTheme(false) {
        ProfileViewsContent(views, maxViews, modifier)
    }
}

// --------------------------------------------------------------
// Composables exclusively for Guys' grid
// --------------------------------------------------------------

@Composable
fun memberGridItem(
    modifier: Modifier?,
    result: MemberSearchResult,
    displayStatus: Boolean,
    statusActive: Boolean,
    youBlocked: Boolean,
    blurType: BlurType,
) {
    // aspectRatio(1F) comes before fillMaxSize, so the cell stays square and takes its size from
    // the width the row's weight gives it.
    ConstraintLayout(modifier = (modifier ?: Modifier).aspectRatio(1F).fillMaxSize()) {
        MemberGridItemContent(
            result,
            displayStatus,
            blurType,
            youBlocked,
            statusActive,
        )
    }
}

/**
 * Lays out one grid row by walking content.members and displayStatuses in step. It stops when
 * either list runs out, so with 3 members and 2 statuses only 2 cells are drawn. displayStatuses
 * must not be null, because the !! throws otherwise.
 */
@Composable
fun memberGridRow(
    modifier: Modifier? = null,
    reuse: Boolean,
    content: GuyRowContent,
    displayStatuses: ArrayList<Boolean>?,
    onItemClicked: ((MemberSearchResult) -> Unit)?,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(
            dimensionResource(id = R.dimen.grid_spacing),
        ),
        verticalAlignment = Alignment.Top,
    ) {
        val iteratorItems = content.members.iterator()
        val iteratorStatuses = displayStatuses!!.iterator()
        while (iteratorItems.hasNext() && iteratorStatuses.hasNext()) {
            val result = iteratorItems.next()
            val displayStatus = iteratorStatuses.next()
            // A null member still takes a weighted square Box, so the cells after it keep their
            // columns and a short last row stays aligned with full rows.
            if (result == null) {
                Box(
                    modifier = Modifier.weight(1F).aspectRatio(1F).height(120.dp),
                )
            } else {
                // The status is inactive only when the member is locked and unlocking is not
                // enabled. A locked member with unlocking enabled, or any unlocked member, gets
                // true.
                val statusActive = if (result.guyLocked && !LeveledMembershipPermission.isGuyUnLockedEnabled()) {
                    false
                } else {
                    true
                }
                val youBlocked = result.isGuyBlocked
                // The blur type is chosen in order: the list type's paywall config, then the
                // global grid config, then DESATURATE when both are missing.
                memberGridItem(
                    Modifier.rippleClickable {
                        onItemClicked?.invoke(result)
                    }.weight(1F),
                    result,
                    displayStatus,
                    statusActive,
                    youBlocked,
                    content.memberListType?.paywallConfig?.blurType ?: AtomicConfig.getGridConfig()?.blurType ?: BlurType.DESATURATE,
                )
            }
        }
    }
}

/**
 * Shows a translucent black capsule with the white live label in extra-bold tiny text.
 */
@Composable
fun liveIndicator(modifier: Modifier?) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(Color.Black.copy(alpha = 0.3f)),
        contentAlignment = Alignment.TopStart,
    ) {
        TextNoPadding(
            stringResource(id = R.string.vls_live_caps),
            modifier = Modifier.padding(horizontal = 6.5.dp, vertical = 2.5.dp),
            color = Color.White,
            style = HornetFontStyle.Tiny,
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = 0.5.sp,
        )
    }
}
/**
 * Shows label in the same translucent capsule as the live chip, in semibold text.
 */
@Composable
fun infoChip(label: String, maxHeight: Dp, modifier: Modifier?) {
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(Color.Black.copy(alpha = 0.3f)),
        contentAlignment = Alignment.TopStart,
    ) {
        TextNoPadding(
            label,
            modifier = Modifier.padding(horizontal = 6.5.dp, vertical = 2.5.dp),
            color = Color.White,
            style = HornetFontStyle.Tiny,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.5.sp,
        )
    }
}
/**
 * Hosts the advert as a platform view. The factory and update blocks are built from
 * itemComposable. Passing an onReset block, even an empty one, lets Compose reuse the view inside
 * lazy layouts instead of recreating it.
 */
@Composable
fun gridAdvertItem(modifier: Modifier?, itemComposable: GuysGridItemComposable) {
    return AndroidView(
        factory = gridAdvertFactory(itemComposable),
        modifier = modifier ?: Modifier,
        onReset = {},
        onRelease = {},
        update = gridAdvertUpdate(itemComposable),
    )
}

/**
 * Hosts the restriction card as a platform view. The update block gets the list type, the
 * entitlement (which may be null) and itemComposable, so the view's content follows them.
 */
@Composable
fun gridRestrictionItem(
    modifier: Modifier?,
    memberListType: MemberListType,
    data: Entitlement?,
    itemComposable: GuysGridItemComposable3,
) {
    return AndroidView(
        factory = restrictionFactory(),
        modifier = Modifier,
        onReset = {},
        onRelease = {},
        update = restrictionUpdate(memberListType, data, itemComposable),
    )
}

/**
 * The default isPremium is true only when the client's premium plan level equals 1; a null client
 * or plan gives false. A null listener is replaced by an empty lambda before reaching the content.
 */
@Composable
fun UnlockGridPremiumBanner(modifier: Modifier? = null, listener: (() -> Unit)? = {}, isPremium: Boolean = SimpleDi.client()?.premiumPlan?.level == 1) {
    HornetTheme(false) {
        UnlockGridPremiumBannerContent(Modifier, listener ?: {}, isPremium)
    }
}

/**
 * Draws the viewed-me header: a back arrow at the start, a centered count title and an optional
 * boost image. The count is read through the lambda, so the caller controls which value is shown.
 */
@Composable
fun ViewedMeBarDisplay(modifier: Modifier?, viewedMeCount: () -> Int) {
    val palette = LocalPalette.current
    val paddingVertical = 5.dp
    val paddingHorizontal = 8.dp
    // zIndex(100F) keeps the bar above grid content that is drawn later in the same parent. The
    // icon and the Row are stacked in the Box, so the arrow sits over the Row's left edge.
    Box(
        modifier = (modifier ?: Modifier).shadow(0.dp).padding(10.dp).fillMaxWidth().wrapContentHeight().zIndex(100F),
        contentAlignment = androidx.compose.ui.Alignment.CenterStart,
    ) {
        Icon(
            Icons.Default.ArrowBack,
            contentDescription = "Back",
            modifier = Modifier.padding(paddingHorizontal, paddingVertical).semantics {
                testTag = "viewed_me_back"
            },
            tint = palette.text03,
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val count = viewedMeCount()
            // The count is used twice, as the plural quantity and as the format argument. For 1
            // the singular form is chosen and filled with "1", and formatViewedMeCount then shapes
            // the final text.
            val text = count.formatViewedMeCount(
                pluralStringResource(R.plurals.guys_grid_viewed_me_count, count, count),
            )
            TextNoPadding(
                text,
                modifier = Modifier.weight(1F),
                color = palette.text01,
                style = HornetFontStyle.Header,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            val boostController = ProfileBoostController()
            if (ProfileBoostController.isBoosShowing()) {
                // This boost image checks its own "swcyo_unlock_grid_boost" paywall key, separate
                // from the key the discover bar uses.
                if (AtomicConfig.getEntitlementsPaywalls()?.get("swcyo_unlock_grid_boost") != null) {
                    Image(
                        painterResource(R.drawable.ic_boost_swcyo),
                        contentDescription = "",
                        modifier = Modifier.bounceClick {
                            boostController.onBoostClicked()
                        }.padding(end = 16.dp)
                            .size(36.dp).semantics {
                                testTag = "boost_viewed_me"
                            },
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }
}

/**
 * Discover bar that slides off screen to reveal the viewed-me bar.
 */
@Composable
fun SlidingBar(discoverBarState: () -> DiscoverGridState, barListener: DiscoverSearchBarListener) {
    // Screen width in pixels: the width in dp times the system display density. For example, 360dp
    // at density 3.0 gives 1080 pixels, the distance each bar slides.
    val screenWidth = (LocalConfiguration.current.screenWidthDp * Resources.getSystem().displayMetrics.density).roundToInt()
    val viewedMeVisible = remember {
        mutableStateOf(false)
    }
    // The offset animates toward one screen width when the viewed-me bar should show and back to 0
    // otherwise.
    val offsetFloat = animateFloatAsState(
        targetValue = if (viewedMeVisible.value) {
            screenWidth.toFloat()
        } else {
            0F
        },
        label = "",
    )
    // The effect restarts whenever the list type changes. snapshotFlow emits each time a state
    // read inside discoverBarState changes. collectLatest then sets viewedMeVisible to true only
    // for a count above 0.
    LaunchedEffect(key1 = discoverBarState().memberListType) {
        snapshotFlow { discoverBarState() }.collectLatest {
            viewedMeVisible.value = it.viewedMeCount > 0
        }
    }
    // Read on every composition, so it follows the current state.
    // The lambda passed to ViewedMeBarDisplay returns this number.
    val viewedMeCount = discoverBarState().viewedMeCount
    // The offset is given as a lambda, so the animated value is read during placement. At 1080 the
    // discover bar is pushed fully off the right edge.
    DiscoverBar(
        modifier = Modifier.offset {
            IntOffset(offsetFloat.value.toInt(), 0)
        }.shadow(0.dp).padding(10.dp).fillMaxWidth().height(40.dp).zIndex(100F),
        listener = barListener,
        gridState = discoverBarState(),
    )
    // The viewed-me bar sits one screen width to the left of the discover bar. At offset 0 it is
    // at -1080 and hidden, and at 1080 it lands at 0. Tapping anywhere on it calls tapViewedMe.
    ViewedMeBarDisplay(modifier = Modifier.offset {
        IntOffset((offsetFloat.value - screenWidth).toInt(), 0)
    }.rippleClickable {
        barListener.tapViewedMe()
    }) { viewedMeCount }
}

/**
 * Centers the given content in a Box that uses the modifier, or a plain Modifier when it is null.
 */
@Composable
fun GridStateBanner(
    modifier: Modifier?,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier ?: Modifier, contentAlignment = Alignment.Center) {
        content()
    }
}

/**
 * Hosts the live-video carousel as a platform view. The update block is built from
 * vlsCarouselActivity, and the empty onReset block makes the view reusable in lazy layouts.
 */
@Composable
fun vlsCarouselItem(modifier: Modifier?, vlsCarouselActivity: VLSCarouselActivity) {
    return AndroidView(
        factory = vlsCarouselFactory(),
        modifier = Modifier,
        onReset = {},
        onRelease = {},
        update = vlsCarouselUpdate(vlsCarouselActivity),
    )
}
