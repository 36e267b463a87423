/*
 * Shows a popup that states how long the user must stay live and how many credits that earns.
 * Fragment arguments supply the duration in milliseconds, the credit count and an optional
 * progress-bar mode. onViewCreated turns these into a message with bold highlights and a title
 * that names the currency. The dialog closes when the close button is tapped or when the injected
 * view model emits, which it does once after a 2000 ms delay.
 */
package io.wondrous.sns.livebonus

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDialogDaggerFragment
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.core.R
import sns.common.ui.R as SnsCommonR
import sns.live.LiveNavigationInjector

class LiveBonusAvailableDialog : SnsDialogDaggerFragment<LiveBonusAvailableDialog>() {

    override fun createInjector(): SnsInjector<LiveBonusAvailableDialog> = LiveNavigationInjector.with(this)
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog and its window already exist at this point, so the popup animation style and
        // a transparent background can be set on the window.
        requireDialog().window?.attributes?.windowAnimations = R.style.Sns_LiveBonus_PopupAnimation
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // The title feature has to be removed before the dialog's content is set, so it is
        // requested while the dialog is being built.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_live_bonus_available_dialog, container, false)
    }

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @ViewModel
    @Inject
    lateinit var viewModel: LiveBonusAvailableViewModel

    lateinit var closeView: View
    lateinit var progressBar: ProgressBar
    lateinit var messageView: TextView
    lateinit var titleView: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeView = view.findViewById(R.id.sns_live_bonus_dialog_close)
        progressBar = view.findViewById(R.id.sns_live_bonus_dialog_progress_bar)
        messageView = view.findViewById(R.id.sns_live_bonus_dialog_message)
        titleView = view.findViewById(R.id.sns_live_bonus_dialog_title)
        // Comparing with true makes a missing or non-Boolean argument count as false, so the
        // normal closable mode is the default.
        val withProgressBar = requireArguments().get("arg_live_bonus_with_progress_bar") == true
        if (withProgressBar) {
            // In progress-bar mode neither back nor an outside touch cancels the dialog, and the
            // close button is hidden, so only the view model's emission dismisses it.
            requireDialog().setCancelable(false)
            requireDialog().setCanceledOnTouchOutside(false)
            closeView.visibility = View.INVISIBLE
            progressBar.visibility = View.VISIBLE
        }
        // currencyName is a string resource id, so the localized name is resolved here.
        val currencyName = getString(appSpecifics.economyManager.currencyName)
        val durationMin = requireArguments().getLong("arg_live_bonus_duration_requirement")
        // The argument holds milliseconds and toMinutes truncates, so 150000 ms becomes 2 minutes.
        val duration = TimeUnit.MILLISECONDS.toMinutes(durationMin).toInt()
        @Suppress("IntroduceWhenSubject")
        val durationText = when {
            // A duration under one minute is shown in seconds instead: 45000 ms gives 0 minutes,
            // which falls here and is shown as 45 seconds.
            duration < 1 -> {
                val seconds = TimeUnit.MILLISECONDS.toSeconds(durationMin).toInt()
                resources.getQuantityString(
                    SnsCommonR.plurals.sns_duration_seconds_full,
                    seconds,
                    seconds
                )
            }
            else -> resources.getQuantityString(
                SnsCommonR.plurals.sns_duration_minutes_full,
                duration,
                duration
            )
        }
        // Joins the credit count and the localized currency name with a space, for example 50 and
        // the currency name.
        val coinsCount = "${requireArguments().getInt("arg_live_bonus_credits")} $currencyName"
        messageView.text = SpannableStringBuilder(
            getString(
                R.string.sns_live_bonus_dialog_text,
                durationText,
                coinsCount
            )
        ).apply {
            // Each inserted piece is made bold only at its first match in the formatted text, so a
            // later repeat of the same string stays plain.
            val addictions = arrayOf(durationText, coinsCount)
            addictions.forEach {
                val startSpan = indexOf(it, ignoreCase = false)
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    startSpan,
                    startSpan + it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // The headline is formatted with the same currency name that is used in the message.
        titleView.text = getString(R.string.sns_live_bonus_dialog_headline, currencyName)
        closeView.setOnClickListener { dismiss() }
        // The dialog dismisses on any emission, and the observer is bound to the view lifecycle,
        // so it stops when the view is destroyed.
        viewModel.dialogClosable.observe(viewLifecycleOwner, Observer { dismiss() })
    }

    companion object
}
