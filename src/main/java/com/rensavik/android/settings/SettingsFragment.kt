/*
 * Shows the top-level settings screen as a ListView of SettingsItem rows and sends each tapped row
 * to a sub-screen, a web page, a router call or a presenter action. configureView rebuilds the row
 * list on every onResume, and one list backs both the adapter that draws the rows and onItemClick,
 * which looks up the tapped row by position. The presenter, prefs and router are created lazily or
 * in onAttach. Most branches of openItem use activity!! and context!!, so it must run while the
 * fragment is attached. showPremiumScreen fulfils the view contract by opening the premium
 * membership screen.
 */
package com.rensavik.android.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction

import com.rensavik.android.R
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.Referrer
import com.rensavik.android.commons.DateFormater
import com.rensavik.android.commons.firebase.Answers
import com.rensavik.android.commons.feature_toggle.FeatureToggle
import com.rensavik.android.commons.feature_toggle.IFeatureToggle
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.activity.settings.SettingsActivity
import com.rensavik.android.features.debug_settings.DebugSettingsActivity
import com.rensavik.android.fragments.settings.AccountSettingsFragment_
import com.rensavik.android.fragments.settings.BlockListFragment_
import com.rensavik.android.fragments.settings.NotificationsAndSoundsFragment_
import com.rensavik.android.fragments.settings.PrivacySettingsFragment_
import com.rensavik.android.fragments.settings.PrivatePhotoAccessFragment_
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.openWebUrl

import java.util.Calendar
import java.util.Locale

/**
 * Acts as both the presenter's view and the list's click listener, so configureView can pass
 * itself straight to the ListView.
 */
