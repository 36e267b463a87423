/*
 * Shows a modal dialog describing a currency, with an image, a title, a description and one action
 * button, all driven by the injected view model. The fragment injects itself while attaching,
 * inflates its layout, then in onViewCreated binds each view to a view model stream tied to the
 * view lifecycle. Button clicks go back to the view model through its click subject, and the
 * dialog closes itself when the view model reports that challenges should open.
 */
package io.wondrous.sns.currency

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.di.Injector
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment

import javax.inject.Inject

import sns.common.ui.R
import sns.theme.vpaas.SnsFeatureThemeBuilder

class CurrencyInfoDialogFragment : SnsMaterialDialogFragment() {

    companion object {}

    @Inject
    @ViewModel
    lateinit var viewModel: CurrencyInfoViewModel

    /**
     * Uses the modal dialog theme attribute, with one overlay style for the vpaas theme and a
     * default overlay otherwise.
     */
    override val snsTheme: SnsTheme = SnsFeatureThemeBuilder.from(R.attr.snsModalDialogTheme).apply {
        vpaasOverlayResId = R.style.Sns_ModalDialogTheme_Vpaas
        defaultOverlayResId = R.style.Sns_ModalDialogTheme
    }.build()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the view model is already set for every later
        // lifecycle step.
        val builder = Injector.get(context).fragmentComponentBuilder()
        builder.fragment(this)
        builder.build()
                .currencyInfoComponent()
                .inject(this)

        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Clears the window background so only the inflated layout's own drawing shows around the
        // dialog content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return inflater.inflate(sns.core.R.layout.sns_currency_info_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        var image: ImageView = view.findViewById(sns.core.R.id.currency_info_image)
        var title: TextView = view.findViewById(sns.core.R.id.currency_info_title)
        var description: TextView = view.findViewById(sns.core.R.id.currency_info_description)
        var button: Button = view.findViewById(sns.core.R.id.currency_info_button)
        // Each click is forwarded as Unit; the view model decides what the click means from the
        // current info.
        button.setOnClickListener { viewModel.buttonClickSubject.onNext(Unit) }

        LiveDataUtils.observe(viewModel.image, viewLifecycleOwner) {
            // The image is optional, and when the info has none the view keeps whatever the layout
            // set.
            if (it.isDefined) {
                image.setImageResource(it.get())
            }
        }

        LiveDataUtils.observe(viewModel.title, viewLifecycleOwner) {
            title.setText(it)
        }

        LiveDataUtils.observe(viewModel.description, viewLifecycleOwner) {
            description.setText(it)
        }

        LiveDataUtils.observe(viewModel.button, viewLifecycleOwner) {
            button.setText(it)
        }

        // Any emission closes the dialog, and the view model emits here only for the challenges
        // action, so other actions leave the dialog open.
        LiveDataUtils.observe(viewModel.openChallenges, viewLifecycleOwner) {
            dismiss()
        }
    }
}
