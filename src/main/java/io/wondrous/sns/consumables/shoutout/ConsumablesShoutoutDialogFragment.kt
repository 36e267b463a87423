/*
 * Shows a dialog for using a shoutout consumable. It injects its theme, image loader and view
 * model, then binds the view model's image URL and available count to the layout. The base
 * ConsumablesUseDialogFragment gets snsTheme, viewModel and layoutResource through the overrides
 * here. Injection runs before super.onCreate, so the injected fields are already set when the base
 * class's onCreate runs.
 */
package io.wondrous.sns.consumables.shoutout

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.consumables.ConsumablesUseDialogFragment
import io.wondrous.sns.consumables.ConsumablesUseViewModel
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.core.R

class ConsumablesShoutoutDialogFragment : ConsumablesUseDialogFragment() {

    @Inject @JvmField
    var injectedTheme : SnsTheme? = null

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject @ViewModel
    lateinit var shoutoutViewModel: ConsumablesShoutoutViewModel

    override val snsTheme get() = injectedTheme
    /**
     * Exposes the shoutout view model through the base type so the shared use-dialog code can
     * drive it.
     */
    override val viewModel: ConsumablesUseViewModel get() = shoutoutViewModel
    override fun layoutResource() = R.layout.sns_consumables_shoutout_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        snsFragmentComponent().consumablesShoutoutComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageView = view.findViewById<ImageView>(R.id.sns_consumables_shoutout_image)
        // Both observers are scoped to viewLifecycleOwner, so they follow the view's lifecycle
        // rather than the fragment's.
        LiveDataUtils.observe(shoutoutViewModel.imageUrl, viewLifecycleOwner) {
            imageLoader.loadImage(it, imageView)
        }

        val quantity = view.findViewById<TextView>(R.id.sns_consumables_shoutout_quantity)
        LiveDataUtils.observe(shoutoutViewModel.availableCount, viewLifecycleOwner) {
            // A count above one, such as 3, shows the formatted use-count text with that number; a
            // count of 1, 0 or less shows the fixed shoutout quantity text.
            if (it > 1) {
                quantity.text = getString(R.string.sns_consumables_use_count, it)
            } else {
                quantity.text = getString(R.string.sns_consumables_shoutout_quantity)
            }
        }
    }

    companion object {
    }
}
