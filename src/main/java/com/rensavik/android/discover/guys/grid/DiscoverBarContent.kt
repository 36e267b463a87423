/*
 * Composable content that renders SlidingBar for the fragment and logs how many compositions have
 * been applied, using a remembered counter bumped in SideEffect.
 */
package com.rensavik.android.discover.guys.grid

import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import com.rensavik.commons.utils.Ref

private class DiscoverBarContent(
    val fragment: DiscoverGuysGridComposeFragment,
    val state: MutableState<DiscoverGridState>
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        val refCount = remember { Ref(0) }
        SideEffect {
            refCount.value++
        }
        Log.d("RecompositionLog", "Compositions: content ${refCount.value}")
        // The lambda defers reading state.value to SlidingBar, so this content does not read the
        // state itself.
        SlidingBar({ state.value }, fragment)
    }
}
