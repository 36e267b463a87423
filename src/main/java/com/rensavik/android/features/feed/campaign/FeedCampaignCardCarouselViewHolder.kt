/*
 * Renders a horizontally snapping carousel of campaign cards and the card layouts it uses.
 * FeedCampaignCarousel stores the card list in FeedCampaignViewModel and picks a composable for
 * each card from its style. Each card then reads its title, description and image back from that
 * model by index. Taps on an image or a call-to-action button go to the model's onActonTapped with
 * the card index. A snapshot flow turns the row's scroll position into a current page, which
 * drives the dot indicator.
 */
package com.rensavik.android.features.feed.campaign

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.models.net.response.ActivityMetaData
import com.rensavik.commons.base.HornetViewHolder
import com.rensavik.commons.ui.components.DotPagingIndicator
import com.rensavik.commons.ui.disabledPrimaryColor
import com.rensavik.commons.ui.primaryColor
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class FeedCampaignCardCarouselViewHolder(context: Context, val composeView: ComposeView) : HornetViewHolder(composeView) {
    companion object
}

@Composable
fun FeedCampaignCarousel(
    modifier: Modifier,
    items: List<ActivityMetaData.CarouselCard>,
    model: FeedCampaignViewModel = viewModel()
) {
    // This runs on every composition so the model's index-based getters reflect this list. The
    // card composables get their own model through viewModel(), which returns the same instance
    // for the same owner, so they read what is stored here.
    model.items.value = items

    // Only the first card's style sets the layout of the whole row: card width, gap and whether
    // the dots show. An empty list counts as not small.
    val isSmallWithAction: Boolean = items.isNotEmpty() &&
            items[0].cardStyle == ActivityMetaData.CarouselCard.CardStyle.SMALL_WITH_CTA

    val state: LazyListState = rememberLazyListState()
    val flingBehavior: FlingBehavior = rememberSnapFlingBehavior(lazyListState = state)


    val screenWidthDp: Dp = LocalConfiguration.current.screenWidthDp.dp
    // Small cards take 90% of the screen width, so part of the next card shows; other styles use
    // the full width. Example: on a 400dp screen, small cards are 360dp wide.
    val itemWidth: Dp = if (isSmallWithAction) screenWidthDp * 0.90f else screenWidthDp
    val cardGapPadding: Dp = if (isSmallWithAction) 0.dp else 4.dp
    val density = LocalDensity.current
    // This is half an item width in pixels. Continuing the example at density 2.5, 360dp is 900px,
    // so the threshold is 450px.
    val threshold: Int = (density.run {itemWidth.toPx()}/2).toInt()
    // Lets the long-running effect read the newest threshold after the width changes without
    // restarting it.
    val latestThreshold = rememberUpdatedState(threshold)

    val currentPage: MutableIntState = remember { mutableIntStateOf(0) }

    // Keyed only on the list state, so the collector starts once and keeps running while the
    // carousel stays composed.
    LaunchedEffect(key1 = state) {
        // A page counts as reached once more than half of the item has been scrolled past
        snapshotFlow {
            // Example: with a 450px threshold, first visible item 2 scrolled by 500px reports page
            // 3, while 400px still reports page 2.
            if (state.firstVisibleItemScrollOffset > latestThreshold.value) {
                state.firstVisibleItemIndex + 1
            } else {
                state.firstVisibleItemIndex
            }
        }
            .distinctUntilChanged()
            .map {
                // distinctUntilChanged means this state write happens only when the page actually
                // changes. The empty collect only keeps the flow running, since the work is done
                // inside map.
                currentPage.intValue = it
            }.collect{}
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The end padding equals the width one card leaves unused: 40dp in the example, and zero
        // for full-width layouts. This lets the last card scroll all the way to the start.
        LazyRow(
            modifier = Modifier,
            state = state,
            flingBehavior = flingBehavior,
            horizontalArrangement = Arrangement.spacedBy(cardGapPadding),
            contentPadding = PaddingValues(end = screenWidthDp - itemWidth)
        ) {
            // The call-to-action label is read straight from the stored card and falls back to an
            // empty string. Text and images come through the model's getters.
            items(count = items.size) { index ->
                when (items[index].cardStyle) {
                    ActivityMetaData.CarouselCard.CardStyle.FULL_IMAGE ->
                        FullImageFeedCampaignCard(modifier = Modifier.width(screenWidthDp), index, model.getImage(index))
                    ActivityMetaData.CarouselCard.CardStyle.MEDIUM_WITH_CTA ->
                        MediumWithCtaFeedCampaignCard(
                            modifier = Modifier.width(screenWidthDp),
                            title = model.getTitle(index),
                            index = index,
                            description = model.getDescription(index),
                            ctaText = model.items.value.getOrNull(index)?.cta?.text ?: ""
                        )
                    ActivityMetaData.CarouselCard.CardStyle.MEDIUM_WITHOUT_CTA ->
                        MediumWithoutCtaFeedCampaignCard(
                            modifier = Modifier.width(screenWidthDp) ,
                            index,
                            title = model.getTitle(index),
                            description = model.getDescription(index),
                        )
                    // Only this style uses itemWidth; every other style takes the full screen
                    // width even in the small layout.
                    ActivityMetaData.CarouselCard.CardStyle.SMALL_WITH_CTA ->
                        SmallFeedCampaignCard(
                            modifier = Modifier.width(itemWidth),
                            index = index,
                            title = model.getTitle(index),
                            description = model.getDescription(index),
                            ctaTitle = model.items.value.getOrNull(index)?.cta?.text ?: "",
                        )
                    ActivityMetaData.CarouselCard.CardStyle.UNKNOWN -> Text(text = "unknown")
                }
            }
        }
        // The indicator is hidden in the small layout, where the next card already shows. It has
        // one dot per card and highlights currentPage.
        if (!isSmallWithAction) {
            DotPagingIndicator(
                modifier = Modifier.padding(4.dp),
                count = items.size,
                selectedIndex = currentPage.intValue,
            )
        }
    }
}



