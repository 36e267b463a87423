/*
 * Bottom sheet that hosts a LevelStreamerProgressFragment child, always giving it the user id
 * "me". Once the dialog is shown it calls makeFullHeight, and each onResume then sets the root
 * view to 75 percent of the screen height. The child is attached in onViewCreated, inside the
 * layout's fragment container.
 */
package io.wondrous.sns.levels.progress.streamer

import androidx.fragment.app.Fragment
import android.app.Dialog
import android.os.Bundle
import io.wondrous.sns.levels.progress.makeFullHeight
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meetme.util.android.Displays
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment
import sns.core.R

class LevelStreamerProgressDialogFragment : SnsBottomSheetDialogFragment() {

    /**
     * Fraction of the screen height given to the sheet's root view in onResume.
     */
    private val dialogHeightInPercentage = 0.75f

    companion object {
        val dialogTag: String = LevelStreamerProgressDialogFragment::class.java.simpleName
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState)
                .apply { setOnShowListener { makeFullHeight() } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                R.layout.sns_dialog_fragment_level_streamer_progress,
                container,
                false
        )
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the height is applied again each time; a 2000 px screen
        // gives 2000 × 0.75 = 1500 px.
        view?.layoutParams?.height = (Displays.getScreenHeight() * dialogHeightInPercentage).toInt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val builder = FragmentBuilder.builder(context)
        builder.parent(this)
        builder.mChildFragment = LevelStreamerProgressFragment().apply {
            arguments = Bundle().apply {
                putString("arg_user_id", "me")
            }
        }
        builder.findOrAdd<Fragment>(R.id.level_streamer_progress_fragment_container)

    }
}
