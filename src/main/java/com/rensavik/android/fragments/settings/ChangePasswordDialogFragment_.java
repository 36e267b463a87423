package com.rensavik.android.fragments.settings;

import android.os.Bundle;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * AndroidAnnotations subclass of ChangePasswordDialogFragment: reads the initialPassword argument
 * before the dialog is created. Build it through builder() so the argument uses the key below.
 */
public final class ChangePasswordDialogFragment_ extends ChangePasswordDialogFragment {

    public static final String INITIAL_PASSWORD_ARG = "initialPassword";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectFragmentArguments_();
        super.onCreate(savedInstanceState);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // A missing key keeps the field at null, which leaves both password fields empty.
            if (args_.containsKey(INITIAL_PASSWORD_ARG)) {
                initialPassword = args_.getString(INITIAL_PASSWORD_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChangePasswordDialogFragment> {

        @Override
        public ChangePasswordDialogFragment build() {
            ChangePasswordDialogFragment_ fragment_ = new ChangePasswordDialogFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ initialPassword(String initialPassword) {
            args.putString(INITIAL_PASSWORD_ARG, initialPassword);
            return this;
        }
    }
}
