/*
 * Renders the travel-mode banners of the discover feature and the animated text used for their
 * countdowns. HornetTextFlipper reads a text supplier again once per tick and animates each
 * character position that changed. TravelModeTicker feeds it the time left until an expiry as a
 * clock string, and TravelBanner places that ticker beside the travel title, the location and an
 * optional change-location prompt. NumberCountdown animates the digits of a number that drops by
 * one per tick, counted from originalTime. When a HornetMenu.Listener is given, the banner
 * variants report Explore.TravelBannerChangeLocation to it on click.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.EaseOutBack
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.models.discover.TravelModeData
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.utils.rippleClickable
import com.rensavik.feature.discover.R
import com.rensavik.feature.discover.ui.Explore
import kotlinx.coroutines.delay
import kotlin.math.pow
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Shows the supplier's text with one animated slot per character. A changed character drops in
 * from above with an overshooting ease while the old one slides down, and both scale to or from
 * zero.
 */
@Composable
fun HornetTextFlipper(
    modifier: Modifier = Modifier,
    length: Int? = null,
    tick: Duration = 1.seconds,
    emptyChar: Char = ' ',
    style: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.SemiBold),
    text: () -> String
) {
    // Starts as length. When length is null, the first get() call fills it, and the unkeyed
    // remember keeps that value for the composable's lifetime.
    var maxLength by remember { mutableStateOf(length) }

    // Pads the text to the requested length; the first result fixes the displayed width
    fun get(): String {
        val current = text()
        // Example: length 8 and text "05:07" give "   05:07". A nine-character text is not padded,
        // and takeLast below drops its first character.
        val padded = current.padStart(length ?: current.length, emptyChar)
        maxLength = maxLength ?: padded.length
        return padded.takeLast(maxLength!!)
    }

    var currentDisplay by remember { mutableStateOf(get()) }

    // Rebuilt as single-character strings whenever the displayed string changes. Each position
    // keeps its own AnimatedContent, so only positions whose character differs animate.
    val displayedChars = remember(currentDisplay) { mutableStateListOf(*currentDisplay.chunked(1).toTypedArray()) }

    // Half the tick, so an animation ends before the next value arrives. A 1 s tick gives 500 ms
    // slides and 250 ms scales.
    val animDuration = remember(tick) { (tick / 2).inWholeMilliseconds.toInt() }

    // Relaunches each time currentDisplay changes, which forms a loop of one read per tick. The
    // state compares strings by equality, so reading the same text again leaves the key unchanged
    // and no further tick is scheduled.
    LaunchedEffect(currentDisplay) {
        delay(tick)
        currentDisplay = get()
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        displayedChars.forEach { char ->
            AnimatedContent(
                targetState = char,
                transitionSpec = {
                    slideInVertically(tween(animDuration, easing = EaseOutBack)) { -it } + scaleIn(
                        tween(animDuration / 2),
                        0.0f
                    ) togetherWith
                    slideOutVertically(tween(animDuration, easing = EaseOutBack)) { it } + scaleOut(
                        tween(animDuration / 2),
                        0.0f
                    )
                },
                content = { newChar ->
                    androidx.compose.material3.Text(
                        text = newChar,
                        modifier = Modifier.padding(vertical = 5.dp),
                        style = style,
                        textAlign = TextAlign.Center
                    )
                })
        }
    }
}

/**
 * The current value is derived from wall-clock time since originalTime rather than by counting
 * ticks, so a late tick still lands on the right value. The number must be non-negative, because a
 * "-" chunk would not parse as a digit.
 */
