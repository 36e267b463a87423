/*
 * Builds a one-button alert whose message names the other user, with wording chosen by that user's
 * gender from the fragment arguments. Building the dialog also writes a shown flag to preferences.
 * When the dialog is dismissed, the dismissal is reported to any OnDialogFragmentDismissListener
 * that FragmentUtils finds.
 */
package io.wondrous.sns.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.meetme.util.Objects;
import com.meetme.util.android.FragmentUtils;
import com.meetme.util.android.PreferenceHelper;

import io.wondrous.sns.android.app.SnsAlertDialogBuilder;
import io.wondrous.sns.data.model.Gender;
import io.wondrous.sns.fragment.SnsDialogFragment;
import io.wondrous.sns.util.fragments.OnDialogFragmentDismissListener;

import sns.core.R;

/**
 * Dialog that explains chat gifts, worded by the other user's gender.
 */
public class ChatGiftEducationDialogFragment extends SnsDialogFragment {

    /**
     * The argument keys are the class simple name plus a suffix, for example
     * "ChatGiftEducationDialogFragment:args:farUserName".
     */
    public static final String ARG_FAR_USER_NAME = ChatGiftEducationDialogFragment.class.getSimpleName() + ":args:farUserName";
    public static final String ARG_FAR_USER_GENDER = ChatGiftEducationDialogFragment.class.getSimpleName() + ":args:farUserGender";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // The arguments are checked with Objects.requireNonNull before any key is read from them.
        Objects.requireNonNull(args, "Missing arguments");

        String messageString;
        String farUserName = args.getString(ARG_FAR_USER_NAME);
        Gender farUserGender = (Gender) args.getSerializable(ARG_FAR_USER_GENDER);

        // Only FEMALE and MALE get their own wording. Any other Gender, or a missing gender
        // argument (null), falls through to the "other" string. In every case the name is the
        // format argument, and it is null if that argument is absent.
        if (farUserGender == Gender.FEMALE) {
            messageString = getString(R.string.sns_chat_gift_education_female, farUserName);
        } else if (farUserGender == Gender.MALE) {
            messageString = getString(R.string.sns_chat_gift_education_male, farUserName);
        } else {
            messageString = getString(R.string.sns_chat_gift_education_other, farUserName);
        }
        // The flag is written every time the dialog is built, before the user has read or
        // dismissed it.
        PreferenceHelper.savePreference(getContext(), "sns_has_chat_gift_education_shown");

        return SnsAlertDialogBuilder.create(
                requireContext(),
                sns.common.ui.R.style.SnsSimpleFragmentDialogStyle
        )
            .setTitle(R.string.sns_chat_gift_education_title)
            .setMessage(messageString)
            .setPositiveButton(sns.common.ui.R.string.sns_btn_ok, (dialog, which) -> dismiss())
            .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // The dismissal is reported only if a listener is found. The fragment's tag is passed so
        // that one listener can tell several dialogs apart.
        OnDialogFragmentDismissListener listener = FragmentUtils.findCallback(this, OnDialogFragmentDismissListener.class);
        if (listener != null) {
            listener.onDialogFragmentDismissed(this, getTag());
        }
    }
}
