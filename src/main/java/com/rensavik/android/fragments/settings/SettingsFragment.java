/*
 * Shows the app's settings screen as a fixed-length list whose rows are identified only by int
 * position constants, and handles taps on those rows. init titles the action bar and attaches an
 * inner BaseAdapter to the list. The adapter inflates one of two row layouts and fills each row's
 * title and subtitle from the position, reading the session from client and the provider type from
 * prefs. onItemClick switches on the same constants to push a child fragment, start an activity,
 * open a web page or compose a feedback email. Members whose provider type is "UDID" are sent
 * toward account creation from the account, premium and free-premium rows instead of reaching
 * those settings.
 */
package com.rensavik.android.fragments.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rensavik.android.R;
import com.rensavik.android.activity.SplashActivity_;
import com.rensavik.android.activity.settings.PremiumMembershipSettingsActivity_;
import com.rensavik.android.activity.settings.ProfileSettingsActivity_;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.utils.Prefs_;
import com.rensavik.android.utils.WebUtilsKt;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_settings)
public class SettingsFragment extends HornetFragment implements AdapterView.OnItemClickListener {

    /**
     * Fixed addresses passed to WebUtilsKt.openWebUrl by the terms, FAQ, translation and final
     * rows of the list.
     */
    private static final Uri HORNET_WEB_URL = Uri.parse("https://www.social-app.example");
    private static final Uri HORNET_TOS_URL = Uri.parse("https://www.social-app.example/terms-of-service");
    private static final Uri TRANSLATE_INVITATION_URL = Uri.parse("https://crowdin.com/project/example-project/invite?d=INVITE_TOKEN");
    private static final Uri HORNET_FAQ_URL = Uri.parse("http://faq.social-app.example/android");

    @ViewById
    ListView list;

    /**
     * Injected preferences; providerType is read again on every tap and every row bind, so a
     * change shows up the next time a row is bound or clicked.
     */
    @Pref
    Prefs_ prefs;

    /**
     * These values are both the adapter's row indices and the click handler's cases. They must
     * stay contiguous from 0 with POSITION_LAST highest, because getCount returns POSITION_LAST +
     * 1, giving 13 rows, 0 to 12. Reordering rows means renumbering them here.
     */
    private static final int POSITION_PROFILE = 0;
    private static final int POSITION_ACCOUNT = 1;
    private static final int POSITION_PREMIUM_MEMBERSHIP = 2;
    private static final int POSITION_PRIVACY = 3;
    private static final int POSITION_BLOCK_LIST = 4;
    private static final int POSITION_PRIVATE_PHOTO_LIST = 5;
    private static final int POSITION_NOTIFICATIONS_AND_SOUNDS = 6;
    private static final int POSITION_GET_FREE_PREMIUM_MEMBERSHIP = 7;
    private static final int POSITION_FEEDBACK_BUTTON = 8;
    private static final int POSITION_TOS_BUTTON = 9;
    private static final int POSITION_FAQ = 10;
    private static final int POSITION_TRANSLATE_INVITATION = 11;
    private static final int POSITION_LAST = 12;

