/*
 * Collects the current password and a new password typed twice, checks them, and passes the
 * current and new password to a presenter that makes the change. onCreate builds the presenter
 * with this fragment as its view. onCreateDialog inflates the three fields and adds error checks
 * that run on focus changes. onStart then replaces the OK handler once the dialog exists. Errors
 * are shown on the TextInputLayout wrappers, and the progress methods implement the View contract
 * for the presenter.
 */
package com.rensavik.android.fragments.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.rensavik.android.R;
import com.rensavik.android.commons.di.SimpleDi;
import com.rensavik.android.dialogs.HornetDialogFragment;
import com.rensavik.android.net.HornetApiClientImpl;

public class ChangePasswordDialogFragment extends HornetDialogFragment implements ChangePasswordContracts.View {

  /**
   * Kept as a field so a later dismiss, or a repeated show, can close the same instance.
   */
  private ProgressDialog progressDialog;

  private EditText currentPasswordEditText;
  private EditText password;
  private EditText passwordRepeated;
  private TextInputLayout currentPasswordLayout;
  private TextInputLayout passwordLayout;
  private TextInputLayout passwordRepeatedLayout;

  protected HornetApiClientImpl client;
  protected ChangePasswordPresenter presenter;
  /**
   * Must be set before the dialog is built to prefill both new-password fields; null or empty
   * leaves them blank.
   */
  String initialPassword;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    client = HornetApiClientImpl.Companion.getInstance(getContext());
    presenter = new ChangePasswordPresenter(
        this, SimpleDi.INSTANCE.changePasswordInteractor(getContext()),
        SimpleDi.INSTANCE.rxEventBusInteractor());
    setCancelable(true);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    ViewGroup dialogConfirmationView = (ViewGroup) LayoutInflater.from(getActivity())
        .inflate(R.layout.dialog_change_password, null);

    currentPasswordLayout = dialogConfirmationView.findViewById(R.id.currentPasswordInputLayout);
    // The EditTexts nested in each layout are cached so the listeners and the OK handler can read
    // them later.
    currentPasswordEditText = currentPasswordLayout.getEditText();
    currentPasswordEditText.setHint(R.string.current_password);

    passwordLayout = dialogConfirmationView.findViewById(R.id.password_layout);
    password = passwordLayout.getEditText();
    password.setHint(R.string.new_password);

    passwordRepeatedLayout =
        dialogConfirmationView.findViewById(R.id.password_repeated_layout);
    passwordRepeated = passwordRepeatedLayout.getEditText();
    passwordRepeated.setHint(R.string.new_password_confirmation);

    if (initialPassword != null && !initialPassword.isEmpty()) {
      password.setText(initialPassword);
      passwordRepeated.setText(initialPassword);
    }

    // Checks only when focus leaves the field, so an empty field is not flagged while the user is
    // still typing in it.
    password.setOnFocusChangeListener((v, hasFocus) -> {
      if (!hasFocus) {
        if (password.getText().toString().isEmpty()) {
          passwordLayout.setError(getString(R.string.settings_account_empty_password));
        } else {
          passwordLayout.setError(null);
        }
      }
    });

    // Unlike the listener above, this runs on both gaining and losing focus, so returning to the
    // confirmation field re-checks the match; for example, "abc" against "abd" shows the mismatch
    // error.
    passwordRepeated.setOnFocusChangeListener((v, hasFocus) -> {
      if (!password.getText().toString().equals(passwordRepeated.getText().toString())) {
        passwordRepeatedLayout.setError(
            getString(R.string.global_password_confirmation_do_not_match));
      } else {
        passwordRepeatedLayout.setError(null);
      }
    });

    // The OK listener passed here is a placeholder, because AlertDialog would otherwise close the
    // dialog on any click; onStart overrides it.
    return new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog).setTitle(
        R.string.profile_account_change_password)
        .setView(dialogConfirmationView)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // the real handler is installed in onStart()
          }
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create();
  }

  @Override public void onStart() {
    super.onStart();

    // The buttons exist only after the dialog has been shown, which super.onStart does, so this
    // lookup must follow that call.
    final AlertDialog dialog = (AlertDialog) getDialog();
    if (dialog != null) {
      // replaces the default handler so the dialog stays open while the input is invalid
      Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
      positiveButton.setOnClickListener(v -> {

        String currentPassword = currentPasswordEditText.getText().toString();
        String newPassword = password.getText().toString();
        String confirmationPassword = passwordRepeated.getText().toString();

        // Checks run in order and stop at the first failure, leaving the dialog open with one new
        // error per click.
        if (currentPassword.isEmpty()) {
          currentPasswordLayout.setError(getString(R.string.settings_account_empty_password));
          return;
        }
        if (newPassword.isEmpty()) {
          passwordLayout.setError(getString(R.string.settings_account_empty_password));
          return;
        } else {
          // Both errors are cleared only once both fields are non-empty, so an earlier error on
          // the new-password field stays while the current password is still empty.
          currentPasswordLayout.setError(null);
          passwordLayout.setError(null);
        }

        if (!newPassword.equals(confirmationPassword)) {
          passwordRepeatedLayout.setError(
              getString(R.string.global_password_confirmation_do_not_match));
          return;
        } else {
          passwordRepeatedLayout.setError(null);
        }
        // The input dialog closes before the change request starts, so any progress shown
        // afterward replaces it.
        dialog.dismiss();
        presenter.changePassword(currentPassword, newPassword);
      });
    }
  }

  @Override public void showProgressDialog() {
    // Closes any earlier progress dialog first so repeated calls never stack two.
    dismissProgressDialog();

    progressDialog = new ProgressDialog(getActivity());
    progressDialog.setTitle(R.string.profile_account_change_password);
    progressDialog.setMessage(getString(R.string.global_saving));
    progressDialog.setIndeterminate(true);
    // Back presses cannot hide it while saving; it stays until dismissProgressDialog runs.
    progressDialog.setCancelable(false);
    progressDialog.show();
  }

  @Override public void dismissProgressDialog() {
    // Does nothing when no progress dialog was created or it is already hidden.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }
}
