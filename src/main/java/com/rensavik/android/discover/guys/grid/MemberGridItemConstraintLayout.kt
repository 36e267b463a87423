/*
 * Draws one member tile inside a ConstraintLayout scope. The photo is cropped, then blurred,
 * greyscaled or tinted red depending on the active, blur-type and blocked flags. A top row shows
 * presence, live or new markers and a travel icon. A bottom row with the verification badge and
 * name appears only for active, unblocked members. The function writes the content tracker, saves
 * the scope's helper hash, resets the scope, declares children with constrainAs and compares the
 * hash at the end. If the hash changed, it reports that through onHelpersChanged.
 */
package com.rensavik.android.discover.guys.grid

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.utils.BlurType
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.UrlImage
import com.rensavik.commons.base.widgets.TextNoPadding

/**
 * Content of the member grid item's ConstraintLayout.
 */
@Composable
fun MemberGridItemConstraintLayout(
    contentTracker: MutableState<Any?>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    member: MemberList.MemberSearchResult,
    isActive: Boolean,
    blurType: BlurType,
    isBlocked: Boolean,
    isInvisible: Boolean,
) {
    // Assigning the tracker during composition is a snapshot state write, so anything that reads
    // contentTracker is invalidated whenever this content recomposes.
    contentTracker.value = Unit
    // The hash is captured before reset and before any child is declared, so the check at the end
    // can tell whether this pass changed the constraint helpers.
    val helpersHashCode = scope.helpersHashCode
    // Reset clears the constraints from the previous pass so the refs and links below are declared
    // fresh each time.
    scope.reset()
    with(scope) {
        // Of the four destructured refs, topStartRef anchors the top row and bottomStartRef
        // anchors the bottom row.
        val (topStartRef, topEndRef, bottomStartRef, bottomEndRef) = createRefs()

        // Main Image Content
        UrlImage(
            urlString = member.thumbnailLarge ?: "",
            modifier = Modifier.fillMaxSize(),
            contentDescription = "Image",
            contentScale = ContentScale.Crop,
            // Blur for inactive members with BLUR type, or always if blocked
            blurRadius = if ((!isActive && blurType == BlurType.BLUR) || isBlocked) 10.dp else 0.dp,
            placeHolderImageResource = R.drawable.placeholder_user,
            // Greyscale for inactive members that are not blurred
            colorFilter = if (!isActive && blurType != BlurType.BLUR) {
                // Saturation 0 maps each pixel to its luminance, which gives greyscale. For an
                // inactive, blocked member whose blur type is not BLUR, the image gets both the
                // 10.dp blur and this greyscale filter.
                val saturationMatrix = ColorMatrix()
                saturationMatrix.setToSaturation(0f)
                ColorFilter.colorMatrix(saturationMatrix)
            } else {
                // Active members and BLUR-type inactive members keep their original colours.
                null
            }
        )

        // The overlay is declared after the image so it draws above it. It has no constraints and
        // relies on fillMaxSize to cover the tile.
        if (isBlocked) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.error_red_overlay))
            )
        }

        // Top bar
        Row(
            modifier = Modifier
                .constrainAs(topStartRef) {
                    // Pins the top row to the parent's top-start corner.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(dimensionResource(R.dimen.grid_item_internal_margin))
                .wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.5.dp)
        ) {
            // Invisibility status or Online indicator (pulsating for live sessions)
            when {
                // Branch order gives invisibility priority over online status. A member who is
                // neither invisible nor online gets no indicator.
                isInvisible -> {
                    Icon(
                        modifier = Modifier.size(22.dp),
                        imageVector = ImageVector.vectorResource(R.drawable.ic_invisible),
                        contentDescription = "Filter",
                        tint = colorResource(R.color.hornet_orange),
                    )
                }
                member.isOnline -> {
                    // A live online member gets the animated dot, and a non-live online member
                    // gets the static one.
                    if (member.isLive()) {
                        // Live Sessions use pulsating effect
                        val infiniteTransition = rememberInfiniteTransition("")
                        // Alpha runs from 1.1 to 0.3 over 1200 ms and then reverses, so one full
                        // pulse takes 2400 ms.
                        val alpha by infiniteTransition.animateFloat(
                            initialValue = 1.1f,
                            targetValue = 0.3f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(1200),
                                repeatMode = RepeatMode.Reverse,
                            ),
                            label = "",
                        )

                        // Clipping before the background makes the green fill circular.
                        Box(
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.online_indicator_size))
                                .clip(CircleShape)
                                .aspectRatio(1.0f)
                                .alpha(alpha)
                                .background(colorResource(R.color.hornet_gui_online_green))
                        )
                    } else {
                        // Regular Online users have a solid dot
                        Box(
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.online_indicator_size))
                                .clip(CircleShape)
                                .aspectRatio(1.0f)
                                .background(colorResource(R.color.hornet_gui_online_green))
                        )
                    }
                }
            }

            // Priority 1: Live Sessions
            if (member.isLive()) {
                // Live status takes precedence, so a member who is both live and new shows only
                // the live indicator.
                liveIndicator()
            } else if (member.isNew) {
                // Priority 2: New Users
                if (AtomicConfig.v8?.isNewUserBadgeEnabled() == true) {
                  // The chip needs AtomicConfig.v8 to be non-null and its flag true. A null config
                  // hides the chip.
                  infoChip(text = stringResource(R.string.guys_grid_new_guy_chip))
                }
            }

            // The weighted spacer takes the row's leftover width, so the travel icon is placed
            // after it.
            Spacer(Modifier.weight(1f))

            // Travelling indicator
            if (member.isTravelling && SimpleDi.isFeatureEnabled("travel_mode")) {
                // The icon appears only when the member is travelling and the "travel_mode"
                // feature is enabled.
                Image(
                    painter = painterResource(R.drawable.ic_product_travel),
                    contentDescription = "Travelling",
                    modifier = Modifier.size(dimensionResource(R.dimen.online_indicator_size))
                )
            }
        }


        // Blocked or inactive members get no name row.
        if (isActive && !isBlocked) {
            Row(
                modifier = Modifier
                    .constrainAs(bottomStartRef) {
                        // Linking both start and end to the parent spans the row across the tile's
                        // width at the bottom edge.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(dimensionResource(R.dimen.grid_item_internal_margin)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(2.5.dp)
            ) {
                // Verification badge
                if (member.isIdentityVerified() && SimpleDi.isIdentityVerificationEnabled()) {
                    // The centred stack draws a 10.dp white circle under the 15.dp icon, which
                    // puts a white backing behind the icon's centre.
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        Box(
                            modifier = Modifier
                                .size(10.dp)
                                .clip(CircleShape)
                                .background(Color.White)
                        )
                        // The tint is built from the colour integer supplied by SimpleDi rather
                        // than from a colour resource.
                        Icon(
                            modifier = Modifier.size(15.dp, 15.dp),
                            imageVector = ImageVector.vectorResource(R.drawable.ic_v8_verified_not),
                            contentDescription = "Filter",
                            tint = Color(SimpleDi.identityVerificationColor),
                        )
                    }
                }
                // Guy's Name
                TextNoPadding(
                    text = member.displayName ?: "",
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = colorResource(R.color.always_light_text),
                    style = HornetFontStyle.Small,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 0.5.sp,
                    textAlign = TextAlign.Start
                )
            }
        }
    }

    // The hash is compared only after all children are declared, so it reflects this composition's
    // constraints.
    if (scope.helpersHashCode != helpersHashCode) {
        // SideEffect runs the callback after the composition is applied, not in the middle of
        // composing.
        SideEffect(onHelpersChanged)
    }
}
