/*
 * Shows a tier-styled VIP badge notification dialog. Injection runs on attach through the VIP
 * fragment component's notification subcomponent. The badge tier passed in the arguments picks a
 * theme style, and that style drives inflation, the header tint and the unlockable item adapter.
 * Clicks feed the view model. Its LiveData streams fill the unlockables list, open the info link
 * and report errors.
 */
package sns.vip.notification

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.annotation.StyleRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.meetme.util.android.ActivityUtils
import com.meetme.util.android.viewId
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment
import io.wondrous.sns.theme.resolveAttribute
import java.io.Serializable
import javax.inject.Inject
import sns.economy.SnsEconomyManager
import sns.vip.R
import sns.vip.VipComponent
import sns.vip.adapter.VipUnlockableAdapter
import sns.vip.settings.VipSettingsDialogFragment

class VipNotificationDialogFragment : SnsMaterialDialogFragment(),
    SnsInjectable<VipNotificationDialogFragment> {

    /**
     * Header view whose background drawable gets tinted with the tier's balloon colour in
     * onViewCreated.
     */
    private val vipHeaderBalloonsBackground by viewId<View>(R.id.vip_header_balloons_background)

    @Inject
    @ViewModel
    lateinit var viewModel: VipNotificationViewModel

    @Inject
    lateinit var economyManager: SnsEconomyManager

    @Inject
    @JvmField
    var internalTheme: SnsTheme? = null

    /**
     * Style resolved from the badge tier in onCreateView; it stays 0 for tiers other than 1–4.
     */
    @StyleRes
    var tierTheme: Int = 0

    /**
     * Finds the VIP fragment component for this fragment's context, then injects this fragment
     * through its notification subcomponent.
     */
    override val injector = SnsInjector<VipNotificationDialogFragment> {
        VipComponent.requireFragmentComponent(requireContext(), this)
            .notification()
            .inject(it)
    }

    override val snsTheme: SnsTheme? get() = internalTheme

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields, including internalTheme
        // exposed by snsTheme, are already set when the base class's onAttach runs.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog exists by now because onCreateDialog runs first. A transparent window lets
        // the inflated layout's own background show.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val args = requireArguments()
        // API 33 and later use the typed overload; older releases only offer the deprecated
        // untyped lookup.
        val badge = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable(ARG_VIP_BADGE, Serializable::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getSerializable(ARG_VIP_BADGE)
        }

        // A missing badge argument throws from requireNotNull, and a value that is not an
        // SnsBadgeTier fails the cast, so callers must always supply the tier.
        tierTheme = when (requireNotNull(badge) as SnsBadgeTier) {
            SnsBadgeTier.TIER_1 -> requireContext().resolveAttribute(sns.vip.res.R.attr.snsVipNotificationTier1Style)
            SnsBadgeTier.TIER_2 -> requireContext().resolveAttribute(sns.vip.res.R.attr.snsVipNotificationTier2Style)
            SnsBadgeTier.TIER_3 -> requireContext().resolveAttribute(sns.vip.res.R.attr.snsVipNotificationTier3Style)
            SnsBadgeTier.TIER_4 -> requireContext().resolveAttribute(sns.vip.res.R.attr.snsVipNotificationTier4Style)
            else -> 0
        }

        // Cloning the inflater with the tier theme makes theme attributes in the layout resolve
        // against that tier's style.
        return inflater
            .cloneInContext(ContextThemeWrapper(context, tierTheme))
            .inflate(R.layout.sns_vip_notification_dialog_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These values are only forwarded to the settings dialog and may be null when the caller
        // did not put them in.
        val versionName = arguments?.getString("VipSettingsFragment.ARG_APP_VERSION")
        val appName = arguments?.getString("VipSettingsFragment.ARG_APP_NAME")

        // The balloon attribute is resolved against the same tier theme used for inflation, so the
        // header tint matches that tier.
        val backgroundBalloonAttr = TypedValue().also {
            ContextThemeWrapper(
                context,
                tierTheme
            ).theme.resolveAttribute(sns.vip.res.R.attr.snsBadgeNotificationBalloonBackground, it, true)
        }
        // The resolved value's data is used directly as the tint colour int.
        backgroundBalloonAttr.data.let { DrawableCompat.setTint(vipHeaderBalloonsBackground.background, it) }

        val continueButton = view.findViewById<View>(R.id.vip_badge_continue_btn)
        continueButton.setOnClickListener {
            dismiss()
        }

        val settingsButton = view.findViewById<View>(R.id.vip_badge_settings_btn)
        settingsButton.setOnClickListener {
            // The two nulls fill the settings dialog's other parameters; only the version and app
            // name come from this fragment's arguments.
            VipSettingsDialogFragment.showSingle(parentFragmentManager, null, null, versionName, appName)
        }

        val infoLink = view.findViewById<View>(R.id.vip_badge_info_link)
        infoLink.setOnClickListener {
            // The click is only signalled here; the URL to open comes back through
            // viewModel.infoUrl, observed below.
            viewModel.infoUrlClickedSubject.onNext(Unit)
        }

        val unlockText = view.findViewById<View>(R.id.vip_badge_unlock_text)
        val unlockTextDash = view.findViewById<View>(R.id.vip_badge_unlock_text_dash)
        val unlockablesRv = view.findViewById<RecyclerView>(R.id.vip_unlockables_rv)
        // Row-direction flexbox places the unlockables side by side and spreads each line with
        // space-around.
        unlockablesRv.layoutManager = FlexboxLayoutManager(requireContext(),
            FlexDirection.ROW).apply {
            justifyContent = JustifyContent.SPACE_AROUND
        }
        // The adapter gets the same tier theme so its items are styled for the badge tier.
        val adapter = VipUnlockableAdapter(economyManager, tierTheme)
        unlockablesRv.adapter = adapter

        // The observers are bound to the view lifecycle, so they stop when the view is destroyed,
        // not when the fragment is.
        LiveDataUtils.observe(viewModel.unlockableOrder, viewLifecycleOwner) {
            adapter.submitList(it)
            // The unlock caption and its dash are hidden whenever the list is empty.
            val showUnlockExtra = it.isNotEmpty()
            unlockText.visibility = if (showUnlockExtra) View.VISIBLE else View.GONE
            unlockTextDash.visibility = if (showUnlockExtra) View.VISIBLE else View.GONE
        }
        LiveDataUtils.observe(viewModel.infoUrl, viewLifecycleOwner) {
            // Each emitted URL string is parsed and opened in a custom tab from the hosting
            // activity.
            ActivityUtils.startChromeCustomTabLink(
                activity,
                Uri.parse(it)
            )
        }
        LiveDataUtils.observe(viewModel.showGenericError, viewLifecycleOwner) {
            // The emitted value is ignored; every emission shows the same short generic error
            // toast.
            toast(sns.common.ui.R.string.sns_error_unexpected, Toast.LENGTH_SHORT)
        }
    }

    companion object {

        /**
         * Key under which callers store the SnsBadgeTier as a Serializable; onCreateView requires
         * it.
         */
        const val ARG_VIP_BADGE = "VipNotificationDialogFragment.ARG_VIP_BADGE"
    }
}
