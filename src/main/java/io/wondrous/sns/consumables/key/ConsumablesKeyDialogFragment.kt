/*
 * Shows a product key in a bottom sheet. onCreate injects the theme, image loader and view model
 * through the consumables key subcomponent. Injection runs before super.onCreate, so the injected
 * theme is already set while the base class's onCreate runs. onViewCreated then binds the view
 * model's name, description and image URL to the layout's views, and the button only dismisses the
 * sheet.
 */
package io.wondrous.sns.consumables.key

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.core.R

class ConsumablesKeyDialogFragment internal constructor() : SnsMaterialBottomSheetDialogFragment() {

    companion object {}

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    override val snsTheme: SnsTheme? get() = injectedTheme

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @ViewModel
    @Inject
    lateinit var viewModel: ConsumablesKeyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        snsFragmentComponent()
            .consumablesKeyComponent()
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Clears the sheet container's background each time the dialog is shown; if no view
            // with that id is found, the cast yields null and nothing changes.
            setOnShowListener {
                (findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?)?.background = null
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_consumables_key_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titleView = view.findViewById<TextView>(R.id.sns_consumables_key_title)
        val descriptionView = view.findViewById<TextView>(R.id.sns_consumables_key_description)
        val imageView = view.findViewById<ImageView>(R.id.sns_consumables_key_product_image)
        view.findViewById<View>(R.id.sns_consumables_key_btn).setOnClickListener {
            dismiss()
        }
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed, and
        // each newly created view adds its own.
        LiveDataUtils.observe(viewModel.name, viewLifecycleOwner) { titleView.text = it }
        LiveDataUtils.observe(viewModel.description, viewLifecycleOwner) { descriptionView.text = it }
        // Each URL the view model emits is loaded into the same ImageView, replacing the earlier
        // image.
        LiveDataUtils.observe(viewModel.imageUrl, viewLifecycleOwner) {
            imageLoader.loadImage(it, imageView)
        }
    }
}
