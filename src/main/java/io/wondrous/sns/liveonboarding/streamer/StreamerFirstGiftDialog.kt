/*
 * Full-screen dialog telling a streamer about their first gift, with the app's currency name in
 * its description. Dependencies come from the streamer first-gift subcomponent before the view is
 * used. Every way of closing the dialog reports the same single fragment result.
 */
package io.wondrous.sns.liveonboarding.streamer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.di.Injector
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDialogDaggerFragment

import javax.inject.Inject

import sns.common.ui.R

class StreamerFirstGiftDialog : SnsDialogDaggerFragment<StreamerFirstGiftDialog>() {

    companion object {
        /**
         * Fragment result key. The result bundle is always empty, so listeners only learn that the
         * dialog closed.
         */
        const val RESULT_FIRST_GIFT_DIALOG = "RESULT_FIRST_GIFT_DIALOG"
    }

    @Inject lateinit var appSpecifics: SnsAppSpecifics

    override fun createInjector(): SnsInjector<StreamerFirstGiftDialog> = SnsInjector {
        Injector.get(requireContext()).streamerFirstGiftComponent().inject(it)
    }

    override fun getTheme() = R.style.SnsFullscreenDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(sns.core.R.layout.sns_streamer_first_gift_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs appSpecifics to be injected first. currencyName is a string resource id, resolved
        // here before it is formatted into the description.
        view.findViewById<TextView>(sns.core.R.id.sns_streamer_first_gift_dialog_description).text = getString(
            sns.core.R.string.sns_streamer_first_gift_dialog_description,
            getString(appSpecifics.economyManager.currencyName)
        )
        view.findViewById<View>(sns.core.R.id.sns_streamer_first_gift_dialog_close_btn).setOnClickListener { dismiss() }
        view.findViewById<View>(sns.core.R.id.sns_streamer_first_gift_dialog_got_it_btn).setOnClickListener { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Sent before super, so it fires the same way for the close button, the got-it button and
        // any other dismissal.
        setFragmentResult(RESULT_FIRST_GIFT_DIALOG, bundleOf())
        super.onDismiss(dialog)
    }
}
