/*
 * Shows a titleless dialog of streamer level preview images with an OK button that dismisses it.
 * onCreate injects dependencies, then observes the view model's URL list. When the list arrives,
 * bindPreviewImages pairs the URLs in order with the ImageViews directly under the root layout.
 */
package io.wondrous.sns.levels.info

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.viewModels
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.di.Injector
import io.wondrous.sns.fragment.SnsDialogFragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import sns.core.R

class StreamerLevelsInfoDialog : SnsDialogFragment() {

    @Inject lateinit var factory: ViewModelProvider.Factory
    @Inject lateinit var imageLoader: SnsImageLoader

    private val viewModel: StreamerLevelsInfoViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the first viewModel access, because the lazy viewModels
        // delegate reads factory when it builds the view model.
        Injector.get(requireContext()).inject(this)
        // The fragment itself is the lifecycle owner here, so this can fire before the view
        // exists. In that case bindPreviewImages returns without loading anything.
        viewModel.previewLevelImageUrls.observe(this) {
            it?.let { bindPreviewImages(it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Removes the title bar from the dialog window.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_streamer_levels_info_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.sns_btn_ok).setOnClickListener {
            dismiss()
        }
    }

    // Loads the preview level images into the dialog's image views, in order
    private fun bindPreviewImages(urls: List<String>) {
        val root = view as? ViewGroup ?: return
        // Only direct children of the root are scanned, so ImageViews nested inside another layout
        // are not found.
        val imageViews = (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ImageView>()
        // zip stops at the shorter list. With 3 image views and 5 URLs, only the first 3 URLs
        // load. With no URLs, nothing loads.
        imageViews.zip(urls).forEach { (imageView, url) -> imageLoader.loadImage(url, imageView) }
    }

    companion object
}
