/*
 * Draws a rounded-square user avatar that can carry a live ring and indicator, an online dot and a
 * verified badge, and switches to a blurred image when the data asks for it. The named presets
 * either call the Float overload, which derives every measurement from one size, or call the Dp
 * overload directly with fixed values; every path ends in the Dp overload. That overload writes
 * the data into the view model's state, then remembers a container modifier and an image modifier.
 * It then layers the image and the indicators in a Box anchored top-start.
 */
package com.rensavik.android.features.v8

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.v8.avatar.AsyncAvatar
import com.rensavik.android.features.v8.utils.toBorderColors
import com.rensavik.commons.extensions.painter
import com.rensavik.commons.ui.avatar.BlurAvatar
import com.rensavik.commons.ui.primaryColor

@Composable
fun AvatarChatComposable(modifier: Modifier, data: AvatarViewModel.AvatarData) {
    // A 44f size gives an 11dp corner, a badge of about 14.67dp and end and bottom paddings of
    // about 3.67dp. The spacer is 0dp because showOnline is false.
    AvatarComposable(
        modifier = modifier,
        size = 44f,
        showLive = false,
        showOnline = false,
        isHoney = false,
        data = data
    )
}

/**
 * Derives corner radius, badge size, spacer height and paddings from the avatar size (in dp).
 */
@Composable
fun AvatarComposable(
    modifier: Modifier,
    size: Float,
    showLive: Boolean = false,
    showOnline: Boolean = true,
    isHoney: Boolean = false,
    data: AvatarViewModel.AvatarData,
) {
    // All values are plain fractions of size. For example, 60f gives a 15dp corner, a 20dp badge,
    // a 15dp spacer when showOnline is set and 5dp paddings. isHoney forces both the badge and the
    // spacer to 0dp.
    AvatarComposable(
        modifier = modifier,
        showLive = showLive,
        showOnline = false,
        withBorder = false,
        size = size.dp,
        cornerRadius = (size / 4).dp,
        badgeSize = if (isHoney) 0.dp else (size / 3).dp,
        spacerHeight = if (isHoney || !showOnline) 0.dp else (size / 4).dp,
        bottomPadding = (size / 12).dp,
        endPadding = (size / 12).dp,
        data = data
    )
}

@Composable
fun AvatarComposable(
    modifier: Modifier,
    showLive: Boolean = false,
    showOnline: Boolean = false,
    withBorder: Boolean = false,
    size: Dp = 60.dp,
    cornerRadius: Dp = size / 4,
    badgeSize: Dp = 18.dp,
    spacerHeight: Dp = 13.dp,
    bottomPadding: Dp = 4.dp,
    endPadding: Dp = 4.dp,
    data: AvatarViewModel.AvatarData,
    model: AvatarViewModel = viewModel(),
) {
    // The current data is written into the view model's state on every recomposition, before
    // anything is drawn.
    model.dataState.value = data

    val brush = remember{ Brush.linearGradient(data.borderColors.colors.toBorderColors) }

    // The live and online states need both the caller's flag and the data's flag. The verified
    // state instead needs the data's flag plus the feature switch from SimpleDi.
    val isLive = showLive && data.isVlsLive
    val isOnline = showOnline && data.isOnline
    val isVerified = data.isIdentityVerified && SimpleDi.isIdentityVerificationEnabled()
    val isHornetX = data.isHornetX

    // This is rebuilt when the values it reads change, and imageModifier likewise. brush has no keys, so
    // later changes to data don't rebuild it.
    val containerModifier = remember(modifier, isLive, withBorder, brush, cornerRadius) {
        // The gradient border applies only when the avatar is not live, because the live branch of
        // imageModifier draws its own borders. None of the presets here set withBorder.
        if (isLive.not() && withBorder)
            modifier
                .wrapContentSize()
                .border(BorderStroke(2.dp, brush), shape = RoundedCornerShape(cornerRadius))
        else
            modifier.wrapContentSize()
    }

    val imageModifier = remember(isLive, isOnline, isVerified, size, cornerRadius, endPadding, bottomPadding) {
        // The live branch takes its sizes from size. At 60dp it adds about 5.77dp of bottom
        // padding, a primary-colour border of about 2.31dp and a white border of about 4.62dp. The
        // white border is wider, so it reaches further inward than the primary one. The final
        // bottom padding insets the image by the border width.
        if (isLive) {
            val borderWidth = size / 26
            Modifier
                .padding(bottom = (size.value / 10.4).toFloat().dp)
                .size(size)
                .clip(RoundedCornerShape(cornerRadius))
                .border(borderWidth, primaryColor, RoundedCornerShape(cornerRadius))
                .border(size / 13, Color.White, RoundedCornerShape(cornerRadius))
                .padding(bottom = borderWidth)
        } else {
            // The online dot is drawn at TopStart, so the image is shifted right and down by
            // size/16 to make room for it. At 60dp that shift is 3.75dp.
            val x = if (isOnline) size / 16 else 0.dp
            // When verified, the end and bottom padding leave room for the badge at BottomEnd, so
            // the badge overlaps the image only partly.
            if (isVerified) {
                Modifier
                    .padding(start = x, top = x)
                    .padding(end = endPadding, bottom = bottomPadding)
                    .size(size)
                    .clip(RoundedCornerShape(cornerRadius))
            } else {
                Modifier
                    .padding(start = x, top = x)
                    .size(size)
                    .clip(RoundedCornerShape(cornerRadius))
            }
        }
    }

    Box(containerModifier, Alignment.TopStart) {
        // The blur is used when the data requests it or when isHornetX is set. In the isHornetX
        // case a fixed 40dp overlay is centred on top, whatever the avatar size.
        if (data.shouldApplyBlur || isHornetX) {
            BlurAvatar(
                imageModifier, data.image
            )
            if (isHornetX) {
                Image(
                    painter = painterResource(R.drawable.ic_hornetx_overlay),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp, 40.dp)
                        .align(Alignment.Center)
                )
            }
        } else {
            AsyncAvatar(imageModifier, data)
        }

        // The live indicator keeps a 1.86:4 width-to-size ratio. At 60dp it measures about 27.9dp
        // by 15dp and sits in the bottom padding that the live image reserves.
        if (isLive) {
            Image(
                painter = painterResource(id = R.drawable.ic_v8_live_indicator_white),
                contentDescription = null,
                modifier = Modifier
                    .size((size.value * 1.86 / 4).toFloat().dp, size / 4)
                    .align(Alignment.BottomCenter)
            )
        } else {
            if (isOnline) {
                Image(
                    painter = painter(id = R.drawable.ic_v8_online_green_dot),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size / 4)
                        .align(Alignment.TopStart)
                )
            }

            if (isVerified) {
                VerifiedBadge(
                    Modifier
                        .size(badgeSize)
                        .align(Alignment.BottomEnd)
                )
            } else {
                // Box children overlap, so this zero-width spacer changes the Box only when
                // spacerHeight is taller than the image.
                Spacer(Modifier.height(spacerHeight))
            }
        }
    }
}

