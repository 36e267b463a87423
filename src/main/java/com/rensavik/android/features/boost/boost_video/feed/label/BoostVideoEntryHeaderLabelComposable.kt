/*
 * Shows a small grey suffix after a video entry header that reports the entry's boost state. The
 * first overload takes the view model. It finds the hosting activity's fragment manager, builds
 * the click action with boostClickAction, and attaches it with bounceClick. It then hands the
 * current boost state to the second overload, which maps the state string to a label and draws the
 * label as text.
 */
package com.rensavik.android.features.boost.boost_video.feed.label

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.commons.ui.hornetCaGrey

@Composable
fun BoostVideoEntryHeaderLabelComposable(
    modifier: Modifier = Modifier,
    model: BoostVideoEntryHeaderLabelViewModel,
) {
    val context = LocalContext.current
    // The safe cast yields null when the composition's context is not a FragmentActivity, so
    // boostClickAction can receive a null fragment manager.
    val activity = context as? FragmentActivity
    val fragmentManager = activity?.supportFragmentManager
    // Keyed on both model and fragmentManager, so the click action is rebuilt only when one of
    // them changes, not on every recomposition.
    val onClick = remember(model, fragmentManager) {
        boostClickAction(model, fragmentManager)
    }
    BoostVideoEntryHeaderLabelComposable(
        modifier = modifier.bounceClick(onClick),
        boostState = model.boostState.value,
    )
}

@Composable
fun BoostVideoEntryHeaderLabelComposable(
    modifier: Modifier = Modifier,
    boostState: String?
) {
    // Only the exact strings "boosted" and "pending" produce a label; null or any other value
    // draws nothing, so the clickable modifier is then not applied to anything.
    val label = when (boostState) {
        "boosted" -> " - ${stringResource(R.string.boosted)}"
        "pending" -> " - ${stringResource(R.string.pending)}"
        else -> null
    }
    if (label != null) {
        Text(
            text = label,
            modifier = modifier,
            color = hornetCaGrey,
            fontSize = 12.sp,
        )
    }
}
