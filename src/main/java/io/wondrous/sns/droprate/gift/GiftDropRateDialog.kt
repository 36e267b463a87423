/*
 * Shows the gift-specific drop rate dialog on top of the shared AbsDropRateDialogFragment. The
 * dialog injects itself through the fragment component's gift subcomponent and hands the injected
 * GiftDropRateViewModel and theme to the base class. Once the base view is built, it binds the
 * send-limit text view to two view-model streams: isLimitedGift toggles the view's visibility and
 * sendCount picks its wording.
 */
package io.wondrous.sns.droprate.gift

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.droprate.AbsDropRateDialogFragment
import io.wondrous.sns.droprate.AbsDropRateViewModel
import io.wondrous.sns.theme.SnsTheme

import java.text.NumberFormat
import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmField

import sns.core.R

class GiftDropRateDialog : AbsDropRateDialogFragment<GiftDropRateViewModel>() {

    companion object;

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    @Inject
    @ViewModel
    lateinit var viewModel: GiftDropRateViewModel

    override val snsTheme: SnsTheme?
        get() = injectedTheme

    override fun requireVideModel(): GiftDropRateViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModel and injectedTheme are already set
        // when the base class's onCreate runs.
        snsFragmentComponent().giftDropRateComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val sendLimitView =
            view.findViewById<TextView>(R.id.sns_drop_rate_limited_send_usage_description)

        viewModel.isLimitedGift.observe(viewLifecycleOwner) {
            // Show send limit message only if this gift limited
            sendLimitView.isVisible = it
        }

        val nf = NumberFormat.getInstance(Locale.getDefault())
        // The multi message shows the count minus one, formatted for the default locale: a count
        // of 3 shows 2. Counts below 1 fall through to the single message.
        viewModel.sendCount.observe(viewLifecycleOwner) {
            when {
                it >= 1.0 -> {
                    sendLimitView.text = getString(
                        R.string.sns_drop_rate_send_usage_multi,
                        nf.format(it - 1)
                    )
                }
                else -> {
                    sendLimitView.setText(R.string.sns_drop_rate_send_usage_single)
                }
            }
        }

        titleView.text = getString(R.string.sns_chances)
    }

}
