/*
 * A viewer button: its name, its fragment, and two visibility flags defaulting to false.
 */
package sns.live

import androidx.fragment.app.Fragment

data class LiveViewerButton(
    val name: String,
    val fragment: Fragment,
    val hideWhenBroadcasting: Boolean = false,
    val showWhenViewingBattle: Boolean = false
)
