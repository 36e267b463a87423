/*
 * Shows a bottom-sheet dialog that plays a Lottie mystery-box animation and lets the user open
 * boxes one after another. onViewCreated builds a container holding the Lottie view and an "open
 * next" button and adds it to the bottom sheet's own container. It then wires view-model streams
 * to the views: frame ranges and play signals drive the animation, and the animation's repeat and
 * end events, plus the end of the "you won" fade, are emitted back to the view model. A won item's
 * thumbnail is downloaded into cachedRescaledImages, and MysteryBoxCompositionListener serves it
 * to the composition in place of its own image. youWonAnimator is created in onViewCreated and
 * cancelled in onDestroyView, so a view must be created before it is destroyed.
 */
package io.wondrous.sns.consumables.mysterybox

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.androidx.fragment.getColor
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.util.androidx.lifecycle.observeDistinct
import com.meetme.utils.rxjava.emit
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.consumables.ConsumablesUseDialogFragment
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.droprate.mysterybox.MysteryBoxDropRateDialogFragment
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.core.R

class ConsumablesUseMysteryBoxDialogFragment : ConsumablesUseDialogFragment() {

    companion object {}

    @ViewModel
    @Inject
    lateinit var mysteryBoxViewModel: ConsumablesUseMysteryBoxViewModel
    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    @Inject
    lateinit var imageLoader: SnsImageLoader

    lateinit var titleView: TextView
    lateinit var descriptionView: TextView
    lateinit var youWonTitleView: TextView
    lateinit var youWonDescriptionView: TextView
    /**
     * Bitmaps keyed by thumbnail URL, read by the image asset delegate that
     * MysteryBoxCompositionListener installs. The success stream fills the map and skips results
     * with no thumbnail or with a URL already cached. switchMapSingle drops a download still in
     * flight when a newer win arrives. Entries are never removed here.
     */
    val cachedRescaledImages = mutableMapOf<String, Bitmap>()
    lateinit var youWonAnimator: ValueAnimator

    /**
     * Size of the "image_0" asset from the most recently loaded composition, set by
     * resetWinningImageAsset; 0 until such a composition loads.
     */
    var winningAssetWidth = 0
    var winningAssetHeight = 0
    /**
     * Thumbnail URL of the latest win, set before the cache filter runs; empty when the result has
     * no thumbnail, so the delegate finds no bitmap.
     */
    var winningImageUrl: String? = null

    override fun layoutResource() = R.layout.sns_consumables_use_mystery_box_fragment

    override val snsTheme: SnsTheme? get() = injectedTheme

    override val viewModel: ConsumablesUseMysteryBoxViewModel get() = mysteryBoxViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected view model and theme are already
        // set when the superclass's attach code runs.
        snsFragmentComponent()
            .consumablesUseMysteryBoxComponent()
            .inject(this)

        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling a running ValueAnimator also calls onAnimationEnd, so
        // youWonAnimationEndSubject can still be emitted here.
        youWonAnimator.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleView = view.findViewById(R.id.sns_consumables_use_mystery_box_title)
        descriptionView = view.findViewById(R.id.sns_consumables_use_mystery_box_description)
        youWonTitleView = view.findViewById(R.id.sns_consumables_use_mystery_box_you_won_title)
        youWonDescriptionView = view.findViewById(R.id.sns_consumables_use_mystery_box_you_won_description)
        val progressBar = view.findViewById<View>(R.id.sns_consumables_mystery_box_progress_bar)
        val quantityView = view.findViewById<TextView>(R.id.sns_consumables_mystery_box_quantity)
        val infoIcon = view.findViewById<View>(R.id.sns_consumables_use_mystery_box_info_icon)

        infoIcon.setOnClickListener { viewModel.onInfoClicked() }

        val clickView = view.findViewById<View>(R.id.sns_consumables_mystery_box_lottie_click_view)
        // Removed on click so the box can't be opened twice; restored once the animation is ready again
        val clickListener = View.OnClickListener {
            clickView.setOnClickListener(null)
            viewModel.onUseMysteryBox()
        }

