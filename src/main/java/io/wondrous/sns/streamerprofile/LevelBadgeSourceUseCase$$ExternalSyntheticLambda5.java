/*
 * Bundles three unrelated two-argument actions behind one Kotlin Function2, picked by the classId
 * fixed at construction. Each branch casts target and both arguments to the types it expects, so a
 * classId paired with the wrong target fails with a ClassCastException when invoked. Branch 0
 * builds a level badge item, branch 1 handles a profile action result for the streamer profile
 * sheet, and the rest send a follow push-notification setting. Every branch returns Unit except
 * branch 0, which returns the built item.
 */
package io.wondrous.sns.streamerprofile;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentKt;

import com.meetme.util.android.SimpleDialogFragment;
import com.tapjoy.TJActivity$$ExternalSyntheticApiModelOutline0;

import io.wondrous.sns.data.model.metadata.StreamerProfile;
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSenderControl;
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUpdateSource;
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUserSetting;
import io.wondrous.sns.levels.view.badge.profile.LevelDpiResolver;
import io.wondrous.sns.levels.view.badge.profile.LevelUrlResolver;
import io.wondrous.sns.levels.view.badge.profile.UrlLevelBadgeSource;
import io.wondrous.sns.profileresult.UserProfileActionSource;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class LevelBadgeSourceUseCase$$ExternalSyntheticLambda5 implements Function2 {
    // Selects which of the bundled two-argument actions this instance performs
    public final int classId;
    /**
     * Holds the use case for branch 0, the bottom sheet fragment for branch 1 and the view model
     * for any other classId.
     */
    public final Object target;

    public LevelBadgeSourceUseCase$$ExternalSyntheticLambda5(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Any classId other than 0 or 1 runs the push-settings branch.
        switch (classId) {
            case 0: {
                // Builds a badge item from a level name/json url and the base url of the config
                LevelBadgeSourceUseCase useCase = (LevelBadgeSourceUseCase) target;
                LevelBadgeSourceUseCase.LevelProfileBadgeNameUrl nameUrl = (LevelBadgeSourceUseCase.LevelProfileBadgeNameUrl) first;
                String baseUrl = (String) second;
                // Repeats the construction in badgeItem: the dpi resolver wraps the use case's
                // screenDpi and the url resolver pairs it with the config's base url.
                return new LevelBadgeSourceUseCase.LevelProfileBadgeItem(nameUrl.getLevelName(),
                        new UrlLevelBadgeSource(nameUrl.getJsonUrl(),
                                new LevelUrlResolver(baseUrl, new LevelDpiResolver(useCase.getScreenDpi()))));
            }
            case 1: {
                StreamerProfileBottomSheetDialogFragment fragment = (StreamerProfileBottomSheetDialogFragment) target;
                String key = (String) first;
                Bundle bundle = (Bundle) second;
                // A follow toggle result is kept on the fragment rather than forwarded, and it
                // returns before the error dialog and dismissal checks below.
                if (key.equals("com.meetme.intent.action.TOGGLE_FOLLOW")) {
                    fragment.followBundle = bundle;
                    return Unit.INSTANCE;
                }
                // Any other result is forwarded under the same key before the error dialog or
                // dismissal happen.
                FragmentKt.setFragmentResult(fragment, key, bundle);
                if (key.equals("com.meetme.intent.action.ACTION_LOADING_ERROR")) {
                    SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
                    builder.setTitle(sns.core.R.string.sns_live_tools_error_dialog_title);
                    builder.setMessage(sns.core.R.string.sns_live_tools_error_dialog_message);
                    builder.mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_ok;
                    builder.show(fragment.getChildFragmentManager(), "streamerprofile-loadError");
                }
                // On API 33 and later the source comes from a helper that takes the bundle; older
                // versions read the source extra with getSerializable, which gives null when the
                // extra is absent.
                UserProfileActionSource source = (UserProfileActionSource) (Build.VERSION.SDK_INT >= 33
                        ? TJActivity$$ExternalSyntheticApiModelOutline0.m$7(bundle)
                        : (UserProfileActionSource) bundle.getSerializable("com.meetme.intent.extra.source"));
                // A null or different source leaves the sheet open; dismissAllowingStateLoss
                // avoids an exception if the state is already saved.
                if (source == UserProfileActionSource.STREAMER_PROFILE) {
                    fragment.dismissAllowingStateLoss();
                }
                return Unit.INSTANCE;
            }
            default: {
                StreamerProfileViewModel viewModel = (StreamerProfileViewModel) target;
                Boolean enabled = (Boolean) first;
                StreamerProfile profile = (StreamerProfile) second;
                // The FOLLOWING sender's setting is keyed by the profile's tmg user id and is sent
                // as a one-element list tagged with the mini-profile source.
                PushNotificationsUserSetting setting = new PushNotificationsUserSetting(
                        PushNotificationsSenderControl.FOLLOWING.getSenderName(), enabled, profile.getTmgUserId());
                viewModel.pushSettingsUseCase.updatePushNotificationSettings(CollectionsKt.listOf(setting),
                        PushNotificationsUpdateSource.MINI_PROFILE);
                return Unit.INSTANCE;
            }
        }
    }
}
