/*
 * Shows a Compose test screen for triggering Pangle ads by hand, with one button for an
 * interstitial and two embedded views that load a standard banner and an MREC. The build flavor
 * picks the placement IDs, and any build that is neither beta nor alpha shows only the title. Each
 * banner view creates its own PangleController and wires it to a BannerCallback that holds the
 * view's FrameLayout. It then starts the load, and the ad view is attached later, when the
 * controller reports onAdLoaded.
 */
package com.rensavik.android.ads.providers.pangle

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.themeadapter.material.MdcTheme
import com.rensavik.android.BuildConfig
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.extensions.isBuildAlpha

class PanglePreviewActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        debug("onCreate", this)

        setContent {
            MdcTheme {
                // A surface container using the 'background' color from the theme
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
                    Compose()
                }
            }
        }
    }

    @Composable
    fun Compose() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = "Pangle", fontSize = 20.sp, color = Color.Black)

            // Beta is checked first, so a flavor containing "beta" uses the beta IDs even if
            // isBuildAlpha is also true.
            if (BuildConfig.FLAVOR.contains("beta")) {
                Interstitial("YOUR_BETA_INTERSTITIAL_PLACEMENT_ID")
                Banner("YOUR_BETA_BANNER_PLACEMENT_ID", false)
                Banner("YOUR_BETA_MREC_PLACEMENT_ID", true)
            } else if (isBuildAlpha) {
                Interstitial("YOUR_ALPHA_INTERSTITIAL_PLACEMENT_ID")
                Banner("YOUR_ALPHA_BANNER_PLACEMENT_ID", false)
                Banner("YOUR_ALPHA_MREC_PLACEMENT_ID", true)
            }
        }
    }

    @Composable
    fun Interstitial(unitName: String) {
        // Keying remember on unitName keeps the same onClick instance across recompositions until
        // the ID changes.
        val onClick: () -> Unit = remember(unitName) {
            { PangleController.showInterstitial(unitName) }
        }
        Button(
            onClick = onClick,
            modifier = Modifier.padding(top = 8.dp)
        ) {
            Text("Interstitial")
        }
    }

    @Composable
    fun Banner(unitName: String?, isRecommend: Boolean) {
        // isRecommend selects the MREC tag "hmrec" over the standard banner tag "hpb", and is also
        // what picks the controller's MREC size.
        val placementTag = if (isRecommend) "hmrec" else "hpb"
        // Creating the container also starts the ad request, so loading begins as soon as the view
        // is built. A new factory is made only when the tag, ID or MREC flag changes.
        val factory = remember(placementTag, unitName, isRecommend) {
            { context: Context ->
                // The banner view is attached to this container once the ad has loaded
                FrameLayout(context).also {
                    // A null unitName is passed on as an empty string rather than null.
                    PangleController(placementTag, unitName ?: "", isMrec = isRecommend).apply {
                        // The callback is assigned before loadBanner, so the loaded event reaches
                        // the BannerCallback holding this FrameLayout.
                        adControllerCallBack = BannerCallback(this, it)
                        loadBanner()
                    }
                }
            }
        }
        AndroidView(
            factory = factory,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
        )
    }
}