@Composable
fun AvatarHoneyComposable(modifier: Modifier, data: AvatarViewModel.AvatarData) {
    // The honey preset sets both the badge and the spacer to 0dp. A verified avatar therefore only
    // gains its end and bottom padding, with no visible badge.
    AvatarComposable(
        modifier = modifier,
        size = 48f,
        showLive = false,
        showOnline = false,
        isHoney = true,
        data = data
    )
}

@Composable
fun AvatarInboxComposable(modifier: Modifier, data: AvatarViewModel.AvatarData) {
    // showOnline stays at its default of true, so at 60f the spacer is 15dp. The live ring appears
    // only when the data is live as well.
    AvatarComposable(
        modifier = modifier,
        size = 60f,
        showLive = true,
        isHoney = false,
        data = data
    )
}

@Composable
fun AvatarMomentComposable(modifier: Modifier, data: AvatarViewModel.AvatarData) {
    // The remaining values come from the Dp overload's defaults: an 18dp badge, a 13dp spacer, 4dp
    // paddings, and no live or online state.
    AvatarComposable(
        modifier = modifier,
        size = 50.dp,
        cornerRadius = 13.dp,
        data = data,
    )
}

@Composable
fun AvatarMomentSmallComposable(modifier: Modifier, data: AvatarViewModel.AvatarData) {
    AvatarComposable(
        modifier = modifier,
        size = 34.dp,
        cornerRadius = 10.dp,
        badgeSize = 10.dp,
        bottomPadding = 2.dp,
        endPadding = 2.dp,
        data = data,
    )
}

@Composable
fun AvatarNotificationComposable(modifier: Modifier, data: AvatarViewModel.AvatarData) {
    // The badge and the spacer are both 0dp, so verification shows only as the 3dp end and bottom
    // inset.
    AvatarComposable(
        modifier = modifier,
        size = 50.dp,
        cornerRadius = 13.dp,
        badgeSize = 0.dp,
        spacerHeight = 0.dp,
        bottomPadding = 3.dp,
        endPadding = 3.dp,
        data = data,
    )
}

@Composable
fun AvatarShareMomentComposable(modifier: Modifier, data: AvatarViewModel.AvatarData) {
    // The 4dp paddings equal the Dp overload's defaults, so this preset produces the same layout
    // as AvatarMomentComposable.
    AvatarComposable(
        modifier = modifier,
        size = 50.dp,
        cornerRadius = 13.dp,
        bottomPadding = 4.dp,
        endPadding = 4.dp,
        data = data,
    )
}