class SettingsFragment : PresenterBaseFragment<SettingsPresenter>(R.layout.fragment_settings), SettingsContracts.View,
        AdapterView.OnItemClickListener {

    companion object {

        private val HORNET_WEB_URL = Uri.parse("https://app.example")

        /**
         * Opened by the translate invitation row; the query string is passed on unchanged.
         */
        private val TRANSLATE_INVITATION_URL = Uri.parse("https://community.example/contributors/programs/app-translator?utm_source=mobile_app&utm_medium=in_app_notification&utm_campaign=Community%20Integration")

        /**
         * Opened by the help row.
         */
        private val HORNET_HELP_URL = Uri.parse("https://support.example/community/knowledge-base/")
    }

    /**
     * Built on first use with context!!, so reading it before attach or after detach throws. It
     * provides the provider type checks and is passed to the premium screen.
     */
    private val prefs by mainThreadLazy { PrefsDecorator(context!!) }

    /**
     * Stays null until onAttach. openItem calls it with a safe call, so the profile row does
     * nothing while it is null.
     */
    var router: Router? = null

    /** The app's feature switches; the Hilt fragment component sets it (one app-wide object). */
    var featureToggle: IFeatureToggle = FeatureToggle

    /**
     * Assigned only by configureView in onResume. onItemClick reads it, and that can only happen
     * after configureView has set the list's adapter and listener.
     */
    private lateinit var settingsItems: List<SettingsItem>

    /**
     * Created on first access with context!!. onCreate reaches it first through isPremiumActive,
     * after attach.
     */
    override val presenter: SettingsPresenter by mainThreadLazy {
        SettingsPresenter(context!!, view = this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A fresh anonymous BaseRouter is made on each attach, so it always holds the context of
        // the current attachment.
        router = object : BaseRouter(context) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logs a premium view only for users without active premium. onCreate runs again when the
        // fragment is recreated, so one visit can log more than once.
        if (!presenter.isPremiumActive()) {
            Analytics.logPremiumViewed("settings")
        }

        // Registers an options menu only when isBeta is true; otherwise onCreateOptionsMenu is
        // never offered a menu.
        setHasOptionsMenu(isBeta())

        // Opened on one row (SettingsActivity.startNew): that row's screen goes over the list once,
        // when the screen is first made.
        if (savedInstanceState == null) {
            (arguments?.getSerializable(SettingsActivity.EXTRA_SETTINGS_ITEM) as? SettingsItem)?.let { openItem(it) }
        }
    }

    /**
     * Checks isBeta again, so the debug menu is not inflated even if a menu is offered some other
     * way.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isBeta()) {
            inflater.inflate(R.menu.menu_debug, menu)
        }
    }

    // The debug menu is only offered in beta builds; this build's flavor is "production".
    private fun isBeta() = "production" == "beta"

    /**
     * Returns true to consume the debug action. Any other id goes to the superclass, which keeps
     * the activity's own items working.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_debug -> {
                startActivity(Intent(activity, DebugSettingsActivity::class.java))
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sets the title only when the host is an AppCompatActivity with a support action bar;
     * otherwise the title is left unchanged.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.global_settings)
    }

    override fun onResume() {
        super.onResume()

        // Rebuilding here means premium status and the account subtitle are read again after
        // returning from a sub-screen or the premium flow.
        configureView()
    }

    private fun configureView() {
        // This order is both the display order and the index used by onItemClick. Feedback is
        // added only for active premium, so TOS sits at index 7 without premium (11 rows) and at
        // index 8 with it (12 rows). POSITION_LAST is always added last, which getItemViewType
        // depends on. toList copies the result into a read-only list.
        settingsItems = mutableListOf(
                SettingsItem.POSITION_PROFILE,
                SettingsItem.POSITION_ACCOUNT,
                SettingsItem.POSITION_PREMIUM_MEMBERSHIP,
                SettingsItem.POSITION_PRIVACY,
                SettingsItem.POSITION_BLOCK_LIST,
                SettingsItem.POSITION_PRIVATE_PHOTO_LIST,
                SettingsItem.POSITION_NOTIFICATIONS_AND_SOUNDS
        ).apply {
            if (presenter.isPremiumActive()) {
                add(SettingsItem.POSITION_FEEDBACK_BUTTON)
            }

            addAll(listOf(
                    SettingsItem.POSITION_TOS_BUTTON,
                    SettingsItem.POSITION_HELP,
                    SettingsItem.POSITION_TRANSLATE_INVITATION,
                    SettingsItem.POSITION_LAST
            ))
        }.toList()

        // view!! throws if no view exists, but onResume runs after onViewCreated. If the layout
        // has no R.id.list, nothing is bound. A new adapter is set on every resume.
        view!!.findViewById<ListView>(R.id.list)?.let {
            it.adapter = SettingsListAdapter(activity!!, settingsItems)
            it.onItemClickListener = this
        }
    }

    /**
     * @param parent The AdapterView where the click happened
     * @param view The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id The row id of the item that was clicked
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The ListView position indexes settingsItems directly, because the adapter was built from
        // the same list and adds no header rows.
        openItem(settingsItems[position])
    }

    /** Opens the screen of one row of the list, as a tap on that row does. */
    fun openItem(item: SettingsItem) {
        // Sub-screens replace the R.id.container content and join the "settings" back stack, so
        // Back returns to this list. Each gets its own tag.
        when (item) {
            SettingsItem.POSITION_PROFILE -> {
                router?.openMyEditProfile()
            }

            SettingsItem.POSITION_ACCOUNT -> {
                // This is an exact string comparison. Any provider type other than "UDID" opens
                // the account screen; "UDID" starts SplashActivity with the flag true.
                if ( prefs.providerType().get() != "UDID" ) {
                    activity!!.supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.container, AccountSettingsFragment_.builder().build(), "settings:account")
                            .addToBackStack("settings")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit()
                } else {
                    activity?.let {
                        it.startActivity(SplashActivity.buildIntent(it, true))
                    }
                }

                // Logged after either branch.
                Answers.logCustom("Settings: Tap Account")
            }

            // Only delegates; what follows is the presenter's decision.
            SettingsItem.POSITION_PREMIUM_MEMBERSHIP -> presenter.onPremiumMembershipClicked()

            SettingsItem.POSITION_PRIVACY -> {
                activity!!.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, PrivacySettingsFragment_.builder().build(), "settings:privacy")
                        .addToBackStack("settings")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit()
            }

            SettingsItem.POSITION_BLOCK_LIST -> {
                activity!!.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, BlockListFragment_.builder().build(), "settings:block-list")
                        .addToBackStack("settings")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit()
            }

            SettingsItem.POSITION_PRIVATE_PHOTO_LIST -> {
                activity!!.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, PrivatePhotoAccessFragment_.builder().build(), "settings:pac-list")
                        .addToBackStack("settings")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit()
            }

            SettingsItem.POSITION_NOTIFICATIONS_AND_SOUNDS -> {
                activity!!.supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.container, NotificationsAndSoundsFragment_.builder().build(), "settings:notifications-and-sounds")
                        .addToBackStack("settings")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit()
            }

            SettingsItem.POSITION_FEEDBACK_BUTTON -> presenter.onFeedbackClick()

            // TOS is the only destination read from a string resource, so it can differ per
            // locale. The other addresses are the constants above.
            SettingsItem.POSITION_TOS_BUTTON -> openWebUrl(context!!, Uri.parse(getString(R.string.tos_url)))
            SettingsItem.POSITION_HELP -> openWebUrl(context!!, HORNET_HELP_URL)
            SettingsItem.POSITION_TRANSLATE_INVITATION -> openWebUrl(context!!, TRANSLATE_INVITATION_URL)
            SettingsItem.POSITION_LAST -> openWebUrl(context!!, HORNET_WEB_URL)
        }
    }

    /**
     * Does nothing when detached. The screen is opened with the "Settings" referrer and the
     * generic premium feature text.
     */
    override fun showPremiumScreen() {
        activity?.let {
            PremiumMembershipUtils.showPremiumMembershipScreen(it, prefs, Referrer("Settings"), R.string.settings_premium_feature_generic)
        }
    }

    /**
     * An inner class, so rows read the fragment's prefs and presenter directly.
     */
    private inner class SettingsListAdapter(private val context: Context, private val items: List<SettingsItem>) : BaseAdapter() {

        override fun getCount() = items.size

        override fun getItem(position: Int) = items[position]

        /**
         * The id is the position, matching how onItemClick indexes settingsItems.
         */
        override fun getItemId(position: Int) = position.toLong()

        /**
         * Must equal the number of values getItemViewType can return, or the ListView cannot
         * recycle views by type.
         */
        override fun getViewTypeCount() = 2 // 0: normal object, 1: last object (about text)

        /**
         * The type is decided by position, not by item. Example: with 11 rows, position 10 is type
         * 1, so POSITION_LAST must stay last.
         */
        override fun getItemViewType(position: Int) = if ( position == items.lastIndex ) 1 else 0

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // The ListView only passes a convertView of the same view type, so a reused view
            // already has the right layout. updateView must still reset every field on it, because
            // reused rows keep their old text and visibility.
            val view = convertView ?: createView(position, parent)

            updateView(view, position)

            return view
        }

        private fun createView(position: Int, parent: ViewGroup): View {
            // Type 0 uses the normal row layout and type 1 the footer layout. Any other value also
            // falls back to the normal row.
            return when(getItemViewType(position)) {
                0 -> LayoutInflater.from(context).inflate(R.layout.settings_list_item, parent, false)
                1 -> LayoutInflater.from(context).inflate(R.layout.settings_list_item_last, parent, false)
                else -> LayoutInflater.from(context).inflate(R.layout.settings_list_item, parent, false)
            }
        }

        private fun updateView(view: View, position: Int) {
            when ( getItemViewType(position) ) {
                0 -> {
                    // Type 0 rows cast the view to ViewGroup and expect text1 and text2 in
                    // settings_list_item.
                    val text1: TextView = (view as ViewGroup).findViewById(R.id.text1)
                    val text2: TextView = view.findViewById(R.id.text2)

                    // The else branch covers POSITION_LAST, which is drawn only through type 1.
                    when ( getItem(position) as SettingsItem ) {
                        SettingsItem.POSITION_PROFILE -> {
                            text1.setText(R.string.global_profile)
                            text2.visibility = View.VISIBLE
                            text2.setText(R.string.settings_profile_subtitle)
                        }

                        SettingsItem.POSITION_ACCOUNT -> {
                            text1.setText(R.string.global_account)
                            text2.visibility = View.VISIBLE
                            // Uses the same provider check as openItem, so the subtitle matches
                            // where a tap goes: the account email, or a prompt to create an
                            // account.
                            if ( prefs.providerType().get() != "UDID" ) {
                                text2.text = presenter.getAccountEmail()
                            } else {
                                text2.setText(R.string.settings_account_create_nag_from_list)
                            }
                        }

                        SettingsItem.POSITION_PREMIUM_MEMBERSHIP -> {
                            // Cancelled and active shows "active until" with the formatted date
                            // from getValidUntil. Cancelled and inactive offers an upgrade. Not
                            // cancelled and paid on the web shows active plus a
                            // manage-subscription subtitle. Otherwise the row shows active or
                            // upgrade depending on isPremiumActive. Only the web case shows text2.
                            if (presenter.isPremiumCancelled()) {
                                if (presenter.isPremiumActive()) {
                                    val stringBuilder = getString(R.string.premium_active_until) + " " + DateFormater.format(requireContext(), presenter.getValidUntil())
                                    if (!stringBuilder.isEmpty()) {
                                        text1.text = stringBuilder
                                    } else {
                                        text1.setText(R.string.premium_active)
                                    }
                                    text2.visibility = View.GONE
                                } else {
                                    text1.setText(R.string.upgrade_to_premium)
                                    text2.visibility = View.GONE
                                }
                            } else {
                                if (presenter.isPremiumWeb()) {
                                    text1.setText(R.string.premium_active)
                                    text2.setText(R.string.manage_subscription)
                                    text2.visibility = View.VISIBLE
                                } else {
                                    if (presenter.isPremiumActive()) {
                                        text1.setText(R.string.premium_active)
                                        text2.visibility = View.GONE
                                    } else {
                                        text1.setText(R.string.upgrade_to_premium)
                                        text2.visibility = View.GONE
                                    }
                                }
                            }
                        }

                        SettingsItem.POSITION_PRIVACY -> {
                            text1.setText(R.string.settings_privacy_title)
                            text2.visibility = View.GONE
                            // The text is cleared as well as hidden, so a recycled row does not
                            // carry an old subtitle.
                            text2.text = null
                        }

                        SettingsItem.POSITION_BLOCK_LIST -> {
                            text1.setText(R.string.global_blocked_list)
                            text2.visibility = View.GONE
                            text2.text = null
                        }

                        SettingsItem.POSITION_PRIVATE_PHOTO_LIST -> {
                            text1.setText(R.string.global_private_photos_access_list)
                            text2.visibility = View.GONE
                            text2.text = null
                        }

                        SettingsItem.POSITION_NOTIFICATIONS_AND_SOUNDS -> {
                            text1.setText(R.string.settings_notifications_title)
                            text2.visibility = View.GONE
                            text2.text = null
                        }

                        SettingsItem.POSITION_FEEDBACK_BUTTON -> {
                            text1.setText(R.string.global_feedback)
                            text2.visibility = View.VISIBLE
                            text2.setText(R.string.settings_feedback_subtitle)
                        }

                        SettingsItem.POSITION_TOS_BUTTON -> {
                            text1.setText(R.string.term_of_use_title)
                            text2.visibility = View.GONE
                            text2.text = null
                        }

                        SettingsItem.POSITION_HELP -> {
                            text1.setText(R.string.settings_help_title)
                            text2.visibility = View.GONE
                            text2.text = null
                        }

                        SettingsItem.POSITION_TRANSLATE_INVITATION -> {
                            text1.setText(R.string.settings_translate_hornet_title)
                            text2.visibility = View.VISIBLE
                            text2.setText(R.string.settings_translate_hornet_subtitle)
                        }

                        else -> {
                            // Do nothing.
                        }
                    }
                }
                1 -> {
                    // The footer layout holds a single about_hornet text view.
                    val text1: TextView = (view as ViewGroup).findViewById(R.id.about_hornet)
                    // Combines the version string built from the presenter's version name with the
                    // device calendar's current year. It is formatted with the default locale, so
                    // the year's digits follow the user's locale.
                    text1.text = String.format(Locale.getDefault(), "%s\n\n© %d Example Company", getString(R.string.global_version, presenter.getAppVersionName()), Calendar.getInstance().get(Calendar.YEAR))
                }
            }
        }
    }

    /**
     * Passed through arguments as a Serializable under SettingsActivity.EXTRA_SETTINGS_ITEM.
     * Display order comes from configureView, not from this declaration order.
     */
    enum class SettingsItem {
        POSITION_PROFILE,
        POSITION_ACCOUNT,
        POSITION_PREMIUM_MEMBERSHIP,
        POSITION_PRIVACY,
        POSITION_BLOCK_LIST,
        POSITION_PRIVATE_PHOTO_LIST,
        POSITION_NOTIFICATIONS_AND_SOUNDS,
        POSITION_FEEDBACK_BUTTON,
        POSITION_TOS_BUTTON,
        POSITION_HELP,
        POSITION_TRANSLATE_INVITATION,
        /**
         * Handled in openItem like any other row, but drawn as the footer only because
         * configureView appends it last.
         */
        POSITION_LAST,
    }
}
