/*
 * Shows a short grey suffix in a feed header that names a video's boost state. The stateful
 * overload reads boostState from its view model. It wraps the modifier in a bounce click that
 * passes that state and the activity's fragment manager to the boost click handler. It then
 * delegates to the stateless overload, which maps the state to text.
 */
package com.rensavik.android.features.boost_video.feed.label

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.commons.ui.hornetCaGrey

@Composable
fun BoostVideoEntryHeaderLabelComposable(
    modifier: Modifier = Modifier,
    viewModel: BoostVideoEntryHeaderLabelViewModel = viewModel(),
) {
    val context = LocalContext.current
    // This is null when the context isn't a FragmentActivity, and the handler then receives a null
    // manager.
    val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager
    val _modifier = modifier
        .bounceClick {
            viewModel.boostClickedHandler.onBoostClicked(viewModel.boostState.value, fragmentManager)
        }
    BoostVideoEntryHeaderLabelComposable(viewModel.boostState.value, _modifier)
}

@Composable
fun BoostVideoEntryHeaderLabelComposable(
    boostState: String? = null,
    modifier: Modifier = Modifier,
) {
    // Only "boosted" and "pending" produce text. For example, "pending" becomes " - " followed by
    // the pending string. Any other value, including null, renders nothing.
    val str = when (boostState) {
        "boosted" -> " - " + stringResource(R.string.boosted)
        "pending" -> " - " + stringResource(R.string.pending)
//we don't care other in this place
        else -> null
    }
    if (str != null) Text(str, modifier, hornetCaGrey, fontSize = 12.sp)
}

@Composable
private fun BoostVideoEntryHeaderLabelComposablePreview() {
    // Renders an empty Surface without calling either label overload.
    Surface {
    }
}
