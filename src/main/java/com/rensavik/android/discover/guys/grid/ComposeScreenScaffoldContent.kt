/*
 * Scaffold body that fills the screen with the palette's background01 color. Inside a
 * ConstraintLayout it places DiscoverBar at the top and ProgressBind right below it, both spanning
 * the full width. A remembered counter logs how many compositions have been applied.
 */
package com.rensavik.android.discover.guys.grid

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.utils.Ref

private class ComposeScreenScaffoldContent(
    val fragment: DiscoverGuysGridComposeFragment
) : Function3<@ParameterName(name = "innerPadding") PaddingValues, @ParameterName(name = "\$composer") Composer?, @ParameterName(name = "\$changed") Int, Unit> {
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer?,
        changed: Int
    ) {
        // remember keeps one Ref across recompositions, and SideEffect bumps it only after a
        // composition is applied.
        val refCount = remember { Ref(0) }
        SideEffect {
            refCount.value++
        }
        // The count is read before this pass's SideEffect runs, so the first composition logs 0.
        Log.d("RecompositionLog", "Compositions: scaffold ${refCount.value}")
        val modifier =
            Modifier.fillMaxSize().background(LocalPalette.current.background01)

        ConstraintLayout(modifier) {
            // Remembering createRefs keeps both references stable between recompositions.
            val (sliderRef, progressBindRef) = remember { createRefs() }

            DiscoverBar(
                modifier = Modifier.constrainAs(sliderRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                fragment
            )

            ProgressBind(
                modifier = Modifier.constrainAs(progressBindRef) {
                    // ProgressBind hangs off the bar's bottom, so its position follows the bar's
                    // height.
                    top.linkTo(sliderRef.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                fragment
            )
        }
    }
}
