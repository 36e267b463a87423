/*
 * Shows a dialog for using a spotlight consumable, built on ConsumablesUseDialogFragment. In
 * onAttach, Dagger injects the theme, view model and image loader, and the fragment hands them to
 * the base class through the overridden snsTheme and viewModel. In onViewCreated, clicks on the
 * use button and info icon are sent into the view model's subjects. The view model's LiveData
 * streams, observed with viewLifecycleOwner, fill in the title, description, image, count and
 * duration, and toggle the button and icon. They also open the info web view, show a toast or
 * dismiss the dialog, so control runs from view events into the view model and back.
 */
package io.wondrous.sns.consumables.usespotlight

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.consumables.ConsumablesUseDialogFragment
import io.wondrous.sns.consumables.formatter.SpotlightTimeFormatter
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.SnsWebviewDialogFragment
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.core.R

class ConsumablesUseSpotlightDialogFragment : ConsumablesUseDialogFragment() {

    companion object {}

    /**
     * Nullable, so snsTheme returns null until injection in onAttach sets it.
     */
    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    override val snsTheme: SnsTheme? get() = injectedTheme

    @ViewModel
    @Inject
    lateinit var spotlightViewModel: ConsumablesUseSpotlightViewModel
    /**
     * Forwards to the lateinit field, so reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    override val viewModel: ConsumablesUseSpotlightViewModel get() = spotlightViewModel

    @Inject
    lateinit var imageLoader: SnsImageLoader

    override fun layoutResource(): Int = R.layout.sns_consumables_use_spotlight_fragment

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the fields are already set when the base
        // class's lifecycle code runs.
        snsFragmentComponent().consumablesUseSpotlightComponent().inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageView: ImageView = view.findViewById(R.id.sns_consumables_use_spotlight_image)
        val titleTextView: TextView = view.findViewById(R.id.sns_consumables_use_spotlight_title)
        val infoiconView: View = view.findViewById(R.id.sns_consumables_use_spotlight_info_icon)
        val descriptionTextView: TextView = view.findViewById(R.id.sns_consumables_use_spotlight_description)
        val quantityTextView: TextView = view.findViewById(R.id.sns_consumables_use_spotlight_quantity)
        val useButton: View = view.findViewById(R.id.sns_consumables_use_spotlight_btn_use)
        val durationTextView: TextView = view.findViewById(R.id.sns_consumables_use_spotlight_duration)

        // Emits only a signal; the view model decides whether and how the spotlight is used.
        useButton.setOnClickListener {
            viewModel.useSubject.onNext(Unit)
        }

        infoiconView.setOnClickListener {
            viewModel.infoSubject.onNext(Unit)
        }

        // GONE rather than INVISIBLE, so the icon takes no space when infoLink holds no defined
        // value.
        LiveDataUtils.observe(viewModel.infoLink, viewLifecycleOwner) {
            infoiconView.visibility = if (it.isDefined) View.VISIBLE else View.GONE
        }

        LiveDataUtils.observe(viewModel.spotlightTitle, viewLifecycleOwner) { titleTextView.text = it }

        LiveDataUtils.observe(viewModel.spotlightDescription, viewLifecycleOwner) { descriptionTextView.text = it }

        LiveDataUtils.observe(viewModel.spotlightImage, viewLifecycleOwner) {
            imageLoader.loadImage(it, imageView, SnsImageLoader.Options.ROUNDED)
        }
        LiveDataUtils.observe(viewModel.spotlightAvailableCount, viewLifecycleOwner) {
            // The count fills the placeholder in the sns_x_available string.
            quantityTextView.text = getString(sns.common.ui.R.string.sns_x_available, it)
        }
        // Dismisses while allowing state loss, so a dismiss that arrives after the state is saved
        // does not throw.
        LiveDataUtils.observe(viewModel.onDismiss, viewLifecycleOwner) { dismissAllowingStateLoss() }
        // The button is enabled only while the view model reports the product as usable.
        LiveDataUtils.observe(viewModel.isConsumablesProductUsable, viewLifecycleOwner) {
            useButton.isEnabled = it
        }
        LiveDataUtils.observe(viewModel.openInfoLink, viewLifecycleOwner) {
            SnsWebviewDialogFragment.show(this@ConsumablesUseSpotlightDialogFragment, it, "SnsWebviewDialogFragmen")
        }
        // The event carries no data shown here; each emission only shows a long maintenance toast.
        LiveDataUtils.observe(viewModel.onTemporarilyUnavailableBoost, viewLifecycleOwner) {
            toast(R.string.sns_video_calling_maintenance_error_dialog_message, Toast.LENGTH_LONG)
        }

        // The formatter needs a Context, so this must run while the fragment is attached.
        LiveDataUtils.observe(viewModel.spotlightDuration, viewLifecycleOwner) {
            durationTextView.text = SpotlightTimeFormatter.format(it, requireContext())
        }
    }
}
