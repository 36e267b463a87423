/*
 * Shows a dialog with a transparent window background and a custom layout whose header and body
 * text come from live configuration. The fragment is injected on attach and applies its theme
 * before the base dialog is created. It inflates its layout in onCreateView. Once the view exists,
 * it subscribes to the config stream and writes each emitted title and body into the two text
 * views.
 */
package io.wondrous.sns.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.di.Injector;
import io.wondrous.sns.fragment.SnsDialogFragment;
import io.wondrous.sns.util.SnsTheme;

import javax.inject.Inject;

import sns.core.R;

public class InappropriateDescriptionDialogFragment extends SnsDialogFragment {

    /**
     * Set by injection in onAttach; onViewCreated reads it, so injection must have run first.
     */
    @Inject
    public ConfigRepository mConfigRepository;

    /**
     * Both views are assigned in onViewCreated and then written by the config subscription on the
     * main thread.
     */
    public TextView mHeaderTextView;
    public TextView mBodyTextView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Injection runs after super.onAttach and uses the fragment's context.
        Injector.get(getContext()).inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme is applied before super.onCreateDialog so the base dialog is built with it.
        SnsTheme.apply(getContext());
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /**
     * The layout is inflated with attachToRoot set to false, and the view is returned for the
     * dialog fragment to place.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sns_inappropriate_description_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mHeaderTextView = view.findViewById(R.id.sns_inappropriate_description_title);
        mBodyTextView = view.findViewById(R.id.sns_inappropriate_description_message);

        // The dismiss view closes the dialog directly and reports no result.
        view.findViewById(R.id.sns_inappropriate_description_dismiss).setOnClickListener(v -> dismiss());

        // Config is fetched on the io scheduler and applied on the main thread, and the
        // subscription is handed to addDisposable. Each emission overwrites both texts, so later
        // config updates replace earlier ones.
        addDisposable(mConfigRepository.getLiveConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    mHeaderTextView.setText(config.getInappropriateDescriptionTitle());
                    mBodyTextView.setText(config.getInappropriateDescriptionBody());
                }));
    }
}
