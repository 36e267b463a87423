/*
 * Shows a dialog where the user types custom text for a gift and then sends it. newInstance puts
 * the product id, broadcast id and tracking info into the arguments, and onAttach injects the
 * dependencies. onViewCreated looks up the product and dismisses the dialog if the product or its
 * text settings are missing. Otherwise it sets up a length-limited input, a remaining-character
 * label and a send button. Sending passes the product, the tracking info and the trimmed text to
 * the callback, then dismisses. onStop saves non-blank typed text in the view model's cache, keyed
 * by broadcast and then product, and onViewCreated restores it.
 */
package io.wondrous.sns.chat.input

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.meetme.util.kt.Delegates.UnsafeLazyImpl
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.customizable.viewmodel.CustomizableGiftViewModel
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsThemedDialogFragment
import javax.inject.Inject
import sns.core.R

class CustomizableGiftFragment : SnsThemedDialogFragment(), SnsInjectable<CustomizableGiftFragment> {

    @Inject
    lateinit var viewModel: CustomizableGiftViewModel

    @Inject
    lateinit var giftsRepository: GiftsRepository
    /**
     * Assigned from the arguments in onViewCreated; onStop checks isInitialized before reading it.
     */
    lateinit var productId: String
    @Inject
    lateinit var imageLoader: SnsImageLoader
    /**
     * Assigned next to productId in onViewCreated and used with it as the key into the text cache.
     */
    lateinit var broadcastId: String

    /**
     * Set by the host; when it is null, tapping send only dismisses the dialog.
     */
    @JvmField
    var callback: Callback? = null

    /**
     * Built on first access; the lambda asks the fragment component's customizable-gift component
     * to inject the fields.
     */
    override var injector: SnsInjector<CustomizableGiftFragment> by UnsafeLazyImpl {
        SnsInjector<CustomizableGiftFragment> { snsFragmentComponent().customizableGiftComponent().inject(it) }
    }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so the @Inject fields are set before any later lifecycle
        // method reads them.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created in onCreateDialog.
        setStyle(STYLE_NO_TITLE, R.style.Sns_CustomizableGift_DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature has to be requested before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_customizable_gift, container, false)
    }

    override fun onStop() {
        view?.run {
            val giftTextView: EditText? = findViewById(R.id.gift_text)
            // Saves only non-blank text, so clearing the field leaves any earlier saved entry for
            // this product in place.
            if (giftTextView != null && this@CustomizableGiftFragment::productId.isInitialized && giftTextView.text.isNotBlank()) {
                // Remember the typed text per broadcast and product so it can be restored later
                val composeCache: HashMap<String, String> = viewModel.giftCache.cache.get(broadcastId)
                composeCache[productId] = giftTextView.text.toString()
            }
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids are required; a missing argument throws here.
        productId = requireArguments().getString(ARG_GIFT_ID)!!
        broadcastId = requireArguments().getString(ARG_BROADCAST_ID)!!
        val videoGiftProduct = giftsRepository.getGiftById(productId)
        // Closes the dialog at once if the repository does not know the product.
        if (videoGiftProduct == null) {
            dismiss()
            return
        }

        imageLoader.loadImage(videoGiftProduct.productImageUrl, view.findViewById<ImageView>(R.id.gift_icon))

        val customizableTextInfo = videoGiftProduct.customizableInfo?.textInfo
        // Without text settings there is no maximum length to enforce, so the dialog closes.
        if (customizableTextInfo == null) {
            dismiss()
            return
        }

        val remainingCharsView: TextView = view.findViewById(R.id.gift_remaining_char_label)
        // Before any typing, the label shows the full limit, e.g. maxLength 50 shows "50".
        remainingCharsView.text = customizableTextInfo.maxLength.toString()

        val sendGiftView: ImageView = view.findViewById(R.id.send_gift)
        // Stays disabled until afterTextChanged sees at least one character.
        sendGiftView.isEnabled = false

        val giftTextView: EditText = view.findViewById(R.id.gift_text)
        giftTextView.setHorizontallyScrolling(false)
        giftTextView.maxLines = 3
        val currentFilters = giftTextView.filters
        // Appends to the existing filters instead of replacing them, and caps the input at
        // maxLength characters.
        giftTextView.filters = currentFilters + InputFilter.LengthFilter(customizableTextInfo.maxLength)

        giftTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                remainingCharsView.text =
                    (customizableTextInfo.maxLength - (editable?.length ?: 0)).toString()

                sendGiftView.isEnabled = (editable?.length ?: 0) > 0
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        giftTextView.requestFocus()

        sendGiftView.setOnClickListener {
            // Tracking info is read from the arguments at click time; a missing value throws.
            callback?.onTextAdded(
                videoGiftProduct,
                requireArguments().getParcelable(ARG_PRODUCT_TRACKING_INFO)!!,
                giftTextView.text.toString().trim()
            )
            dismiss()
        }

        view.findViewById<ImageView>(R.id.dismiss_icon)
            .setOnClickListener {
                dismiss()
            }

        // Restores the text after the watcher is attached, so setText also updates the label and
        // enables the send button.
        val composeCache: HashMap<String, String> = viewModel.giftCache.cache.get(broadcastId)
        composeCache[productId]?.run {
            giftTextView.setText(this)
            // Puts the cursor after the restored text.
            giftTextView.setSelection(this.length)
        }
    }

    companion object {
        /**
         * Argument keys written by newInstance and read back in onViewCreated and the send click
         * handler.
         */
        const val ARG_GIFT_ID = "productId"
        const val ARG_BROADCAST_ID = "broadcastId"
        const val ARG_PRODUCT_TRACKING_INFO = "product_tracking_info"

        @JvmStatic
        fun newInstance(
            productId: String,
            broadcastId: String,
            productTrackingInfo: ProductTrackingInfo
        ): CustomizableGiftFragment {
            return CustomizableGiftFragment().apply {
                // bundleOf holds the two strings, and putParcelable adds the tracking info.
                arguments = bundleOf(
                    ARG_GIFT_ID to productId,
                    ARG_BROADCAST_ID to broadcastId
                ).apply {
                    putParcelable(ARG_PRODUCT_TRACKING_INFO, productTrackingInfo)
                }
            }
        }
    }

    /**
     * If the current fragment needs to talk with its 'parent' fragment / object / context.
     */
    interface Callback {
        /**
         * Called with the text item that the user wants to use
         *
         * @param giftText         customizable gift text
         */
        fun onTextAdded(
            videoGiftProduct: VideoGiftProduct,
            productTrackingInfo: ProductTrackingInfo,
            giftText: String
        )
    }
}
