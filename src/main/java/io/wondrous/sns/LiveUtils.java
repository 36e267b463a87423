/*
 * Static helpers for the live screens. Two of them build SimpleDialogFragment info dialogs whose
 * buttons depend on flags, and a third shows one random streamer tip from the StreamerTip table
 * and starts a fade animation on the tip views. Callers pass every input, and the class keeps no
 * state beyond its constant tip tables. The dialogs are returned created but not shown, so the
 * caller shows them and matches their results by request code.
 */
package io.wondrous.sns;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.meetme.util.Strings;
import com.meetme.util.android.Animations;
import com.meetme.util.android.SimpleDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import sns.core.R;

public final class LiveUtils {

    /**
     * Viewer tip message strings; it holds two entries, the same count as VIEWERS_TIPS_IMAGES
     * below.
     */
    public static final int[] VIEWERS_TIPS_MESSAGES = {
            R.string.sns_broadcast_tip_viewer_1,
            R.string.sns_broadcast_tip_viewer_3,
    };

    public static final int[] VIEWERS_TIPS_IMAGES = {
            R.drawable.sns_live_tip_gift,
            R.drawable.sns_live_tip_gift,
    };

    /**
     * Builds the top-gifter info dialog. The learn-more positive button with cancel appears only
     * when dontShowAgainEnabled is false and isEnlisted is true; every other flag combination
     * gives a single OK button. The intentAction is stored in the result intent under the
     * topGifterDialogIntentResult extra, so whoever handles this request code can read it back.
     */
    public static SimpleDialogFragment createTopGifterDialog(final String intentAction, boolean isEnlisted, boolean dontShowAgainEnabled) {
        final SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
        builder.setTitle(R.string.sns_top_gifter_dialog_title);
        builder.setMessage(R.string.sns_top_gifter_dialog_message);
        builder.mConfig.themeResId = sns.common.ui.R.style.SnsSimpleFragmentDialogStyle;
        if (!dontShowAgainEnabled && isEnlisted) {
            builder.mConfig.positiveStringId = R.string.sns_top_gifter_dialog_learn_more;
            builder.mConfig.negativeStringId = sns.common.ui.R.string.sns_cancel;
        } else {
            builder.mConfig.negativeStringId = sns.common.ui.R.string.sns_btn_ok;
        }

        final SimpleDialogFragment dialogFragment = builder.create();
        // This request code lets the host tell this dialog's result apart from the top-streamer
        // dialog's.
        dialogFragment.setRequestCode(R.id.sns_request_top_gifter_learn_more);
        dialogFragment.getResultIntent().putExtra("com.meetme.intent.extra.topGifterDialogIntentResult", intentAction);

        return dialogFragment;
    }

    /**
     * Follows the same button choice as the gifter dialog, but learn-more depends on webUrl being
     * non-empty instead of on enlistment. For example, a null or empty URL always yields just OK.
     * No result extra is attached here, so the dialog does not carry the URL.
     */
    public static SimpleDialogFragment createTopStreamerDialog(Context context, @Nullable String webUrl, boolean dontShowAgainEnabled) {

        final SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder();
        builder.setTitle(R.string.sns_top_streamer_dialog_title);
        builder.setMessage(context.getString(R.string.sns_top_streamer_dialog_message));
        builder.mConfig.themeResId = sns.common.ui.R.style.SnsSimpleFragmentDialogStyle;
        if (!dontShowAgainEnabled && !Strings.isEmpty(webUrl)) {
            builder.mConfig.positiveStringId = R.string.sns_top_streamer_dialog_learn_more;
            builder.mConfig.negativeStringId = sns.common.ui.R.string.sns_cancel;
        } else {
            builder.mConfig.negativeStringId = sns.common.ui.R.string.sns_btn_ok;
        }

        final SimpleDialogFragment dialogFragment = builder.create();
        dialogFragment.setRequestCode(R.id.sns_request_top_streamer_learn_more);

        return dialogFragment;
    }

    /**
     * Picks one tip at random from the StreamerTip values that remain after removing those whose
     * feature the flags disallow, then sets its text, background and icon on the given views.
     * TIP_4 is never removed, so the list always holds at least one entry and nextInt gets a
     * positive bound. For example, with all three flags false the list is [TIP_4], and that tip is
     * always shown.
     */
    public static void generateStreamerTip(@NonNull TextView tipMessage, ImageView ivImage, boolean canCreateVipGift, boolean canCreateBolts, boolean canCreateBattles) {
        // The values are copied into an ArrayList because the list from Arrays.asList is
        // fixed-size and would throw on remove.
        List<StreamerTip> list = new ArrayList<>(Arrays.asList(StreamerTip.values()));

        if (!canCreateVipGift) {
            list.remove(StreamerTip.TIP_1);
        }

        if (!canCreateBolts) {
            list.remove(StreamerTip.TIP_2);
            list.remove(StreamerTip.TIP_3);
        }

        if (!canCreateBattles) {
            list.remove(StreamerTip.TIP_5);
        }

        Random random = new Random();
        StreamerTip lastTipValue = list.get(random.nextInt(list.size()));
        tipMessage.setText(lastTipValue.getMessageResId());
        tipMessage.setBackgroundResource(lastTipValue.getBackgroundResId());
        ivImage.setImageDrawable(ResourcesCompat.getDrawable(ivImage.getContext().getResources(), lastTipValue.getImageResId(), null));

        // playTogether starts both fade animators at the same moment, so text and icon change in
        // step.
        AnimatorSet animatorSet = new AnimatorSet();
        final Animator messageFade = Animations.createFadeAnimator((long) 1, 0, tipMessage);
        final Animator imageFade = Animations.createFadeAnimator(1, 0, ivImage);
        animatorSet.playTogether(messageFade, imageFade);
        animatorSet.start();
    }

    /**
     * Each tip bundles a message string, an icon drawable and a background drawable. TIP_2 and
     * TIP_3 share the same icon and background and differ only in text.
     */
    public enum StreamerTip {
        TIP_1(R.string.sns_broadcast_tip_7, R.drawable.sns_ic_favorite_sparkle, R.drawable.sns_streamer_tip_bg_1),
        TIP_2(R.string.sns_broadcast_tip_5, R.drawable.sns_ic_gift_sparkle, R.drawable.sns_streamer_tip_bg_2),
        TIP_3(R.string.sns_broadcast_tip_6, R.drawable.sns_ic_gift_sparkle, R.drawable.sns_streamer_tip_bg_2),
        TIP_4(R.string.sns_broadcast_tip_4, R.drawable.sns_ic_light_sparkle, R.drawable.sns_streamer_tip_bg_3),
        TIP_5(R.string.sns_broadcast_tip_8, sns.battles.res.R.drawable.sns_ic_battles_sparkle, R.drawable.sns_streamer_tip_bg_4);

        @StringRes
        private final int mMessageResId;
        @DrawableRes
        private final int mImageResId;
        @DrawableRes
        private final int mBackgroundResId;

        StreamerTip(@StringRes int messageResId, @DrawableRes int imageResId, @DrawableRes int backgroundResId) {
            mMessageResId = messageResId;
            mImageResId = imageResId;
            mBackgroundResId = backgroundResId;
        }

        @StringRes
        public int getMessageResId() {
            return mMessageResId;
        }

        @DrawableRes
        public int getImageResId() {
            return mImageResId;
        }

        @DrawableRes
        public int getBackgroundResId() {
            return mBackgroundResId;
        }
    }
}
