/*
 * Shows a reward-video alert whose wording and buttons depend on whether an offer wall is
 * available, read from the IS_OFFER_WALL_AVAILABLE argument. The positive button, and the negative
 * button when the offer wall exists, each set mResultCode before dismissing. Both cancel and
 * dismiss hide the soft keyboard and pass the current mResultCode to the target through
 * FragmentUtils.notifyTarget.
 */
package io.wondrous.sns.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.meetme.util.android.FragmentUtils;
import com.meetme.util.android.helper.InputHelper;

import io.wondrous.sns.android.app.SnsAlertDialogBuilder;
import io.wondrous.sns.fragment.SnsDialogFragment;

import sns.core.R;

public class RewardVideoDialogFragment extends SnsDialogFragment {

    /**
     * Stays false when there are no arguments or the flag is absent.
     */
    public boolean mIsOfferWallAvailable = false;
    /**
     * Starts as RESULT_OK, so closing the dialog without a button reports RESULT_OK; only the
     * negative button changes it, to -2.
     */
    public int mResultCode = Activity.RESULT_OK;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mIsOfferWallAvailable = getArguments().getBoolean("IS_OFFER_WALL_AVAILABLE", false);
        }
        // With the offer wall, the description and the positive label use the offer-wall strings.
        // Without it, the alternative description and a plain OK button are shown.
        AlertDialog.Builder builder = SnsAlertDialogBuilder
                .create(
                        requireContext(),
                        sns.common.ui.R.style.SnsSimpleFragmentDialogStyle
                )
                .setTitle(R.string.sns_reward_video_message_title)
                .setMessage(mIsOfferWallAvailable ? R.string.sns_reward_video_message_description
                        : R.string.sns_reward_video_message_description_alternative)
                .setPositiveButton(mIsOfferWallAvailable ? R.string.sns_reward_video_message_positive_button
                        : sns.common.ui.R.string.sns_btn_ok,
                        (dialogInterface, i) -> {
                            mResultCode = Activity.RESULT_OK;
                            dismiss();
                        });
        // The negative button exists only when the offer wall is available, so -2 can be reported
        // only then.
        if (mIsOfferWallAvailable) {
            builder.setNegativeButton(R.string.sns_reward_video_message_negative_button,
                    (dialog, which) -> {
                        mResultCode = -2;
                        dismiss();
                    });
        }
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        InputHelper.hideSoftInput(getActivity());
        // The target receives the result code as it stands at the moment of cancelling, with null
        // data.
        FragmentUtils.notifyTarget(null, this, mResultCode);
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The same keyboard hiding and target notification as onCancel, run with the code set by
        // whichever button was pressed.
        InputHelper.hideSoftInput(getActivity());
        FragmentUtils.notifyTarget(null, this, mResultCode);
        super.onDismiss(dialog);
    }

}
