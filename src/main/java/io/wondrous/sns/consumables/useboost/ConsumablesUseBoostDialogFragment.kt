/*
 * Shows a dialog for spending a boost item, and switches its layout between a plain use view and a
 * view for replacing the boost that is already active. The fragment injects its view model, image
 * loader and theme in onCreate. In onViewCreated it turns button clicks into emissions on the view
 * model's subjects and observes the view model's streams for the life of the view. The multi-use
 * count goes out to a child selector dialog as arguments and comes back through a fragment result
 * listener that hands the result to the view model.
 */
package io.wondrous.sns.consumables.useboost

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.utils.rxjava.emit
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.consumables.ConsumablesUseDialogFragment
import io.wondrous.sns.consumables.useboost.data.MultiUseArgs
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.core.R

class ConsumablesUseBoostDialogFragment : ConsumablesUseDialogFragment() {

    @ViewModel
    @Inject
    lateinit var boostViewModel: ConsumablesUseBoostViewModel

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    companion object {}

    override val snsTheme: SnsTheme? get() = injectedTheme

    override fun layoutResource(): Int = R.layout.sns_consumables_use_boost_fragment

    /**
     * Narrows the base class's view model type so the boost-specific subjects and streams used
     * below are reachable; reading it before injection throws, because boostViewModel is lateinit.
     */
    override val viewModel: ConsumablesUseBoostViewModel get() {
        return boostViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the injected fields are already set for the rest of the
        // lifecycle, including the base class's own onCreate.
        snsFragmentComponent().consumablesUseBoostComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val newBoostName = view.findViewById<TextView>(R.id.sns_consumables_use_boost_name)
        val newBoostImage = view.findViewById<ImageView>(R.id.sns_consumables_use_boost_boost_image)
        val replaceBoostTitle = view.findViewById<TextView>(R.id.sns_consumables_use_boost_title)
        val newBoostImageReplace = view.findViewById<ImageView>(R.id.sns_consumables_use_boost_new_boost_image)
        val replaceBoostImage = view.findViewById<ImageView>(R.id.sns_consumables_use_boost_replace)
        val replaceBoostBackground = view.findViewById<ImageView>(R.id.sns_consumables_replace_boost_background)
        val description = view.findViewById<TextView>(R.id.sns_consumables_use_boost_description)
        val replaceDescription = view.findViewById<TextView>(R.id.sns_consumables_use_boost_replace_description)
        val btnUse = view.findViewById<Button>(R.id.sns_consumables_use_boost_btn_use)
        // The click only pushes Unit into useBoostSubject; what using a boost does is decided in
        // the view model.
        btnUse.setOnClickListener { viewModel.useBoostSubject.onNext(Unit) }
        val multiUseSelector = view.findViewById<Button>(R.id.sns_consumables_use_boost_multi_use_selector)
        multiUseSelector.setOnClickListener { viewModel.multiUseSelectorClickedSubject.emit() }
        val btnCancel = view.findViewById<View>(R.id.sns_consumables_use_boost_btn_cancel)
        btnCancel.setOnClickListener { viewModel.dismissSubject.onNext(Unit) }
        val itemsAvailable = view.findViewById<TextView>(R.id.sns_consumables_use_boost_items_available)

        // ViewModel
        viewModel.newBoostName.observe(viewLifecycleOwner) { name ->
            newBoostName.text = name
        }
        // True switches to replace mode, which shows the title, both images, the background, the
        // available count and cancel, and hides the description and name; false does the reverse.
        viewModel.replaceBoost.observe(viewLifecycleOwner) { hasReplaceBoost ->
            replaceBoostTitle.setVisibility(if (hasReplaceBoost) VISIBLE else GONE)
            description.setVisibility(if (hasReplaceBoost) GONE else VISIBLE)
            newBoostName.setVisibility(if (hasReplaceBoost) GONE else VISIBLE)
            replaceBoostImage.setVisibility(if (hasReplaceBoost) VISIBLE else GONE)
            newBoostImageReplace.setVisibility(if (hasReplaceBoost) VISIBLE else GONE)
            replaceBoostBackground.setVisibility(if (hasReplaceBoost) VISIBLE else GONE)
            itemsAvailable.setVisibility(if (hasReplaceBoost) VISIBLE else GONE)
            btnCancel.setVisibility(if (hasReplaceBoost) VISIBLE else GONE)

            // The cast assumes btnUse sits directly in a LinearLayout. In replace mode the button
            // stretches with weight 1 and no top margin; otherwise it gets weight 0 and the
            // sns_dimen_18 top margin. Reassigning the params makes the button lay out again.
            btnUse.layoutParams = if (hasReplaceBoost) {
                (btnUse.layoutParams as LinearLayout.LayoutParams).also {
                    it.weight = 1.0f
                    it.topMargin = 0
                }
            } else {
                (btnUse.layoutParams as LinearLayout.LayoutParams).also {
                    it.weight = 0f
                    it.topMargin = resources.getDimension(R.dimen.sns_dimen_18).toInt()
                }
            }
        }
        viewModel.newBoostImageUrl.observe(viewLifecycleOwner) { imageUrl ->
            imageLoader.loadImage(imageUrl, newBoostImage)
        }
        // This stream and newBoostImageUrl both load into newBoostImage, so whichever emits last
        // decides the picture.
        viewModel.replaceBoostImageUrlActive.observe(viewLifecycleOwner) { imageUrl ->
            imageLoader.loadImage(imageUrl, newBoostImage)
        }
        viewModel.replaceBoostImageUrlNew.observe(viewLifecycleOwner) { imageUrl ->
            imageLoader.loadImage(imageUrl, newBoostImageReplace)
        }
        // Puts a fixed confirmation text into description; a later newBoostDescription emission
        // can overwrite it.
        viewModel.useOnStreamerConfirmation.observe(viewLifecycleOwner) {
            description.text = getString(R.string.sns_consumables_use_boost_on_streamer_confirmation)
        }
        // An empty option becomes null through orNull, which the extension treats as empty.
        viewModel.newBoostDescription.observe(viewLifecycleOwner) { option ->
            description.setTextOrHideIfEmpty(option.orNull())
        }
        viewModel.replaceBoostDescriptionVisibility.observe(viewLifecycleOwner) { visible ->
            replaceDescription.setVisibility(if (visible) VISIBLE else GONE)
        }
        viewModel.replaceBoostDescription.observe(viewLifecycleOwner) { descriptions ->
            replaceDescription.text = getString(R.string.sns_consumables_replace_item_with, descriptions.first, descriptions.second)
        }
        viewModel.onTemporarilyUnavailableBoost.observe(viewLifecycleOwner) {
            // Casts the toast's view to LinearLayout and centers its first child's text when there
            // is one; with no children the toast shows unchanged.
            Toast.makeText(requireContext(), R.string.sns_video_calling_maintenance_error_dialog_message, Toast.LENGTH_LONG).also { toast ->
                (toast.view as LinearLayout).also { layout ->
                    if (layout.childCount > 0) {
                        val textView = layout.getChildAt(0) as TextView
                        textView.gravity = Gravity.CENTER
                    }
                }
            }.show()
        }
        viewModel.onDismiss.observe(viewLifecycleOwner) {
            // Dismissing while allowing state loss means an emission that arrives after the state
            // is saved does not fail.
            dismissAllowingStateLoss()
        }
        viewModel.newBoostAvailableQuantity.observe(viewLifecycleOwner) { quantity ->
            itemsAvailable.text = getString(sns.common.ui.R.string.sns_x_available, quantity)
        }

        // itemsAvailable is also toggled by replaceBoost, so whichever of the two streams emits
        // last sets its visibility.
        viewModel.multiUseBoost.observe(viewLifecycleOwner) { isBoostMultiUse ->
            val visibilityMultiUseSelector = if (isBoostMultiUse) VISIBLE else GONE
            multiUseSelector.setVisibility(visibilityMultiUseSelector)
            itemsAvailable.setVisibility(visibilityMultiUseSelector)
            (btnUse.layoutParams as LinearLayout.LayoutParams).also {
                // When multi-use is on, the use button gets weight 0 and no end margin so the
                // selector fits beside it. Otherwise it takes weight 1 with the sns_dimen_16 end
                // margin. These params are changed in place without being reassigned.
                it.weight = if (isBoostMultiUse) 0f else 1f
                it.marginEnd = if (isBoostMultiUse) 0 else btnUse.resources.getDimension(R.dimen.sns_dimen_16).toInt()
            }
        }

        viewModel.openMultiUse.observe(viewLifecycleOwner) { (availableQuantity, selectedQuantity) ->
            val selector = ConsumablesMultiUseSelectorDialogFragment()
            // The two quantities go into MultiUseArgs as Ints and are packed into the selector's
            // arguments.
            selector.arguments = MultiUseArgs(availableQuantity.toInt(), selectedQuantity.toInt()).toParcelableDataArgs()
            selector.show(childFragmentManager, null)
        }

        viewModel.multiUseCount.observe(viewLifecycleOwner) { count ->
            multiUseSelector.text = count.toString()
        }

        // The listener is tied to viewLifecycleOwner, so it is removed with the view. The view
        // model receives both the request key and the result bundle.
        childFragmentManager.setFragmentResultListener(
            ConsumablesMultiUseSelectorDialogFragment.REQUEST_KEY_NUMBER_SELECTED,
            viewLifecycleOwner
        ) { requestKey, result -> viewModel.onMultiUseNumberSelected(requestKey, result) }
    }
}