    /**
     * Runs once the injected views are bound, so list is non-null by this point.
     */
    @AfterViews
    void init() {
        assert getBaseActivity().getSupportActionBar() != null;
        getBaseActivity().getSupportActionBar().setTitle(getString(R.string.global_settings));

        // The activity is the context the adapter inflates its rows with.
        list.setAdapter(new SettingsListAdapter(getActivity()));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the adapter index, which getItemId also returns, so it maps directly onto
        // the POSITION_ constants.
        switch (position) {

            case POSITION_PROFILE:
                // 1698 is the request code that tags this launch if the activity returns a result.
                ProfileSettingsActivity_.intent(getActivity()).startForResult(1698);
                break;
            case POSITION_ACCOUNT:
                // A "UDID" provider type has no account to edit yet, so the tap opens the splash
                // flow in account-promotion mode instead.
                if (prefs.providerType().get().equals("UDID")) {
                    SplashActivity_.intent(getActivity()).promoteUdidAccountMode(true).start();

                } else {
                    // Replaces the content of R.id.container and records the step under "settings"
                    // on the back stack, so Back returns to this list. The other child-settings
                    // rows repeat this pattern with their own tags.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, AccountSettingsFragment_.builder().build(), "settings:account")
                            .addToBackStack("settings")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
                break;
            case POSITION_PREMIUM_MEMBERSHIP:
                // Opposite test to the account row: premium settings open only for non-"UDID"
                // members, others get the needs-account dialog.
                if (!prefs.providerType().get().equals("UDID")) {
                    PremiumMembershipSettingsActivity_.intent(this).start();
                } else {
                    showUserNeedsAccountDialog();
                }

                break;
            case POSITION_PRIVACY:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, PrivacySettingsFragment_.builder().build(), "settings:privacy")
                        .addToBackStack("settings")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
                break;
            case POSITION_BLOCK_LIST:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, BlockListFragment_.builder().build(), "settings:block-list")
                        .addToBackStack("settings")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
                break;
            case POSITION_PRIVATE_PHOTO_LIST:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, PrivatePhotoAccessFragment_.builder().build(), "settings:pac-list")
                        .addToBackStack("settings")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
                break;
            case POSITION_NOTIFICATIONS_AND_SOUNDS:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, NotificationsAndSoundsFragment_.builder().build(),
                                "settings:notifications-and-sounds")
                        .addToBackStack("settings")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
                break;
            // The tap still checks the provider type here, independent of whether updateView hid
            // this row for disabled invites.
            case POSITION_GET_FREE_PREMIUM_MEMBERSHIP:
                if (!prefs.providerType().get().equals("UDID")) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, GetFreePremiumFragment_.builder().build(),
                                    "settings:get-free-premium")
                            .addToBackStack("settings")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                } else {
                    showUserNeedsAccountDialog();
                }

                break;
            case POSITION_FEEDBACK_BUTTON:
                // Missing data falls back to defaults instead of failing: no profile gives user id
                // 0 and no account leaves the username empty.
                FullMemberWrapper.FullMember profile = client.getSessionKernel().getSession().getProfile();
                Long userId = profile != null ? profile.getId() : 0L;

                String username = "";
                SessionData.Session.Account account = client.getSessionKernel().getSession().getAccount();
                if (account != null) {
                    username = account.getUsername();
                }
                // The per-device ANDROID_ID from the secure settings store, sent along so the
                // device can be told apart in the email.
                String udid = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                String appVersion = getAppVersionName();
                String deviceName = Build.MANUFACTURER + " " + Build.MODEL;
                String androidVersion = Build.VERSION.RELEASE;

                // The argument order must match the placeholders in the settings_feedback_email
                // string resource, since formatting is positional.
                String feedbackMessage = getString(R.string.settings_feedback_email,
                        userId, username, udid, deviceName, androidVersion, appVersion);

                String messageTitle = getString(R.string.global_feedback);
                if ("https://www.social-app.example/api/v3/".contains("beta")) {
                    messageTitle = String.format("[Beta Android %s]", messageTitle);
                }

                // Opens the mail client with the device details prefilled
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Subject and body are encoded separately so spaces, newlines and separators stay
                // inside their parameter; a body containing "a&b" becomes "a%26b" and cannot start
                // a new query parameter.
                Uri data = Uri.parse(String.format("mailto:%s?subject=%s&body=%s",
                        getString(R.string.splash_account_suspended_email_address), Uri.encode(messageTitle),
                        Uri.encode(feedbackMessage)));
                i.setData(data);

                // With no app able to open a mailto link the exception is swallowed, so the tap
                // simply does nothing.
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    // No app on the device handles mail links.
                }
                break;
            case POSITION_TOS_BUTTON:
                // The last four rows only differ in which fixed address they open.
                WebUtilsKt.openWebUrl(getContext(), HORNET_TOS_URL);
                break;
            case POSITION_FAQ:
                WebUtilsKt.openWebUrl(getContext(), HORNET_FAQ_URL);
                break;
            case POSITION_TRANSLATE_INVITATION:
                WebUtilsKt.openWebUrl(getContext(), TRANSLATE_INVITATION_URL);
                break;
            case POSITION_LAST:
                WebUtilsKt.openWebUrl(getContext(), HORNET_WEB_URL);
                break;
        }
    }

    /**
     * Rows have no data objects: getItem returns null and each row is described entirely by its
     * position. It reads fragment state (prefs, client, getAppVersionName) through the enclosing
     * instance.
     */
    private class SettingsListAdapter extends BaseAdapter {

        private final Context context;

        private SettingsListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return POSITION_LAST + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Only the final position uses the separate caption layout; every other row shares the
         * title/subtitle layout.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == POSITION_LAST) return 1;
            else return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two types let the ListView keep separate recycle pools, so a convertView handed to
            // getView always came from the same layout as the requested row.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // A recycled view is reused as is; inflation happens only when the list has none of
            // this type to offer.
            if (view == null) {
                view = createView(position, parent);
            }

            // Binding runs on every call, because a recycled view still carries the text and
            // visibility of whatever row it showed before.
            updateView(view, position);

            return view;
        }

        private void updateView(View view, int position) {
            switch (getItemViewType(position)) {
                case 0:
                    ViewGroup frame = (ViewGroup) view;
                    // Reset first, since a recycled view may come from the free-premium row that
                    // hid the whole frame.
                    frame.setVisibility(View.VISIBLE);
                    TextView title = (TextView) frame.findViewById(R.id.text1);
                    TextView subtitle = (TextView) frame.findViewById(R.id.text2);

                    switch (position) {
                        case POSITION_PROFILE:
                            title.setText(R.string.global_profile);
                            subtitle.setVisibility(View.VISIBLE);
                            subtitle.setText(R.string.settings_profile_subtitle);
                            break;
                        case POSITION_ACCOUNT:
                            title.setText(R.string.global_account);
                            subtitle.setVisibility(View.VISIBLE);
                            // A "UDID" member sees a prompt to create an account; otherwise the
                            // account email is shown, or the text is cleared when there is no
                            // account or email.
                            if (prefs.providerType().get().equals("UDID")) {
                                subtitle.setText(R.string.settings_account_create_nag_from_list);
                            } else {
                                SessionData.Session.Account account = client.getSessionKernel().getSession().getAccount();
                                if (account != null && account.getEmail() != null) {
                                    subtitle.setText(account.getEmail());
                                } else {
                                    subtitle.setText(null);
                                }
                            }
                            break;
                        case POSITION_PREMIUM_MEMBERSHIP:
                            title.setText(R.string.settings_premium_title);
                            subtitle.setVisibility(View.VISIBLE);

                            SessionData.Session.Account account = client.getSessionKernel().getSession().getAccount();
                            // Without an account the "become" wording is shown; the "you are"
                            // wording needs an account whose premium is active.
                            if (account != null && account.getPremium().isActive()) {
                                subtitle.setText(R.string.settings_premium_status_you_are_a_full);
                            } else {
                                subtitle.setText(R.string.settings_premium_status_become_a_full);
                            }
                            break;
                        case POSITION_PRIVACY:
                            title.setText(R.string.settings_privacy_title);
                            // Rows without a subtitle both hide it and clear its text, so no stale
                            // text appears if the view is later reused for a row that shows one.
                            subtitle.setVisibility(View.GONE);
                            subtitle.setText(null);
                            break;
                        case POSITION_BLOCK_LIST:
                            title.setText(R.string.global_blocked_list);
                            subtitle.setVisibility(View.GONE);
                            subtitle.setText(null);
                            break;
                        case POSITION_PRIVATE_PHOTO_LIST:
                            title.setText(R.string.global_private_photos_access_list);
                            subtitle.setVisibility(View.GONE);
                            subtitle.setText(null);
                            break;
                        case POSITION_NOTIFICATIONS_AND_SOUNDS:
                            title.setText(R.string.settings_notifications_title);
                            subtitle.setVisibility(View.GONE);
                            subtitle.setText(null);
                            break;
                        case POSITION_GET_FREE_PREMIUM_MEMBERSHIP:
                            // Whether the row shows depends on the invite setting in the current
                            // session; when it is off the whole frame is hidden instead of filled.
                            if (client.getSessionKernel().getSession().getSettings()
                                    .getInvitesSettings().isEnabled()) {
                                title.setText(R.string.profile_settings_get_free_premium_title);
                                subtitle.setVisibility(View.VISIBLE);
                                subtitle.setText(R.string.profile_settings_get_free_premium);
                            } else {
                                frame.setVisibility(View.GONE);
                            }
                            break;
                        case POSITION_FEEDBACK_BUTTON:
                            title.setText(R.string.global_feedback);
                            subtitle.setVisibility(View.VISIBLE);
                            subtitle.setText(R.string.settings_feedback_subtitle);
                            break;
                        case POSITION_TOS_BUTTON:
                            title.setText(R.string.term_of_use_title);
                            subtitle.setVisibility(View.GONE);
                            subtitle.setText(null);
                            break;
                        case POSITION_FAQ:
                            title.setText(R.string.profile_settings_faq);
                            subtitle.setVisibility(View.GONE);
                            subtitle.setText(null);
                            break;
                        case POSITION_TRANSLATE_INVITATION:
                            title.setText(R.string.settings_translate_hornet_title);
                            subtitle.setVisibility(View.VISIBLE);
                            subtitle.setText(R.string.settings_translate_hornet_subtitle);
                            break;
                    }
                    break;
                // The caption row shows the version name and the year read from the device clock
                // each time the row binds; the default locale decides how the year's digits are
                // formatted.
                case 1:
                    TextView v = (TextView) ((ViewGroup) view).findViewById(R.id.about_hornet);
                    String aboutCaptionString = String.format(Locale.getDefault(), "v%s\n\n© %d Example Corp.",
                            getAppVersionName(), Calendar.getInstance().get(Calendar.YEAR));
                    v.setText(aboutCaptionString);
                    break;
            }
        }

        /**
         * Picks the layout from the view type, not the raw position, so it agrees with the recycle
         * pools declared above. Passing parent with false gives the row ListView layout params
         * without attaching it.
         */
        private View createView(int position, ViewGroup parent) {
            View view;
            switch (getItemViewType(position)) {
                case 1:
                    view = LayoutInflater.from(context).inflate(R.layout.settings_list_item_last, parent, false);
                    break;
                default:
                    view = LayoutInflater.from(context).inflate(R.layout.settings_list_item, parent, false);
                    break;
            }
            return view;
        }
    }

    /**
     * Shown to "UDID" members from the premium and free-premium rows; cancelable, with Cancel
     * simply closing it.
     */
    private void showUserNeedsAccountDialog() {
        new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
            .setMessage(R.string.premium_need_account_message_title)
            .setCancelable(true)
            .setPositiveButton(R.string.navigation_account_get, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Same destination as the account row offers those members: the splash flow in
                    // account-promotion mode.
                    SplashActivity_.intent(getActivity()).promoteUdidAccountMode(true).start();
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .show();
    }

    // Version name, with build details appended for non-production builds
    private String getAppVersionName() {
        // Only a value other than "production" puts anything into extras; with this value the
        // method returns the bare version string.
        final String appModifications = "production";

        StringBuilder sb = new StringBuilder("3.4.1");
        List<String> extras = new LinkedList<>();

        if (!appModifications.equals("production")) {
            extras.add(appModifications);
        }

        // The build stamp is added only when some extra already exists, giving a form like "3.4.1
        // (mod; stamp)" joined with "; ".
        if (!extras.isEmpty()) {
            extras.add("2017-03-01 16:46");
            sb.append(" (").append(TextUtils.join("; ", extras)).append(")");
        }

        return sb.toString();
    }
}
