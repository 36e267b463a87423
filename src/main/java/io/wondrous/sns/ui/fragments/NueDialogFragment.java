/*
 * Shows a themed dialog built from arguments: message strings, a title, an icon and a button
 * label. If the arguments are missing or incomplete, the dialog is dismissed at once and returned
 * without content. Otherwise each message is inflated into the text container, the button
 * dismisses the dialog, and a preference flag is set to true. Calling dismiss() reports RESULT_OK
 * to the target fragment, or to the parent fragment when there is no target.
 */
package io.wondrous.sns.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import io.wondrous.sns.fragment.SnsDialogFragment;
import io.wondrous.sns.theme.ContextKt;
import io.wondrous.sns.util.SnsTheme;

import sns.core.R;

public class NueDialogFragment extends SnsDialogFragment {
    @Override
    public void dismiss() {
        // The target fragment takes priority over the parent, and with neither nothing is
        // notified. The result carries RESULT_OK, null data and the target request code.
        Fragment target = getTargetFragment() == null ? getParentFragment() : getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
        super.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        Context themedContext = SnsTheme.create(getActivity());
        // Resolves snsNueDialogTheme against the activity, with Sns_DefaultNueDialogStyle passed
        // as the default.
        int theme = ContextKt.resolveAttribute(R.attr.snsNueDialogTheme, R.style.Sns_DefaultNueDialogStyle, requireActivity());

        AppCompatDialog dialog = new AppCompatDialog(themedContext, theme);

        // The layout is set before the argument checks, so every returned dialog has its content
        // view, including those from the early returns.
        dialog.setContentView(R.layout.sns_fragment_nue_dialog);

        if (arguments == null) {
            // A dialog must still be returned, so the bare one is returned after dismissal is
            // requested. dismissAllowingStateLoss does not go through the overridden dismiss, so
            // no target is notified.
            dismissAllowingStateLoss();
            return dialog;
        }

        String[] messages = arguments.getStringArray(MESSAGES);
        // -1 marks a missing int argument.
        int title = arguments.getInt(TITLE, -1);
        int icon = arguments.getInt(ICON_RESOURCE, -1);
        int buttonStringRes = arguments.getInt(BUTTON_TEXT, -1);

        // All four values are required. For example, messages {"Hi"} with no TITLE reads title as
        // -1, and the dialog is dismissed without content.
        if (messages == null || messages.length == 0 || title == -1 || icon == -1 || buttonStringRes == -1) {
            dismissAllowingStateLoss();
            return dialog;
        }

        LayoutInflater inflater = LayoutInflater.from(themedContext);
        LinearLayout textContainer = dialog.findViewById(R.id.sns_nue_dialog_text_container);

        // Each message view is inserted at index i, which keeps the array order and places the
        // messages ahead of any children the container layout already has.
        for (int i = 0; i < messages.length; ++i) {
            View view = inflater.inflate(R.layout.sns_nue_message, textContainer, false);
            ((TextView) view.findViewById(R.id.sns_nue_message_tv)).setText(messages[i]);
            textContainer.addView(view, i);
        }

        ((ImageView) dialog.findViewById(R.id.sns_nue_dialog_icon)).setImageResource(icon);
        ((TextView) dialog.findViewById(R.id.sns_nue_dialog_title)).setText(title);
        Button button = dialog.findViewById(R.id.sns_nue_dialog_button);
        button.setText(buttonStringRes);

        button.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the overridden dismiss, so the target fragment receives RESULT_OK.
                    dismiss();
                }
            }
        );

        // Without PREFERENCE_KEY the class simple name is used, for example "NueDialogFragment",
        // so a subclass gets its own key. The flag is set as soon as the dialog is built.
        String sharedPrefsKey = arguments.getString(PREFERENCE_KEY, getClass().getSimpleName());
        PreferenceManager.getDefaultSharedPreferences(getContext())
            .edit()
            .putBoolean(sharedPrefsKey, true)
            .apply();

        return dialog;
    }

    /**
     * MESSAGES holds a String array, while TITLE, ICON_RESOURCE and BUTTON_TEXT hold resource ids;
     * each key is the class simple name plus a suffix.
     */
    public static final String MESSAGES = NueDialogFragment.class.getSimpleName() + ".MESSAGES";
    public static final String TITLE = NueDialogFragment.class.getSimpleName() + ".TITLE";
    public static final String ICON_RESOURCE = NueDialogFragment.class.getSimpleName() + ".ICON_RESOURCE";
    public static final String BUTTON_TEXT = NueDialogFragment.class.getSimpleName() + ".BUTTON_TEXT";
    public static final String PREFERENCE_KEY = NueDialogFragment.class.getSimpleName() + ".PREFERENCE_KEY";
}