@Composable
fun NumberCountdown(number: Long, originalTime: Long = System.currentTimeMillis(), tick: Duration) {
    // Digits of the starting number, used only for their count and indices. The display keeps this
    // many digits, so 120 after 30 ticks shows 0, 9, 0.
    val timeNumbers = remember(number) { number.toString().chunked(1).map { it.toInt() }.toIntArray() }
    val timeDigits = remember(number) {
        mutableStateListOf(*number.toString().chunked(1).map { it.toInt() }.toTypedArray())
    }

    // Remembered once, so recompositions, which re-evaluate the default currentTimeMillis
    // argument, do not move the start.
    val originTime = remember { originalTime }

    // Each transition lasts a full tick.
    val animDuration = remember(tick) { (tick / 1).inWholeMilliseconds.toInt() }

    // Keyed on the last digit, which changes on every one-step decrease, so each update relaunches
    // the effect for the next tick.
    LaunchedEffect(timeDigits.last()) {
        delay(tick)
        val elapsedTime = System.currentTimeMillis() - originTime
        // Whole ticks since the start; for example, 3,400 ms at a 1 s tick gives 3.
        val elapsedNumber = elapsedTime / tick.inWholeMilliseconds

        // Once more ticks have passed than the starting number, the digits stay as they are. The
        // key then stays the same, so the countdown stops.
        if (elapsedNumber <= number) {
            // The digit at index i is (number - elapsed) / 10^(size-1-i) % 10. For 120 - 3 = 117
            // this gives 1, 1, 7.
            timeNumbers.forEachIndexed { index, i ->
                timeDigits[index] = ((number - elapsedNumber) / 10.0.pow(timeNumbers.size - 1 - index).toLong() % 10).toInt()
            }
        }
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            timeDigits.forEach { digit ->
                AnimatedContent(
                    targetState = digit,
                    transitionSpec = {
                        slideInVertically(tween(animDuration)) { -it } + fadeIn(
                            tween(animDuration),
                            0.0f
                        ) togetherWith
                        slideOutVertically(tween(animDuration)) { it } + fadeOut(
                            tween(animDuration),
                            0.0f
                        )
                    },
                    content = {
                        TextNoPadding(text = it.toString())
                    })
            }
        }
    }
}

/**
 * Travel icon and title form the first row, with the countdown to expiresAt at its end. Below come
 * the location and, only when there is a listener, a tappable change-location line.
 */
@Composable
fun TravelBanner(
    modifier: Modifier = Modifier,
    travelModeData: TravelModeData,
    expiresAt: ZonedDateTime,
    actionListener: HornetMenu.Listener?
) {
    // The shadow uses a 10 dp corner, while the border and background use 8 dp. The final 12 dp
    // padding is the inner space that all refs are laid out in.
    ConstraintLayout(modifier = modifier
        .fillMaxWidth()
        .padding(horizontal = 10.dp)
        .shadow(elevation = 2.dp, shape = RoundedCornerShape(10.dp))
        .border(
            width = 1.dp,
            color = colorResource(R.color.flat_white_03),
            shape = RoundedCornerShape(8.dp)
        )
        .background(color = colorResource(R.color.flat_white_01), RoundedCornerShape(8.dp))
        .padding(12.dp)
    ) {
        val (icon, travelTitle, location, countdown, subtitle, changeLocation, clickableArea) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.ic_travel),
            contentDescription = "Travel",
            modifier = Modifier.constrainAs(icon) {
                // Linking both top and bottom to the title centers the icon vertically on it.
                top.linkTo(travelTitle.top)
                bottom.linkTo(travelTitle.bottom)
                start.linkTo(parent.start)
            })

        TextNoPadding(
            text = stringResource(id = R.string.feature_discover_travel_mode_travelling),
            modifier = Modifier.constrainAs(travelTitle) {
                top.linkTo(parent.top)
                start.linkTo(icon.end, 6.dp)
            }, style = HornetFontStyle.MinorHeaderBold
        )

        TextNoPadding(
            text = travelModeData.location,
            modifier = Modifier.constrainAs(location) {
                top.linkTo(travelTitle.bottom)
                bottom.linkTo(subtitle.top)
                start.linkTo(travelTitle.start)
                end.linkTo(parent.end, 3.dp)
                // preferredWrapContent lets the text wrap but keeps it inside the end constraint,
                // so long locations break onto two lines and then ellipsize.
                width = Dimension.preferredWrapContent
            },
            style = HornetFontStyle.LargeStandard,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )

        TextNoPadding(
            text = if (actionListener != null) stringResource(id = R.string.feature_discover_travel_mode_change_location_banner) else "",
            modifier = Modifier.constrainAs(subtitle) {
                top.linkTo(location.bottom)
                start.linkTo(location.start)
            },
            style = HornetFontStyle.LargeStandard
        )

        TravelModeTicker(
            modifier = Modifier.constrainAs(countdown) {
                // Top and bottom both target the title's bottom edge, which centers the ticker on
                // that edge at the end of the row.
                top.linkTo(travelTitle.bottom, 3.dp)
                bottom.linkTo(travelTitle.bottom, 3.dp)
                end.linkTo(parent.end, 3.dp)
            }, expiresAt = expiresAt
        )

        Box(
            modifier = Modifier.constrainAs(clickableArea) {
                top.linkTo(subtitle.top)
                bottom.linkTo(subtitle.bottom)
                start.linkTo(subtitle.start)
                end.linkTo(subtitle.end)
                // Fill-to-constraints makes this box cover the subtitle exactly. Because it is
                // declared after the subtitle, it is drawn on top of it and receives its taps.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }.run {
                // Only with a listener does the box get rippleClickable handling; otherwise the
                // modifier is unchanged and the area does nothing.
                val modifier = if (actionListener != null) rippleClickable { actionListener.onAction(Explore.TravelBannerChangeLocation) } else this
                modifier
            }
        )

        Box(
            modifier = Modifier.constrainAs(changeLocation) {
                top.linkTo(subtitle.bottom)
                // A second tap target that begins at the subtitle's bottom edge and sends the same
                // action as the box above.
                bottom.linkTo(subtitle.bottom, 6.dp)
                width = Dimension.fillToConstraints
            }.run {
                val modifier = if (actionListener != null) rippleClickable { actionListener.onAction(Explore.TravelBannerChangeLocation) } else this
                modifier
            }
        )
    }
}

