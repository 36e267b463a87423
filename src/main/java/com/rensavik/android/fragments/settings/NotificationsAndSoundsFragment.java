/*
 * Shows and edits two kinds of notification settings: push-notification filters kept in the
 * client's filter kernel and sent to the server through client.setFilter, and local chat alert
 * preferences kept in notificationPrefs. onCreate builds the preferences wrapper, then afterViews
 * fills every row from the kernel and the preferences, so afterViews must run after onCreate and
 * after the view fields are bound. For push rows, a view id maps to a filter key, the filter value
 * maps to a dialog index, and the index maps back to an API value. pushSettings holds that index
 * per key and is shared by the choice dialogs, the request callbacks and the sync helpers. Chat
 * rows write straight to preferences when clicked or toggled, and the custom sound goes through
 * the system ringtone picker and onActivityResult.
 */
package com.rensavik.android.fragments.settings;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.rensavik.android.R;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.models.net.filters.StringFilter;
import com.rensavik.android.reactivex.CompletableHelpersKt;
import com.rensavik.android.utils.NotificationAndSoundPrefsDecorator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.HashMap;
import java.util.Map;

public class NotificationsAndSoundsFragment extends HornetFragment {

    /**
     * Marks ringtone picker results so onActivityResult can tell them apart from other results,
     * which it passes to the superclass.
     */
    private static final int RINGTONE_PICKER_REQUEST_CODE = 0x2a;

    /**
     * Parent of the push rows; afterViews turns on change animations for it.
     */
    ViewGroup notificationsGroup;

    /**
     * Value labels for the seven push rows; each label's id maps to a filter key through
     * getPushNotificationsSettingsFilterKey, and getPushNotificationsSettingsValueView maps the
     * key back.
     */
    TextView pushLikesToProfileOrPhotoValue;
    TextView pushFollowValue;
    TextView pushChatMessageValue;
    TextView pushStingsOrStickersValue;
    TextView pushPrivatePhotoRequestsValue;
    TextView pushCommentOnActivity;
    TextView pushLikesToComment;

    /**
     * Parent of the chat rows; afterViews removes the start delay of its disappearing-change
     * animation.
     */
    ViewGroup chatGroup;
    TextView chatVibrateValue;
    SwitchCompat chatUseHornetSoundSwitch;
    View chatSoundGroupDivider;
    View chatSoundGroup;
    TextView chatSoundValue;
    SwitchCompat chatUseLEDSwitch;
    TextView chatPriorityValue;
    SwitchCompat inAppVibrateSwitch;

    /**
     * Read by afterViews and every chat handler, so it must be set in onCreate before any of them
     * run.
     */
    NotificationAndSoundPrefsDecorator notificationPrefs;

