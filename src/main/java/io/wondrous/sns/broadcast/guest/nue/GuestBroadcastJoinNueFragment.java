/*
 * Shows a bottom sheet that explains joining a broadcast as a guest, personalised from the first
 * name and gender in its arguments. The request-to-join button marks the result intent with
 * ACTION_GUEST_BROADCAST_CLICKED and then dismisses. onDismiss reports that intent to the target
 * with RESULT_OK on every dismissal, so the receiver can tell a join from a plain close only by
 * the intent's action.
 */
package io.wondrous.sns.broadcast.guest.nue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meetme.util.Strings;
import com.meetme.util.android.FragmentUtils;

import io.wondrous.sns.data.model.Gender;
import io.wondrous.sns.fragment.SnsBottomSheetDialogFragment;

import sns.core.R;

public class GuestBroadcastJoinNueFragment extends SnsBottomSheetDialogFragment implements View.OnClickListener {

    public static final String ACTION_GUEST_BROADCAST_CLICKED
            = "io.wondrous.sns.ui.intent.action.ACTION_GUEST_BROADCAST_CLICKED";
    public static final String KEY_FIRST_NAME = "KEY_FIRST_NAME";
    public static final String KEY_GENDER = "KEY_GENDER";

    /**
     * Result sent to the target; it is public and created lazily, so a caller may set it
     * beforehand and its extras travel back with the result.
     */
    public Intent mResultIntent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sns_join_guest_broadcast_nue_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.sns_request_to_join_button).setOnClickListener(this);

        final TextView firstLine = view.findViewById(R.id.sns_guest_broadcast_text_line1);
        final TextView secondLine = view.findViewById(R.id.sns_guest_broadcast_text_line2);
        final Bundle args = getArguments();
        // With no arguments Bundle, both values are null, which selects the generic first line and
        // the neutral second line.
        final String firstName = args == null ? null : args.getString(KEY_FIRST_NAME, null);
        final Gender gender = args == null ? null : (Gender) args.getSerializable(KEY_GENDER);

        // For example, a name of Sam is formatted into the personalised first line, while null or
        // empty names use the generic text.
        if (Strings.isEmpty(firstName)) {
            firstLine.setText(R.string.sns_guest_broadcast_education_first_generic);
        } else {
            firstLine.setText(firstLine.getResources().getString(R.string.sns_guest_broadcast_education_first,
                    firstName));
        }

        // Any gender other than male or female, including null, gets the neutral wording.
        if (Gender.MALE == gender) {
            secondLine.setText(R.string.sns_guest_broadcast_education_second_male);
        } else if (Gender.FEMALE == gender) {
            secondLine.setText(R.string.sns_guest_broadcast_education_second_female);
        } else {
            secondLine.setText(R.string.sns_guest_broadcast_education_second);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sns_request_to_join_button) {
            // Reuses a preset intent so its contents are kept and only the action is set.
            if (mResultIntent == null) {
                mResultIntent = new Intent();
            }
            mResultIntent.setAction(ACTION_GUEST_BROADCAST_CLICKED);
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // A dismissal not started by the button skips onClick, so the intent may still be null
        // here. An empty one then reports the close without the clicked action.
        if (mResultIntent == null) {
            mResultIntent = new Intent();
        }
        // Notifies before the base class finishes dismissing, so the target gets a RESULT_OK for
        // each dismissal.
        FragmentUtils.notifyTarget(mResultIntent, this, Activity.RESULT_OK);
        super.onDismiss(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog bottomSheetDialog = super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnShowListener(dialog -> {

        });
        return bottomSheetDialog;
    }

}
