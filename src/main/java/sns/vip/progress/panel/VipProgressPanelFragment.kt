/*
 * Shows the VIP progress panel. It injects its theme and view model in onAttach, inflates the
 * layout, then binds each view-model LiveData to a view under the view lifecycle. Tapping the
 * container goes through the view model, and each progressClicked value opens VipSettingsActivity
 * with the app version and name taken from the arguments. Remaining days and the next-tier
 * countdown are shown as text, the countdown through VipProgressRemainingTimeFormatter.
 */
package sns.vip.progress.panel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.vip.R
import sns.vip.VipComponent
import sns.vip.progress.VipProgressRemainingTimeFormatter
import sns.vip.progress.VipProgressViewModel
import sns.vip.settings.VipSettingsActivity
import sns.vip.view.SnsSegmentedProgressView

class VipProgressPanelFragment : SnsMaterialFragment() {

    @Inject
    @JvmField
    internal var internalTheme: SnsTheme? = null

    @Inject
    @field:ViewModel
    internal lateinit var viewModel: VipProgressViewModel

    /**
     * Gives the injected theme to the base class; it stays null until onAttach has injected it.
     */
    override val snsTheme: SnsTheme? get() = internalTheme

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so both injected fields are set by the time the
        // superclass attach code runs.
        VipComponent.requireFragmentComponent(requireContext(), this)
                .progressPanel()
                .inject(target = this)
        super.onAttach(context)
    }
    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_vip_progress_panel_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both keys are literal strings, and either value may be null; they are passed to the
        // settings intent unchanged.
        val versionName = arguments?.getString("VipSettingsFragment.ARG_APP_VERSION")
        val appName = arguments?.getString("VipSettingsFragment.ARG_APP_NAME")

        // One formatter is made per view creation, and the countdown observer below captures it.
        val formatter = VipProgressRemainingTimeFormatter(view.context)

        val remainingProgressTextView = view.findViewById<TextView>(R.id.sns_recharge_vip_progress_remaining)
        val countDownTextView = view.findViewById<TextView>(R.id.sns_recharge_vip_time_remaining_countdown)
        val badgeImageView = view.findViewById<ImageView>(R.id.sns_recharge_vip_badge_rank)
        val progressView = view.findViewById<SnsSegmentedProgressView>(R.id.sns_recharge_vip_progress_bar)
        val containerView = view.findViewById<View>(R.id.sns_recharge_vip_container)

        containerView.setOnClickListener { viewModel.onProgressClick() }

        // Every observer here is tied to viewLifecycleOwner rather than to the fragment itself.
        LiveDataUtils.observe(viewModel.showProgress, viewLifecycleOwner) {
            containerView.isVisible = it
        }

        // Glide is bound to the image view itself; centerInside fits the badge inside the view
        // without cropping.
        LiveDataUtils.observe(viewModel.currentProgressTierBadge, viewLifecycleOwner) { medium ->
            Glide.with(badgeImageView)
                .load(medium)
                .apply(RequestOptions.centerInsideTransform())
                .into(badgeImageView)
        }

        LiveDataUtils.observe(viewModel.progressTiers, viewLifecycleOwner) { progressTiers ->
            progressView.setTiers(progressTiers)
        }

        LiveDataUtils.observe(viewModel.progressCompletion, viewLifecycleOwner) { completion ->
            progressView.progress = completion
        }

        // Every value emitted here starts a new settings activity.
        LiveDataUtils.observe(viewModel.progressClicked, viewLifecycleOwner) { vipStatus ->
            startActivity(VipSettingsActivity.createIntent(requireContext(), vipStatus, versionName, appName))
        }

        LiveDataUtils.observe(viewModel.progressDaysRemaining, viewLifecycleOwner) { daysRemaining ->
            remainingProgressTextView.text = when (daysRemaining) {
                // 0 uses a text without a number, 1 and larger pass the count to singular or
                // plural format strings, and null clears the text.
                0 -> getString(R.string.sns_vip_progress_remaining_today)
                1 -> getString(R.string.sns_vip_progress_remaining_day, daysRemaining)
                null -> null
                else -> getString(R.string.sns_vip_progress_remaining_days, daysRemaining)
            }
        }

        // The formatter reads this value as milliseconds remaining, so an epoch time would show as
        // thousands of days; null clears the text.
        LiveDataUtils.observe(viewModel.progressCountDownTimestamp, viewLifecycleOwner) { nextTierTimestamp ->
            countDownTextView.text = nextTierTimestamp?.let { formatter.format(it) }
        }
    }
}