        // The Lottie view is built in code rather than from the layout and is later placed in the
        // sheet's container, not the fragment layout.
        val lottieView = LottieAnimationView(requireContext())
        lottieView.addLottieOnCompositionLoadedListener(MysteryBoxCompositionListener(
            progressBar, clickView, clickListener, this, lottieView
        ))
        // Repeat and end of each play are forwarded as signals so the view model can decide what
        // plays next.
        lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                viewModel.animationRepeatSubject.emit()
            }

            override fun onAnimationEnd(animation: Animator) {
                viewModel.animationEndSubject.emit()
            }
        })

        // Starts transparent and gone until showOpenNext fades it in. Clicking rewinds the
        // animation to progress 0 before asking for another box, and unlike clickView its listener
        // stays attached.
        val openNextView = (view as ViewGroup)
            .inflate(R.layout.sns_consumables_use_mystery_open_next_view, false)
            .apply {
                alpha = 0f
                visibility = View.GONE
                setOnClickListener {
                    lottieView.progress = 0f
                    viewModel.onUseMysteryBox()
                }
            }
        // Anchors the button at the bottom centre over the full-size animation, raised by the
        // margin resource.
        val openNextParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM,
        ).apply {
            bottomMargin = requireContext().resources.getDimensionPixelSize(R.dimen.sns_use_mystery_box_open_next_margin_bottom)
        }
        val container = FrameLayout(requireContext()).apply {
            addView(lottieView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            addView(openNextView, openNextParams)
        }

        // Add animation view to the main dialog layout
        requireDialog().let {
            val bottomSheetDialog = it as BottomSheetDialog
            bottomSheetDialog.findViewById<ViewGroup>(com.google.android.material.R.id.container)
                ?.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.let { sheet -> BottomSheetBehavior.from(sheet) }
                ?.let { behavior -> behavior.addBottomSheetCallback(MysteryBoxSheetCallback(container)) }
        }

        viewModel.frameUpdates.observe(viewLifecycleOwner) { (minFrame, maxFrame, repeatCount) ->
            lottieView.setMinAndMaxFrame(minFrame, maxFrame, false)
            lottieView.repeatCount = repeatCount
        }
        viewModel.playAnimation.observe(viewLifecycleOwner) {
            lottieView.playAnimation()
        }

        viewModel.openDropRate.observe(viewLifecycleOwner) { args ->
            MysteryBoxDropRateDialogFragment.showIfMissing(childFragmentManager, args)
        }

        viewModel.title.observe(viewLifecycleOwner) { title -> titleView.text = title }

        viewModel.quantity.observe(viewLifecycleOwner) { quantity -> quantityView.text = getString(sns.common.ui.R.string.sns_x_available, quantity) }

        viewModel.description.observe(viewLifecycleOwner) { text ->
            descriptionView.setTextOrHideIfEmpty(text)
        }

        // observeDistinct keeps a repeated URL from downloading again. The progress bar stays
        // visible until the composition listener hides it, and a failed download falls back to the
        // bundled generic chest animation.
        viewModel.animationUrl.observeDistinct(viewLifecycleOwner) { url ->
            progressBar.isVisible = true
            LottieCompositionFactory.fromUrl(requireContext(), url)
                .addListener { composition -> lottieView.setComposition(composition) }
                .addFailureListener { lottieView.setAnimation("mystery-box-chest-generic.json") }
        }

        // Resolved once from the theme's textColorPrimary and applied to both "you won" text views
        // on each success.
        val textColor = getColor(requireContext().resolveAttribute(android.R.attr.textColorPrimary, 0))
        val congratsYouWon = getString(R.string.sns_consumables_mystery_box_congrats_you_won)
        viewModel.useMysteryBoxSuccess.observe(viewLifecycleOwner) { result ->
            youWonTitleView.setTextColor(textColor)
            youWonTitleView.text = congratsYouWon
            youWonDescriptionView.setTextColor(textColor)
            // The won item's name; a missing name gives an empty string, which hides the view.
            youWonDescriptionView.setTextOrHideIfEmpty(
                result.name.orEmpty()
            )
        }

        // Prefetch the winning image so the Lottie asset delegate can draw it
        viewModel.useMysteryBoxSuccess
            .map { it.thumbnail ?: "" }
            .doOnNext { url -> winningImageUrl = url }
            .filter { url -> url.isNotEmpty() && cachedRescaledImages[url] == null }
            .switchMapSingle { url ->
                imageLoader.getImageSingle(url)
                    .map { bitmap -> url to bitmap }
            }
            .observe(viewLifecycleOwner) { (url, bitmap) -> cachedRescaledImages[url] = bitmap }

        // Fades from 0 to 1 over 300 ms and cross-fades on each frame; at a value of 0.25, the
        // "you won" views are at 0.25 and the title and description are at 0.75. Restarted on each
        // playYouWonAnimation.
        youWonAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation -> setYouWonViewsAlpha(animation.animatedValue as Float) }
            duration = 300L
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    viewModel.youWonAnimationEndSubject.emit()
                }
            })
        }

        // Only true fades the button in, always restarting from alpha 0; false or null hides it
        // without animation.
        viewModel.showOpenNext.observe(viewLifecycleOwner) { visible ->
            if (visible == true) {
                openNextView.apply {
                    alpha = 0f
                    isVisible = true
                    animate()
                        .alpha(1f)
                        .start()
                }
            } else {
                openNextView.isGone = true
            }
        }

        viewModel.playYouWonAnimation.observe(viewLifecycleOwner) { youWonAnimator.start() }

        // Maintenance and unknown errors show a toast and close the dialog.
        viewModel.errorMaintenance.observe(viewLifecycleOwner) {
            toast(R.string.sns_video_calling_maintenance_error_dialog_message, Toast.LENGTH_LONG)
            dismiss()
        }

        // A network error keeps the dialog open and swaps in the bundled animation. It also
        // reattaches the click listener that the first tap removed, so the user can try again.
        viewModel.errorNetwork.observe(viewLifecycleOwner) {
            lottieView.setAnimation("mystery-box-chest-generic.json")
            clickView.setOnClickListener(clickListener)
        }

        viewModel.errorUnknown.observe(viewLifecycleOwner) {
            toast(sns.common.ui.R.string.sns_something_went_wrong_error, Toast.LENGTH_LONG)
            dismiss()
        }
    }

    /**
     * Finds the composition's "image_0" asset, records its size and clears its bitmap so the image
     * comes from the asset delegate. If no asset has that id, nothing changes and the stored size
     * keeps its earlier values.
     */
    fun resetWinningImageAsset(composition: LottieComposition) {
        composition.images
            .values
            .firstOrNull { asset -> asset.id == "image_0" }
            ?.let { asset ->
                winningAssetWidth = asset.width
                winningAssetHeight = asset.height
                asset.bitmap = null
            }
    }

    /**
     * Cross-fades the two text pairs: the "you won" views get alpha and the title and description
     * get 1 - alpha, e.g. 0.3 gives 0.7.
     */
    fun setYouWonViewsAlpha(alpha: Float) {
        youWonTitleView.alpha = alpha
        youWonDescriptionView.alpha = alpha
        val inverse = 1f - alpha
        titleView.alpha = inverse
        descriptionView.alpha = inverse
    }
}