/**
 * Icon-only form of the banner card. The icon reports the change-location action only when a
 * listener is passed.
 */
@Composable
fun TravelBannerCompact(modifier: Modifier = Modifier, listener: HornetMenu.Listener? = null) {
    Box(
        modifier = modifier
            .shadow(elevation = 2.dp, shape = RoundedCornerShape(10.dp))
            .border(
                width = 1.dp,
                color = colorResource(R.color.flat_white_03),
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = colorResource(R.color.flat_white_01),
                shape = RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.Center
    ){
        Image(
            painter = painterResource(R.drawable.ic_travel),
            contentDescription = "Travel",
            modifier = Modifier.run {
                val modifier = if (listener != null) rippleClickable { listener.onAction(Explore.TravelBannerChangeLocation) } else this
                modifier
            }
        )
    }
}

@Composable
fun TravelBannerProfile(modifier: Modifier = Modifier, name: String?) {
    Row(modifier = modifier
        .background(
            color = colorResource(R.color.flat_white_02),
            shape = RoundedCornerShape(8.dp)
        )
        .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(
            space = 6.dp, alignment = Alignment.Start
        ), verticalAlignment = Alignment.CenterVertically) {

        Image(
            painter = painterResource(id = R.drawable.ic_travel),
            contentDescription = "Travel"
        )

        TextNoPadding(
            text = stringResource(id = R.string.feature_discover_travel_mode_profile_banner_title) + " " + (if (name == null) "" else "- $name") + " ",
            style = HornetFontStyle.MediumBold
        )
    }
}

/**
 * Shows the time left until expiresAt in an eight-character flipper that ticks once per second,
 * drawn with a three-color gradient brush.
 */
@Composable
fun TravelModeTicker(modifier: Modifier = Modifier, expiresAt: ZonedDateTime) {
    val brush = Brush.linearGradient(
        listOf(
            colorResource(R.color.accent_purple_01),
            colorResource(R.color.accent_purple_02),
            colorResource(R.color.flat_orange_02)
        )
    )

    HornetTextFlipper(
        modifier = modifier,
        style = TextStyle(brush = brush, fontSize = 20.sp, fontWeight = FontWeight.SemiBold),
        length = 8,
        tick = 1.seconds
    ) {
        // Seconds until expiry, clamped at zero. A past expiresAt therefore reads as 00:00, and
        // because that string repeats, the flipper stops ticking.
        val rawCountdown = ZonedDateTime.now().until(expiresAt, ChronoUnit.SECONDS).toDuration(DurationUnit.SECONDS).coerceAtLeast(Duration.ZERO)
        // Total whole hours, not wrapped at a day. The minutes and seconds below come from the
        // hours-minutes-seconds split, so each stays within 0 to 59.
        val hours = rawCountdown.toLong(DurationUnit.HOURS)
        val minutes = rawCountdown.toComponents { _, m, _, _ -> m }
        val seconds = rawCountdown.toComponents { _, _, sec, _ -> sec }

        // Examples: 3 h 5 m 9 s gives " 3:05:09", exactly eight characters. 5 m 9 s gives "05:09",
        // which the flipper pads with three leading spaces.
        if (hours > 0) {
            String.format("%2d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }
}
