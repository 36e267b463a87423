/*
 * Bottom-sheet dialog that shows who sent a gift and which gift it was. onAttach injects the
 * theme, view model and image loader through the bingo fragment component. onViewCreated then
 * finds the views and subscribes to the view model's two streams for the view's lifecycle. A
 * successful load hides the spinner and fills in the sender and gift views, while an error shows a
 * toast and dismisses the dialog.
 */
package sns.bingo.receivedgift

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.bingo.R
import sns.bingo.SnsBingoComponent

class ReceivedGiftDialogFragment : SnsMaterialBottomSheetDialogFragment() {

    companion object {}

    /**
     * This is nullable, and snsTheme returns it as is, so the theme reads as null until onAttach
     * has injected it.
     */
    @JvmField
    @Inject
    internal var injectedTheme: SnsTheme? = null

    @ViewModel
    @Inject
    internal lateinit var viewModel: ReceivedGiftViewModel

    @Inject
    internal lateinit var imageLoader: SnsImageLoader

    override val snsTheme: SnsTheme? get() = injectedTheme

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every injected field, including the theme
        // behind snsTheme, is set before the base class's attach logic runs.
        SnsBingoComponent.requireFragmentComponent(context, this).receivedGiftComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.sns_bingo_received_gift_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val userImageView = view.findViewById<ImageView>(R.id.sns_bingo_gift_user_avatar)
        val userNameTextView= view.findViewById<TextView>(R.id.sns_bingo_gift_user_name)
        val userLocationTextView = view.findViewById<TextView>(R.id.sns_bingo_gift_user_location)
        val userTopStreamerBadgeView = view.findViewById<View>(R.id.sns_bingo_gift_user_top_streamer_badge)
        val userTopGifterBadgeView = view.findViewById<ImageView>(R.id.sns_bingo_gift_user_top_gifter_badge)
        val giftNameTextView = view.findViewById<TextView>(R.id.sns_bingo_gift_name)
        val giftImageView = view.findViewById<ImageView>(R.id.sns_bingo_gift_image)
        val dataLoadingSpinner = view.findViewById<CircularProgressIndicator>(R.id.sns_bingo_gift_data_loading)

        // Shows the default 50px profile drawable if the sender's avatar fails to load, while the
        // gift image uses the loader's default options.
        val imageLoaderOptions = SnsImageLoader.Options.DEFAULT
            .buildUpon()
            .errorDrawable(sns.common.ui.R.drawable.sns_ic_default_profile_50)
            .build()

        // The spinner is hidden on the first emission. Because the source is combineLatest, any
        // later emission from either lookup rebinds all of these views.
        LiveDataUtils.observe(viewModel.dataLoaded, viewLifecycleOwner) { receivedGiftData ->
            dataLoadingSpinner.isVisible = false

            val profile = receivedGiftData.profile
            imageLoader.loadImage(profile.profilePicSquare, userImageView, imageLoaderOptions)
            userNameTextView.text = profile.firstName
            // Null location parts are skipped, so city null, state "CA" and country "US" give "CA,
            // US", and all null gives an empty string.
            userLocationTextView.text = listOfNotNull(profile.city, profile.state, profile.country).joinToString(", ")
            userTopStreamerBadgeView.isVisible = profile.isTopStreamer
            userTopGifterBadgeView.isVisible = profile.isTopGifter

            val product = receivedGiftData.product
            giftNameTextView.text = product.name
            imageLoader.loadImage(product.productImageUrl, giftImageView)
        }

        // Fires on an error from either the profile lookup or the product lookup.
        LiveDataUtils.observe(viewModel.errorLoadingData, viewLifecycleOwner) {
            Toast
                .makeText(requireContext(), "Error loading data", Toast.LENGTH_LONG)
                .show()
            dismiss()
        }
    }
}
