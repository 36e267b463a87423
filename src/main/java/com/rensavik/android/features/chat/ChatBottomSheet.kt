/*
 * Shows a bottom sheet with three chat actions: send photo, send expiring photo and send location.
 * Each tap writes a ViewState into the activity-scoped ChatHubViewModel, then closes the sheet.
 * The expiring-photo row and its divider show only while the shared-expiring-photo entitlement is
 * not expired. The row's label shows a used/limit count unless the user is legacy premium or no
 * positive limit is set. The binding is inflated in onCreateView and must exist before
 * onViewCreated wires the clicks.
 */
package com.rensavik.android.features.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rensavik.android.R
import com.rensavik.android.chat.ChatHubViewModel
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.databinding.ChatBottomSheetBinding
import com.rensavik.android.features.chat.expiring_photos.ExpiringPhotoViewHelper
import com.rensavik.android.models.net.product.currency.isNotExpired
import com.rensavik.commons.extensions.setOnClick

class ChatBottomSheet : BottomSheetDialogFragment() {

    /**
     * Scoped to the host activity, so the state written here reaches every holder of that
     * activity's ChatHubViewModel.
     */
    private val viewModel: ChatHubViewModel by activityViewModels()

    lateinit var binding: ChatBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the theme applies before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.chat_bottom_sheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sendPhotoTextView.setOnClick {
            viewModel.viewState.value = ChatHubViewModel.ViewState.SendPhoto
            dismiss()
        }

        with(ExpiringPhotoViewHelper) {
            binding.sendExpriringPhotoTextView.apply {
                isVisible = SimpleDi.shareExpiringPhotoEntitlement.isNotExpired

                with(binding.expiringBottomDivider) {
                    // Copies the visibility set just above, so this line must stay after that
                    // assignment.
                    isVisible = this@apply.isVisible
                }

                with(SimpleDi.shareExpiringPhotoEntitlement) {
                    // With no entitlement the label keeps its layout text.
                    if (this == null) return@with

                    text = if (SimpleDi.isLegacyPremium()) {
                        context.getString(R.string.send_expiring_photo)

                    } else if ((SimpleDi.shareExpiringPhotoEntitlement?.limitCount ?: 0) > 0) {
                        // For example, currentCount 2 and limitCount 5 pass "2/5" to the string.
                        context.getString(
                            R.string.send_expiring_photo_with_count,
                            "$currentCount/$limitCount",
                        )
                    } else {
                        context.getString(R.string.send_expiring_photo)
                    }
                }

                setOnClick {
                    viewModel.viewState.value = ChatHubViewModel.ViewState.SendExpiringPhoto
                    dismiss()
                }
            }
        }

        binding.sendLocationTextView.setOnClick {
            viewModel.viewState.value = ChatHubViewModel.ViewState.SendLocation
            dismiss()
        }
    }

    companion object
}
