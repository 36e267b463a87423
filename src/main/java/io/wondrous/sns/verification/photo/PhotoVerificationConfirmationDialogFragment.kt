/*
 * Shows the photo verification confirmation dialog. onAttach injects the fragment, and
 * onViewCreated inflates the layout, wires both buttons to the view model's dismiss subject and
 * renders each ScreenData emission. The message and head graphic depend on whether an expiration
 * day count is present. The graphic is built as a tile drawable after layout, and the profile
 * photo is loaded only when a URL exists. Dismissal is a round trip: a button emits into the
 * subject, and the dismiss stream, observed with the view lifecycle, calls dismiss().
 */
package io.wondrous.sns.verification.photo

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.meetme.util.androidx.lifecycle.observe
import com.meetme.utils.rxjava.emit
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.theme.SnsCompositeTheme
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment
import io.wondrous.sns.verification.component
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.verification.ui.R

class PhotoVerificationConfirmationDialogFragment : SnsMaterialDialogFragment() {

    @Inject
    @JvmField
    var injectedTheme: SnsCompositeTheme? = null

    override val snsTheme: SnsTheme? get() = injectedTheme

    var imageLoader: SnsImageLoader? = null

    @ViewModel
    @Inject
    lateinit var viewModel: PhotoVerificationConfirmationViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injectedTheme and viewModel are already set for
        // every later lifecycle step that reads them.
        component().photoVerification().inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.sns_photo_verification_badge_confirmation_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.sns_photo_verification_confirmation_button_close).setOnClickListener {
            viewModel.dismissSubject.emit()
        }
        view.findViewById<View>(R.id.sns_photo_verification_badge_confirmation_btn_okay).setOnClickListener {
            viewModel.dismissSubject.emit()
        }
        val badgeMessage = view.findViewById<TextView>(R.id.sns_photo_verification_badge_confirmation_message)
        val headGraphic = view.findViewById<View>(R.id.sns_photo_verification_confirmation_head_graphic)
        val profileImageView = view.findViewById<ImageView>(R.id.sns_photo_verification_confirmation_profile_photo)

        viewModel.screenData.observe(viewLifecycleOwner) {
            val context = view.context
            val resources = context.resources

            val badgeMessageText = if (it.expirationDays == null) {
                resources.getString(R.string.sns_photo_verification_confirmation_message, 1500)
            } else {
                // getQuantityString picks the plural form from expirationDays and also substitutes
                // it into the text; for example, 3 selects the form for 3 and fills in 3.
                resources.getQuantityString(R.plurals.sns_photo_verification_expiration_message, it.expirationDays, it.expirationDays)
            }
            badgeMessage.text = badgeMessageText

            val graphicResId = if (it.expirationDays == null) {
                R.drawable.sns_photo_verification_confirmation_graphic
            } else {
                R.drawable.sns_photo_verification_expring_soon_graphic
            }

            // Posted so it runs after layout, when headGraphic has a measured width; read
            // synchronously here, the width could still be 0.
            view.post {
                val width = headGraphic.width - 32
                val height = headGraphic.width - 32

                headGraphic.background = TileDrawableFactory.create(
                    graphicResId,
                    viewLifecycleOwner.lifecycle,
                    resources,
                    width,
                    height,
                )
            }

            profileImageView.isVisible = it.profilePhotoUrl != null
            // Returning from the observe lambda on a null URL skips the load; the image view was
            // already hidden on the line above.
            imageLoader?.loadImage(it.profilePhotoUrl ?: return@observe, profileImageView, SnsImageLoader.Options.ROUNDED)
        }

        // The buttons reach dismiss() only through this stream, because dismiss is the same
        // subject they emit into.
        viewModel.dismiss.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    companion object
}