/**
 * The whole image is the tap target. The card is a fixed 278dp tall and shows the large
 * placeholder while loading or on failure.
 */
@Composable
@Preview
fun FullImageFeedCampaignCard(
    modifier: Modifier,
    index: Int,
    imageUrl: String?,
    model: FeedCampaignViewModel = viewModel()
) {
    AsyncImageComposable(
        modifier = modifier
            .bounceClick {
                model.onActonTapped(index)
            }
            .fillMaxWidth()
            .height(278.dp),
        model = imageUrl,
        resId = R.drawable.ic_feed_campaign_large_placeholder
    )
}

/**
 * A pill-shaped label with no click handling of its own, so callers attach taps through the
 * modifier. enabled only switches the background between the primary and disabled colours.
 */
@Composable
@Preview
fun HornetPrimaryButton(
    modifier: Modifier,
    text: String,
    color: Color = Color.White,
    fontSize: TextUnit = 15.sp,
    enabled:Boolean=true,
) {
    val isEnabled = if (enabled){primaryColor}else{disabledPrimaryColor}
    // Clip and background come before the padding, so the 32dp and 12dp paddings sit inside the
    // coloured pill. A 100 percent corner radius fully rounds the short ends.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(100))
            .background(color = isEnabled)
            .padding(start = 32.dp, end = 32.dp)
            .padding(top = 12.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = color,
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * A 161dp image, a bold title, a description cut to two lines, and a button whose tap goes to
 * onActonTapped for this index.
 */
@Composable
@Preview
fun MediumWithCtaFeedCampaignCard(
    modifier: Modifier,
    title: String,
    index: Int,
    description: String,
    ctaText: String,
    model: FeedCampaignViewModel = viewModel()
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImageComposable(
            modifier = Modifier
                .height(161.dp),
            model = model.getImage(index),
            resId = R.drawable.ic_feed_campaign_medium_placeholder
        )

        Text(
            text = title,
            modifier = Modifier
                .padding(2.dp),
            fontSize = 17.sp, fontWeight = FontWeight.Bold, color = Color.Black
        )
        Text(
            modifier = Modifier
                .padding(2.dp),
            text = description,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        HornetPrimaryButton(
            modifier = Modifier
                .bounceClick {
                    model.onActonTapped(index)
                }
                .padding(top = 4.dp),
            text = ctaText,
            fontSize = 13.sp,
        )
    }
}

/**
 * Like the medium card with a call to action, but without the button. The description may take
 * three lines, and the card has no tap handling.
 */
@Composable
@Preview
fun MediumWithoutCtaFeedCampaignCard(
    modifier: Modifier,
    index: Int,
    title: String,
    description: String,
    model: FeedCampaignViewModel = viewModel()
) {

    Column(
        modifier = modifier
            .background(color = Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImageComposable(
            modifier = Modifier
                .height(161.dp),
            model = model.getImage(index),
            resId = R.drawable.ic_feed_campaign_medium_placeholder
        )

        Text(
            text = title,
            modifier = Modifier
                .padding(2.dp),
            fontSize = 17.sp, fontWeight = FontWeight.Bold, color = Color.Black
        )
        Text(
            modifier = Modifier
                .padding(2.dp),
            text = description,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * A 105dp image with 8dp rounded corners beside a column holding the title, a two-line description
 * and a tap button.
 */
@Composable
@Preview
fun SmallFeedCampaignCard(
    modifier: Modifier = Modifier,
    index: Int = 0,
    title: String = "Title Here",
    description: String,
    ctaTitle: String = "Cta Title",
    model: FeedCampaignViewModel = viewModel()
) {
    // Padding comes before the background, so the 4dp start, top and bottom margins stay outside
    // the white area.
    Row(
        modifier = modifier
            .padding(start = 4.dp, top = 4.dp, bottom = 4.dp)
            .background(color = Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AsyncImageComposable(
            modifier = Modifier
                .size(105.dp)
                .clip(RoundedCornerShape(8.dp)),
            model = model.getImage(index),
            resId = R.drawable.ic_feed_campaign_small_placeholder
        )
        Column(
            modifier = Modifier
                .padding(4.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                fontSize = 17.sp, fontWeight = FontWeight.Bold, color = Color.Black
            )

            Text(
                text = description,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            HornetPrimaryButton(
                modifier = Modifier
                    .bounceClick {
                        model.onActonTapped(index)
                    }
                    .padding(top = 4.dp),
                text = ctaTitle,
                fontSize = 13.sp,
            )
        }
    }
}
