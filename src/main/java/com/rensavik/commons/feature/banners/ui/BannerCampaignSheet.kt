/*
 * Shows one campaign banner in a sheet, fetched by campaign id through the repository that Hilt
 * injects into the view model. BannerCampaignSheet keeps the banner as nullable state, which
 * starts empty. A single launched effect fills it in, or closes the sheet. BannerSheetContent
 * draws whatever that state holds, showing shimmering placeholders while it is null. A tap on the
 * call-to-action button passes the banner to the caller and then closes the sheet.
 */
package com.rensavik.commons.feature.banners.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.UrlImage
import com.rensavik.commons.feature.banners.data.BannerRepository
import com.rensavik.commons.feature.banners.data.CampaignBanner
import com.rensavik.commons.feature.content_variables.TextWithContent
import com.rensavik.commons.ui.components.HornetTextButton
import com.rensavik.commons.ui.components.HornetTextButtonStyle
import com.rensavik.commons.utils.shimmerLoad
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

object BannerCampaignSheet {

    @Composable
    fun BannerCampaignSheet(
        model: BannerCampaignSheetViewModel = hiltViewModel(),
        campaignId: String,
        onBannerClick: (CampaignBanner) -> Unit,
        closeAction: () -> Unit
    ) {
        // Starts as null, so the first composition shows the placeholder layout. Only the effect
        // below ever writes it.
        val state: MutableState<CampaignBanner?> = remember {
            mutableStateOf<CampaignBanner?>(null)
        }
        // Loads the banner once; the sheet closes itself when none is available.
        LaunchedEffect(Unit) {
            // Any failure other than cancellation turns into null, so a failed request closes the
            // sheet just as a missing banner does.
            state.value = try {
                model.bannerRepository.remoteDataSource.getBanner(campaignId)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving composition stops the coroutine instead
                // of being treated as a missing banner that calls closeAction.
                throw e
            } catch (e: Exception) {
                null
            }
            if (state.value == null) {
                closeAction()
            }
        }
        val banner = state.value
        // The wrapper is keyed on both callbacks, so it is rebuilt only when one of them changes.
        // It calls onBannerClick first and closeAction second.
        BannerSheetContent(
            banner,
            remember(onBannerClick, closeAction) {
                { clicked: CampaignBanner ->
                    onBannerClick(clicked)
                    closeAction()
                }
            }
        )
    }

    @Composable
    fun BannerSheetContent(banner: CampaignBanner?, onClick: ((CampaignBanner) -> Unit)?) {
        // True exactly while there is no banner. It drives the shimmer on both texts and is also
        // passed to the button.
        val isPlaceholder: Boolean = remember(banner) { banner == null }
        Box(
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                Modifier.fillMaxWidth(0.9F).padding(top = 12.dp, bottom = 36.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no banner the URL is an empty string. The image takes 17.5% of the column
                // width and is kept square.
                UrlImage(
                    banner?.image.orEmpty(),
                    Modifier
                        .fillMaxWidth(0.175F)
                        .aspectRatio(1f),
                )
                // While the banner is null, a fixed fallback string is drawn under the shimmer
                // with no content variables.
                TextWithContent(
                    Modifier.shimmerLoad(isPlaceholder),
                    banner?.title ?: "Placeholder",
                    banner?.title_variables.orEmpty(),
                    align = TextAlign.Center,
                    color = colorResource(R.color.flat_black_02),
                    hornetFontStyle = HornetFontStyle.HeaderBold
                )
                TextWithContent(
                    Modifier.shimmerLoad(isPlaceholder),
                    banner?.body ?: "Placeholder Placeholder Placeholder Placeholder",
                    banner?.body_variables.orEmpty(),
                    align = TextAlign.Center,
                    color = colorResource(R.color.flat_grey_01),
                    hornetFontStyle = HornetFontStyle.MediumHeader,
                )
                // While loading, the label is a run of spaces. The style falls back to the default
                // when the cta or its style is missing.
                HornetTextButton(
                    Modifier.padding(vertical = 12.dp),
                    banner?.cta?.text ?: "              ",
                    banner != null,
                    isPlaceholder,
                    banner?.cta?.style?.style ?: HornetTextButtonStyle.default,
                    onClick = remember(banner, onClick) {
                        {
                            // A null banner or a null onClick makes the tap do nothing.
                            banner?.let { onClick?.invoke(it) }
                        }
                    },
                )
            }
        }
    }

    /**
     * Serves only to get the injected repository into the composable, which calls its remote data
     * source directly.
     */
    @HiltViewModel
    class BannerCampaignSheetViewModel @Inject constructor(val bannerRepository: BannerRepository) :
        ViewModel()
}
