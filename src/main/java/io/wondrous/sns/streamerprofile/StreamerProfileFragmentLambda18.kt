/*
 * Handles fragment results for a StreamerProfileFragment, with id choosing how the bundle is read.
 * The key argument is ignored, so each instance has to be registered for the one request key its
 * branch expects. Each branch passes what it reads to the fragment's view model or to the fragment
 * itself, which do the rest of the work.
 */
package io.wondrous.sns.streamerprofile

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import com.meetme.utils.rxjava.CompletableSubscriber
import com.meetme.utils.rxjava.emit
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import io.reactivex.internal.operators.observable.ObservableIgnoreElementsCompletable
import io.wondrous.sns.ui.BattlesViewLambda18
import sns.media.picker.MediaPickerUri
import sns.option.toOption
import java.util.Date

class StreamerProfileFragmentLambda18(
    val fragment: StreamerProfileFragment,
    val id: Int,
) : FragmentResultListener {
    public override fun onFragmentResult(key: String, bundle: Bundle) {
        when (id) {
            0 -> {
            val buttonPressed = bundle.getInt("key_modal_dialog_button")
              // A missing key reads as 0, which matches no dialog button constant, so only an
              // explicit positive press opens the social media flow.
              if (buttonPressed == DialogInterface.BUTTON_POSITIVE) {
                  fragment.viewModel.showSocialMediaSubject.onNext(Unit)
              }
            }
            1 -> {
            // The date is null when the key is absent; it is still sent on, wrapped by toOption,
            // so the block action fires either way.
            val date = bundle.getSerializable("result_key_date") as Date?
              fragment.viewModel.blockActionSubject.onNext(date.toOption())
            }
            2 -> {
            fragment.viewModel.confirmBlockSubject.onNext(bundle)
            }
            3 -> {
            // Defaults to false when the key is absent.
            val userBlocked = bundle.getBoolean("ReportStreamContract:userBlocked")
                 fragment.onReportBroadcaster(userBlocked)
            }
            4 -> {
            fragment.viewModel.reportSubject.emit()
            }
            else -> {
            val uris =
                BundleCompat.getParcelableArrayList(bundle, "MEDIA_PICKER_RESULT_URIS", MediaPickerUri::class.java)
            // A null or empty list means nothing was picked, so no upload chain is built.
            if (!uris.isNullOrEmpty()) {
                val model = fragment.viewModel
                val list = uris.map { it.uri }
                // Links the upload-availability stream through switchIfTrueOrEmpty to a
                // BattlesViewLambda18 that carries the model and the picked URIs.
                val observable = model.isMediaUploadAvailable.switchIfTrueOrEmpty(BattlesViewLambda18(12, model, list))
                // Elements are discarded and only completion is observed; subscribing here is what
                // starts the chain.
                ObservableIgnoreElementsCompletable(observable).subscribe(CompletableSubscriber())
            }
            }

        }
    }
}
