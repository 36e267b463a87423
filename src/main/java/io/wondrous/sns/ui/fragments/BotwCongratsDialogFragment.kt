/*
 * Shows a congratulations dialog for the viewer's BOTW rank. onAttach injects the image loader,
 * onCreateDialog removes the title and window background, and onViewCreated binds the views and
 * reads the rank, profile URL and streamer name from the arguments. The rank sets one level on
 * three LevelListDrawables, picks a color, and sets the rank number shown in the message. The
 * message's line limit is then reduced when it would reach the screen height.
 */
package io.wondrous.sns.ui.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.LevelListDrawable
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.squareup.phrase.Phrase

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.BotwRank
import io.wondrous.sns.di.Injector
import io.wondrous.sns.fragment.SnsDialogFragment
import io.wondrous.sns.util.Truss
import io.wondrous.sns.util.Users

import javax.inject.Inject

import sns.common.ui.R

/**
 * Dialog showing the viewer's BOTW rank.
 */
class BotwCongratsDialogFragment : SnsDialogFragment() {

    companion object

    @Inject
    lateinit var mImageLoader: SnsImageLoader
    /**
     * Rounded image options with the default profile icon as the error drawable, built once in
     * init.
     */
    private val mImageOptions: SnsImageLoader.Options

    private lateinit var messageTextView: TextView
    private lateinit var continueButtonView: Button
    private lateinit var profileImageView: ImageView
    private lateinit var crownRingImageView: ImageView
    private lateinit var bannerImageView: ImageView
    private lateinit var decorImageView: ImageView

    init {
        val builder = SnsImageLoader.Options.ROUNDED
            .buildUpon()
        builder.errorDrawable = R.drawable.sns_ic_default_profile_50
        mImageOptions = SnsImageLoader.Options(builder)
    }

    override fun onAttach(context: Context) {
        // Injection happens first, so mImageLoader is set before onViewCreated loads the profile
        // photo.
        Injector.get(context).inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestWindowFeature must run before the dialog's content is set, so it is called right
        // after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.run {
            // make the dialog window background transparent
            this.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(sns.core.R.layout.sns_botw_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messageTextView = view.findViewById(sns.core.R.id.sns_botw_message)
        continueButtonView = view.findViewById(sns.core.R.id.sns_botw_continue)
        profileImageView = view.findViewById(sns.core.R.id.sns_botw_profile_image)
        crownRingImageView = view.findViewById(sns.core.R.id.sns_botw_ring)
        bannerImageView = view.findViewById(sns.core.R.id.sns_botw_congrats_banner)
        decorImageView = view.findViewById(sns.core.R.id.sns_botw_decor)
        continueButtonView.setOnClickListener { dismiss() }

        // requireArguments throws when there are no arguments, and the cast throws unless the rank
        // is a BotwRank; the URL and name may be null.
        val viewerBotwRank = requireArguments().getSerializable("viewer_botw_rank") as BotwRank
        val profileUrl = requireArguments().getString("viewer_profile_url")
        val fullName = requireArguments().getString("streamer_full_name")
        Users.loadProfilePhoto(profileUrl, mImageLoader, profileImageView, mImageOptions)
        // These casts require the layout's images to be LevelListDrawables. One level drives all
        // three, so SILVER sets level 2 on the decor, banner and ring, while any unlisted rank
        // gives level 0.
        val decorDrawable = decorImageView.drawable as LevelListDrawable
        val bannerDrawable = bannerImageView.drawable as LevelListDrawable
        val ringDrawable = crownRingImageView.drawable as LevelListDrawable
        val level = when (viewerBotwRank) {
            BotwRank.GOLD -> 3
            BotwRank.SILVER -> 2
            BotwRank.BRONZE -> 1
            else -> 0
        }
        decorDrawable.level = level
        bannerDrawable.level = level
        ringDrawable.level = level
        // Holds a resolved color int, which ForegroundColorSpan takes directly; any unlisted rank
        // falls back to white.
        val rankColorResId = when (viewerBotwRank) {
            BotwRank.GOLD -> ContextCompat.getColor(requireContext(), R.color.sns_gold)
            BotwRank.SILVER -> ContextCompat.getColor(requireContext(), sns.common.ui.R.color.sns_silver)
            BotwRank.BRONZE -> ContextCompat.getColor(requireContext(), sns.common.ui.R.color.sns_bronze)
            else -> ContextCompat.getColor(requireContext(), com.meetme.util.android.R.color.white)
        }
        // GOLD shows 1 and SILVER 2, while BRONZE and any other rank show 3.
        val congratsResultResId =
            when (viewerBotwRank) {
                BotwRank.GOLD -> 1
                BotwRank.SILVER -> 2
                else -> 3
            }
        if (congratsResultResId >= 1 && congratsResultResId <= 3) {
            val formattedRanking = "#$congratsResultResId"
            // Only the text such as #2 gets the rank color; the rest of the message keeps the
            // view's own color.
            val colorizedRank = Truss()
                .pushSpan(ForegroundColorSpan(rankColorResId))
                .append(formattedRanking)
                .popSpan()
                .build()
            // A null or empty name selects the template without a name slot, and each template
            // gets exactly the keys it declares, since Phrase rejects unknown keys and fails on
            // unfilled ones.
            val message =
                if (fullName.isNullOrEmpty()) {
                    Phrase.from(messageTextView.context, sns.core.R.string.sns_botw_modal_body_no_name)
                        .put("rank", colorizedRank)
                        .format()
                } else {
                    Phrase.from(messageTextView.context, sns.core.R.string.sns_botw_modal_body)
                        .put("rank", colorizedRank)
                        .put("name", fullName).format()
                }
            messageTextView.text = message
            messageTextView.isVisible = true

            // Adds the height of maxLines lines of text to the window's decor height, so an 1800
            // px window, 40 px text and 4 lines give 1960.
            val messageBottomPositionY =
                dialog?.window?.decorView?.height?.toFloat()?.plus(messageTextView.textSize * messageTextView.maxLines)
            // At or beyond the display height, one line is dropped, so 1960 against a 1920 px
            // display leaves 3 lines.
            if (messageBottomPositionY!! >= messageTextView.resources.displayMetrics.heightPixels) {
                messageTextView.maxLines = messageTextView.maxLines - 1
            } else {
                messageTextView.maxLines = messageTextView.maxLines
            }
        } else {
            dismiss()
        }
    }
}
