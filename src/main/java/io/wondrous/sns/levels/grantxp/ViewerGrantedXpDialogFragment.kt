/*
 * Shows a dialog with no title and no frame, holding a streamer's photo, name, level badge and a
 * granted-points amount. Fields are injected in onAttach and the layout is inflated in
 * onCreateView. onViewCreated then binds each ViewerGrantedXpViewModel stream to one part of that
 * layout. The OK button and any error from the view model both dismiss the dialog.
 */
package io.wondrous.sns.levels.grantxp

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.fragment.SnsDialogFragment
import io.wondrous.sns.levels.progress.common.LevelProgressPointsFormatter
import io.wondrous.sns.levels.view.LevelBadgeView
import io.wondrous.sns.tracker.CompositeSnsTracker
import javax.inject.Inject
import sns.core.R

class ViewerGrantedXpDialogFragment : SnsDialogFragment() {

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var pointsFormatter: LevelProgressPointsFormatter

    @Inject
    lateinit var tracker: CompositeSnsTracker

    @ViewModel
    @Inject
    lateinit var viewModel: ViewerGrantedXpViewModel

    /**
     * Injection runs before super.onAttach, so the lateinit fields, including the view model, are
     * set before any later lifecycle step reads them. Reading one earlier would throw
     * UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        fragmentComponent()
            .viewerGrantedXpComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.apply {
            // The title feature must be dropped before the dialog's content view is set. The
            // transparent window background then lets the inflated layout draw its own shape
            // without the default dialog frame.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sns_viewer_granted_xp_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val confettiImageView: ImageView = view.findViewById(R.id.sns_viewer_granted_xp_confetti_view)
        val streamerAvatarImageView: ImageView = view.findViewById(R.id.sns_viewer_granted_xp_avatar_iv)
        val nameTextView: TextView = view.findViewById(R.id.sns_viewer_granted_xp_name_tv)
        val levelBadgeView: LevelBadgeView = view.findViewById(R.id.sns_viewer_granted_xp_level_badge)

        val pointsTextView: TextView = view.findViewById(R.id.sns_viewer_granted_xp_points_tv)
        val pointsLineLeft: View = view.findViewById(R.id.sns_viewer_granted_xp_points_line_left)
        val pointsLineRight: View = view.findViewById(R.id.sns_viewer_granted_xp_points_line_right)

        // Dismissing is the only action the button has, so closing the dialog with it reports
        // nothing back to the view model.
        view.findViewById<View>(R.id.sns_viewer_granted_xp_ok_btn)
            .setOnClickListener {
                dismiss()
            }

        // The confetti background image is reloaded whenever the view model emits a new url.
        viewModel.backgroundUrl.observe {
            imageLoader.loadImage(
                it,
                confettiImageView
            )
        }
        viewModel.streamerPhoto.observe {
            // The streamer photo is loaded through the avatar loader with the ROUNDED option, so
            // it is clipped to a rounded shape.
            imageLoader.loadVideoProfileAvatar(
                it,
                streamerAvatarImageView, SnsImageLoader.Options.ROUNDED
            )
        }
        viewModel.streamerName.observe {
            nameTextView.text = it
        }

        viewModel.streamerLevelBadge.observe {
            // The streamer's level badge image, from its url
            levelBadgeView.loadBadgeImage(imageLoader, it)
        }
        viewModel.grantedPoints.observe {
            // Each emitted amount fills the format argument of the string resource, so the text is
            // rebuilt on every emission.
            pointsTextView.text = requireContext().getString(R.string.sns_granted_xp_in_dialog, it)
        }

        // These casts require the background of the points label and of both side lines to be a
        // GradientDrawable shape, or they throw ClassCastException. One color tints all three so
        // the pill and its lines match.
        viewModel.grantedPointsBackgroundColor.observe {
            (pointsTextView.background as GradientDrawable).setColor(it)
            (pointsLineLeft.background as GradientDrawable).setColor(it)
            (pointsLineRight.background as GradientDrawable).setColor(it)
        }

        // Any error emission closes the dialog instead of leaving it on screen partly filled.
        viewModel.error.observe {
            dismiss()
        }
    }

    companion object
}