    /**
     * Maps a filter key to the selected dialog index: 0, 1 or 2, or -1 for a stored value that
     * matches none of them. afterViews fills it, a dialog click overwrites it before OK, and
     * Cancel or a failed request resets it from the kernel.
     */
    private final Map<String, Integer> pushSettings = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationPrefs = new NotificationAndSoundPrefsDecorator(getContext());
    }

    /* package */ void afterViews() {
        // Fills every row from current state; it reads notificationPrefs and the filter kernel, so
        // both must be ready.
        getBaseActivity().getSupportActionBar().setTitle(getString(R.string.settings_notifications_title));
        // LayoutTransition leaves the CHANGING type off by default, so this turns on animation for
        // layout changes inside the push group that are not caused by adding or removing children.
        notificationsGroup.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        // With no start delay, the rows below the custom sound row move up as soon as it is
        // hidden, instead of waiting.
        chatGroup.getLayoutTransition().setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);

        // Each call sets the row's label and its pushSettings index. A key with no filter in the
        // kernel is treated as "everyone".
        syncPushNotificationsSettingsValue(pushLikesToProfileOrPhotoValue);
        syncPushNotificationsSettingsValue(pushFollowValue);
        syncPushNotificationsSettingsValue(pushChatMessageValue);
        syncPushNotificationsSettingsValue(pushStingsOrStickersValue);
        syncPushNotificationsSettingsValue(pushPrivatePhotoRequestsValue);
        syncPushNotificationsSettingsValue(pushCommentOnActivity);
        syncPushNotificationsSettingsValue(pushLikesToComment);

        chatVibrateValue.setText(getChatVibrateName(notificationPrefs.chatVibrate().get()));
        chatUseHornetSoundSwitch.setChecked(notificationPrefs.chatUseHornetSound().get());
        // The custom sound row and its divider only matter when the own-sound switch is off, so
        // they are shown in that case.
        if (!notificationPrefs.chatUseHornetSound().get()) {
            chatSoundGroupDivider.setVisibility(View.VISIBLE);
            chatSoundGroup.setVisibility(View.VISIBLE);
        }

        // Falls back to the default sound label when no name is stored; the "no-sound" marker is
        // turned into the silent label by getChatSoundName.
        chatSoundValue.setText(getChatSoundName(notificationPrefs.chatSoundName()
                .getOr(getString(R.string.settings_notifications_chat_sound_default))));

        chatUseLEDSwitch.setChecked(notificationPrefs.chatUseLED().get());

        chatPriorityValue.setText(getChatPriorityName(notificationPrefs.chatPriority().get()));

        inAppVibrateSwitch.setChecked(notificationPrefs.inAppVibrate().get());
    }

    /* package */ void onPushNotificationsSettingsClick(final View view) {
        // The clicked view may be either the row group or its value label, because both ids map to
        // the same key.
        final String filterKey = getPushNotificationsSettingsFilterKey(view.getId());
        new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(getPushNotificationsSettingsFilterDisplayName(view.getId()))
                .setSingleChoiceItems(R.array.settings_notifications_push_values,
                        pushSettings.get(filterKey),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A tap only records the choice. Nothing is sent until OK, and
                                // Cancel overwrites the record.
                                pushSettings.put(filterKey, which);
                            }
                        })
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int which) {
                        // The request is in its own method so the retry button in the error dialog
                        // can send it again.
                        syncFilterToApi();
                    }

                    // Reads the index from pushSettings on each call, so a retry sends the latest
                    // choice for this key.
                    private void syncFilterToApi() {
                        final int index = pushSettings.get(filterKey);
                        // Returns when the stored value was unknown and the user pressed OK
                        // without choosing an item. -1 has no API value, and
                        // getPushNotificationsSettingsApiValue would throw on it.
                        if (index == -1) return;

                        StringFilter filter = client.getFilterKernel()
                                .getStringFilter(filterKey, "notifications");
                        final StringFilter previousFilter;
                        // With no filter yet, it creates one with the chosen value and adds it to
                        // the kernel. The previous value is taken as "everyone", the same default
                        // the row shows for a missing filter.
                        if (filter == null) {
                            filter = new StringFilter(getPushNotificationsSettingsApiValue(index),
                                    filterKey, "notifications");
                            previousFilter = new StringFilter("everyone", filterKey, "notifications");
                            client.getFilterKernel().addFilter(filter);
                        } else {
                            /* We need to copy the filter since we're going to edit it soon
                             * and we want to restore it if we need to abort. */
                            previousFilter = new StringFilter(filter);

                            // Edits the kernel's filter in place before the request, so the kernel
                            // already holds the new value while the request runs.
                            filter.setValue(getPushNotificationsSettingsApiValue(index));
                        }
                        // The request runs off the main thread, and its result comes back on the
                        // main thread because both outcomes touch views. The subscription is held
                        // in compositeDisposable.
                        compositeDisposable.add(CompletableHelpersKt.completeInBackground(client.setFilter(filter))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableCompletableObserver() {
                                    @Override
                                    public void onComplete() {
                                        // Rereads the filter from the kernel, which now holds the
                                        // sent value, and refreshes this row's label and index.
                                        syncPushNotificationsSettingsValue(getPushNotificationsSettingsValueView(filterKey));
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        // On failure, the kernel still holds the unsent value. The
                                        // user must either retry or cancel, which restores the
                                        // earlier value.
                                        new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                                                .setMessage(R.string.global_error_generic)
                                                .setCancelable(false)
                                                .setPositiveButton(R.string.global_retry,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Sends again with the same key and the current
                                                                // pushSettings index.
                                                                syncFilterToApi();
                                                            }
                                                        })
                                                .setNegativeButton(android.R.string.cancel,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // Cancelling after a failed request puts the value from
                                                                // before the edit back into the kernel and the dialog index.
                                                                client.getFilterKernel().getStringFilter(filterKey, "notifications")
                                                                        .setValue(previousFilter.getValue());
                                                                syncPushNotificationsSettingsIndex(filterKey, previousFilter);
                                                            }
                                                        })
                                                .show();
                                    }
                                })
                        );
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Discards the tapped choice by rebuilding the index from the kernel. With
                        // no filter, the null value gives index 2, for "everyone".
                        syncPushNotificationsSettingsIndex(filterKey, client.getFilterKernel().getStringFilter(filterKey, "notifications"));
                    }
                })
                .show();
    }

    /**
     * Used at startup and after a successful request. It looks up the filter for the label's id
     * and sets both the label and the pushSettings index.
     */
    private void syncPushNotificationsSettingsValue(TextView valueView) {
        String filterKey = getPushNotificationsSettingsFilterKey(valueView.getId());
        StringFilter filter = client.getFilterKernel().getStringFilter(filterKey, "notifications");
        syncPushNotificationsSettingsValue(valueView, filter);
        // A missing filter is indexed as "everyone" (index 2), which matches the "everyone" label
        // shown for a null filter.
        syncPushNotificationsSettingsIndex(filterKey, filter == null ? new StringFilter("everyone", filterKey, "notifications") : filter);
    }

    private void syncPushNotificationsSettingsValue(TextView valueView, StringFilter filter) {
        valueView.setText(getPushNotificationsSettingsValueName(filter));
    }

    private void syncPushNotificationsSettingsIndex(String filterKey, StringFilter filter) {
        // A null filter gives a null value, which getPushNotificationsSettingsValueIndex turns
        // into 2.
        pushSettings.put(filterKey, getPushNotificationsSettingsValueIndex(filter == null ? null : filter.getValue()));
    }

    /**
     * A null filter shows the "everyone" label. A value other than the three known ones shows an
     * empty label.
     */
    private String getPushNotificationsSettingsValueName(StringFilter filter) {
        if (filter != null) {
            switch (filter.getValue()) {
                case "nobody": return getString(R.string.settings_notifications_push_value_nobody);
                case "follow": return getString(R.string.settings_notifications_push_value_follow);
                case "everyone": return getString(R.string.settings_notifications_push_value_everyone);
            }
            return "";
        }

        return getString(R.string.settings_notifications_push_value_everyone);
    }

    /**
     * Supplies the dialog title. Both the value id and the group id of a row are accepted, and any
     * other id throws.
     */
    private int getPushNotificationsSettingsFilterDisplayName(int viewId) {
        switch (viewId) {
            case R.id.settings_notifications_push_likes_to_profile_or_photo_value:
            case R.id.settings_notifications_push_likes_to_profile_or_photo_group:
                return R.string.settings_notifications_push_likes_to_profile_or_photo;
            case R.id.settings_notifications_push_follow_value:
            case R.id.settings_notifications_push_follow_group:
                return R.string.settings_notifications_push_follow;
            case R.id.settings_notifications_push_chat_message_group:
            case R.id.settings_notifications_push_chat_message_value:
                return R.string.settings_notifications_push_chat_message;
            case R.id.settings_notifications_push_stings_or_stickers_value:
            case R.id.settings_notifications_push_stings_or_stickers_group:
                return R.string.settings_notifications_push_stings_or_stickers;
            case R.id.settings_notifications_push_private_photo_requests_value:
            case R.id.settings_notifications_push_private_photo_requests_group:
                return R.string.settings_notifications_push_private_photo_requests;
            case R.id.settings_notifications_push_comments_on_activity_value:
            case R.id.settings_notifications_push_comment_on_activity_group:
                return R.string.settings_notifications_push_comment_on_activity;
            case R.id.settings_notifications_push_likes_to_comments_value:
            case R.id.settings_notifications_push_likes_to_comments_group:
                return R.string.settings_notifications_push_likes_to_comment;
        }

        throw new IllegalArgumentException("Unknown view id");
    }

    /**
     * Reverse of getPushNotificationsSettingsFilterKey, returning only the value label. A new key
     * must be added to both switches and to getPushNotificationsSettingsFilterDisplayName.
     */
    private TextView getPushNotificationsSettingsValueView(String filterKey) {
        switch (filterKey) {
            case "likes_to_profile_or_photo": return pushLikesToProfileOrPhotoValue;
            case "follow": return pushFollowValue;
            case "chat_message": return pushChatMessageValue;
            case "stings_or_stickers": return pushStingsOrStickersValue;
            case "private_photo_requests": return pushPrivatePhotoRequestsValue;
            case "comment": return pushCommentOnActivity;
            case "reactions_to_comments": return pushLikesToComment;
        }

        throw new IllegalArgumentException("Unknown filter key " + filterKey);
    }

    /**
     * These keys are looked up in the kernel under the "notifications" category and sent to the
     * server as they are.
     */
    private String getPushNotificationsSettingsFilterKey(int viewId) {
        switch (viewId) {
            case R.id.settings_notifications_push_likes_to_profile_or_photo_value:
            case R.id.settings_notifications_push_likes_to_profile_or_photo_group:
                return "likes_to_profile_or_photo";
            case R.id.settings_notifications_push_follow_value:
            case R.id.settings_notifications_push_follow_group:
                return "follow";
            case R.id.settings_notifications_push_chat_message_group:
            case R.id.settings_notifications_push_chat_message_value:
                return "chat_message";
            case R.id.settings_notifications_push_stings_or_stickers_value:
            case R.id.settings_notifications_push_stings_or_stickers_group:
                return "stings_or_stickers";
            case R.id.settings_notifications_push_private_photo_requests_value:
            case R.id.settings_notifications_push_private_photo_requests_group:
                return "private_photo_requests";
            case R.id.settings_notifications_push_comments_on_activity_value:
            case R.id.settings_notifications_push_comment_on_activity_group:
                return "comment";
            case R.id.settings_notifications_push_likes_to_comments_value:
            case R.id.settings_notifications_push_likes_to_comments_group:
                return "reactions_to_comments";
        }

        throw new IllegalArgumentException("Unknown view id");
    }

    /**
     * Turns an API value into a dialog position. For example, "follow" gives 1, and
     * getPushNotificationsSettingsApiValue(1) gives "follow" back. Null means no filter and gives
     * 2 ("everyone"). An unknown value gives -1, so nothing is checked.
     */
    private int getPushNotificationsSettingsValueIndex(String filterValue) {
        if (filterValue != null) {
            switch (filterValue) {
                case "nobody": return 0;
                case "follow": return 1;
                case "everyone": return 2;
            }
            return -1;
        }

        return 2;
    }

    /**
     * Inverse of getPushNotificationsSettingsValueIndex for 0 to 2. Any other index throws, so
     * callers must filter out -1 first.
     */
    private String getPushNotificationsSettingsApiValue(int index) {
        switch (index) {
            case 0: return "nobody";
            case 1: return "follow";
            case 2: return "everyone";
        }

        throw new IllegalArgumentException("Unknown filter index " + index);
    }

    /* package */ void onChatVibrateClick() {
        // The five items are for vibrate values 0 to 4. Value 1 has no label of its own and shows
        // the default label.
        new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.settings_notifications_chat_vibrate)
                .setSingleChoiceItems(new CharSequence[] {
                        getChatVibrateName(0),
                        getChatVibrateName(1),
                        getChatVibrateName(2),
                        getChatVibrateName(3),
                        getChatVibrateName(4),
                },
                notificationPrefs.chatVibrate().get(),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notificationPrefs.chatVibrate().put(which);
                        chatVibrateValue.setText(getChatVibrateName(which));
                        // Dismisses on the first tap, because the choice is already saved. Cancel
                        // only closes the dialog.
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(android.R.string.cancel, null)
                .show();
    }

    /* package */ void onChatUseHornetSoundCheckedChange(boolean checked) {
        // Saves the flag and shows the custom sound row only while the switch is off, matching
        // what afterViews sets at startup.
        notificationPrefs.chatUseHornetSound().put(checked);

        if (checked) {
            chatSoundGroupDivider.setVisibility(View.GONE);
            chatSoundGroup.setVisibility(View.GONE);
        } else {
            chatSoundGroupDivider.setVisibility(View.VISIBLE);
            chatSoundGroup.setVisibility(View.VISIBLE);
        }
    }

    /* package */ void onChatSoundClick() {
        // The picker opens only when WRITE_EXTERNAL_STORAGE is granted. Otherwise it asks for the
        // permission or explains why it is needed.
        if (hasPermissions()) {
            final Intent ringtonePicker = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            Uri defaultSound = Settings.System.DEFAULT_NOTIFICATION_URI;

            ringtonePicker.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            // Offers "default" and "silent" entries besides the system notification sounds.
            ringtonePicker.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
            ringtonePicker.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
            ringtonePicker.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, defaultSound);

            // The default URI's path is what an unset chatSound falls back to, and it is compared
            // against the stored value below.
            final String defaultSoundPath = defaultSound != null ? defaultSound.getPath() : null;
            // With nothing stored, this yields the default path, so the picker opens with the
            // default sound selected.
            final String existingUriString = notificationPrefs.chatSound().getOr(defaultSoundPath);
            Uri existingUri = defaultSound;
            // Chooses the preselected entry. null or "no-sound" gives null, which marks silent.
            // The default path keeps the default URI. Any other string is parsed as the custom
            // sound's URI.
            if (existingUriString != null && !existingUriString.equals("no-sound")) {
                // A stored value other than the default path is a custom sound
                if (!existingUriString.equals(defaultSoundPath)) {
                    existingUri = Uri.parse(existingUriString);
                }
            } else {
                existingUri = null;
            }
            ringtonePicker.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, existingUri);
            // The chosen sound arrives in onActivityResult under RINGTONE_PICKER_REQUEST_CODE.
            startActivityForResult(ringtonePicker, RINGTONE_PICKER_REQUEST_CODE);
        } else {
            // If the platform says a rationale should be shown, the dialog offers a way to the
            // app's settings page. Otherwise the permission is requested directly.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                this.displayPermissionRequestsRationale(R.string.permissions_rationale_joining_title, getString(R.string.sounds_permission_rationale));
            } else {
                this.displayPermissionRequests();
            }
        }
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE, the same permission that displayPermissionRequests asks
     * for.
     */
    private boolean hasPermissions() {
        int res = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RINGTONE_PICKER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns null for the silent entry, which is handled in the else
                    // branch.
                    final Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                    if (uri != null) {
                        // If the URI cannot be loaded as a ringtone, nothing is stored, but the
                        // label below is still refreshed.
                        final Ringtone ringtone = RingtoneManager.getRingtone(getContext(), uri);

                        if (ringtone != null) {
                            // For the default sound, the name is removed so the label falls back
                            // to the default sound string.
                            if (uri.equals(Settings.System.DEFAULT_NOTIFICATION_URI)) {
                                notificationPrefs.chatSoundName().remove();
                            } else {
                                notificationPrefs.chatSoundName().put(ringtone.getTitle(getContext()));
                            }
                            // Stored as a string. onChatSoundClick reads it back to preselect the
                            // entry the next time the picker opens.
                            notificationPrefs.chatSound().put(uri.toString());

                            ringtone.stop();
                        }
                    } else {
                        // "Silent" was selected so we save the "silent" value.
                        notificationPrefs.chatSound().put("no-sound");
                        // The name is also set to "no-sound", so getChatSoundName shows the silent
                        // label.
                        notificationPrefs.chatSoundName().put("no-sound");
                    }

                    // Refreshes the label after every OK result, whether a sound was saved or not.
                    chatSoundValue.setText(getChatSoundName(notificationPrefs.chatSoundName()
                            .getOr(getString(R.string.settings_notifications_chat_sound_default))));
                }
                break;
            default:
                // Results with other request codes go to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /* package */ void onChatUseLEDCheckedChange(boolean checked) {
        // Saved at once, with no other UI change.
        notificationPrefs.chatUseLED().put(checked);
    }

    /* package */ void onChatPriorityClick() {
        // The four items are dialog positions 0 to 3, showing priorities -1 to 2 in order.
        new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.settings_notifications_chat_priority)
                .setSingleChoiceItems(new CharSequence[] {
                                getChatPriorityName(-1),
                                getChatPriorityName(0),
                                getChatPriorityName(1),
                                getChatPriorityName(2),
                        },
                        getChatPriorityByPosition(notificationPrefs.chatPriority().get()),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Turns the tapped position back into a priority. For example,
                                // position 0 gives -1, which is stored and shown as the low label.
                                int newValue = getChatPriorityFromPosition(which);
                                notificationPrefs.chatPriority().put(newValue);
                                chatPriorityValue.setText(getChatPriorityName(newValue));

                                dialog.dismiss();
                            }
                        })
                .setNeutralButton(android.R.string.cancel, null)
                .show();
    }

    private void displayPermissionRequests() {
        // Opens the system permission prompt only. It does not open the picker afterwards, so the
        // user has to tap the sound row again.
        ActivityCompat.requestPermissions(getActivity(), new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
    }

    private void displayPermissionRequestsRationale(int title, CharSequence message) {
        // The positive button leads to the app's system settings page, where a permission the user
        // denied can be granted. The negative button only closes the dialog.
        new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.global_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // A "package:" URI with this app's package name opens its app details
                        // screen.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getActivity().getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.ok, null)
                .show();
    }

    void onInAppVibrateCheckedChange(boolean checked) {
        // Saved at once, with no other UI change.
        notificationPrefs.inAppVibrate().put(checked);
    }

    /**
     * Values 2, 3 and 4 and value 0 have their own labels. Value 1 and any out-of-range value show
     * the default label.
     */
    private CharSequence getChatVibrateName(int vibrateValue) {
        switch (vibrateValue) {
            case 0:
                return getString(R.string.settings_notifications_chat_vibrate_off);
            case 2:
                return getString(R.string.settings_notifications_chat_vibrate_short);
            case 3:
                return getString(R.string.settings_notifications_chat_vibrate_long);
            case 4:
                return getString(R.string.settings_notifications_chat_vibrate_only_if_silent);
            default:
                return getString(R.string.settings_notifications_chat_vibrate_default);
        }
    }

    /**
     * The argument must not be null. Both callers pass a default label through getOr. The
     * "no-sound" marker is shown as the silent label, and any other string is shown as it is.
     */
    private CharSequence getChatSoundName(String chatSoundName) {
        return (chatSoundName.equals("no-sound")) ?
                getString(R.string.settings_notifications_chat_sound_silent) :
                chatSoundName;
    }

    /**
     * Priority 0 and any value outside -1 to 2 show the default label.
     */
    private CharSequence getChatPriorityName(int priority) {
        switch (priority) {
            case -1:
                return getString(R.string.settings_notifications_chat_priority_low);
            case 1:
                return getString(R.string.settings_notifications_chat_priority_high);
            case 2:
                return getString(R.string.settings_notifications_chat_priority_max);
            default:
                return getString(R.string.settings_notifications_chat_priority_default);
        }
    }

    /**
     * Maps priority to position: -1 gives 0, 1 gives 2, 2 gives 3. Priority 0 and any unknown
     * value give 1, the default item.
     */
    private int getChatPriorityByPosition(int priority) {
        switch (priority) {
            case -1:
                return 0;
            case 1:
                return 2;
            case 2:
                return 3;
        }
        return 1;
    }

    /**
     * Inverse of getChatPriorityByPosition. Positions 0, 2 and 3 give -1, 1 and 2. Position 1 and
     * anything else give 0.
     */
    private int getChatPriorityFromPosition(int position) {
        switch (position) {
            case 0:
                return -1;
            case 2:
                return 1;
            case 3:
                return 2;
        }
        return 0;
    }

}
