/*
 * Declares the error screen of the age sign-up flow as a binding, with typed fields for its two
 * buttons, main layout and progress bar. The static inflate methods create the view tree from the
 * layout resource and return its binding. The bind methods attach a binding to a view that already
 * exists. The overloads without a component fill in the default component from DataBindingUtil.
 */
package com.rensavik.android.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.rensavik.android.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentOnboardingAgeSignupErrorBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton gotItButton;

  @NonNull
  public final AppCompatButton learnMoreButton;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  public FragmentOnboardingAgeSignupErrorBinding(DataBindingComponent _bindingComponent,
      View _root, AppCompatButton gotItButton,
      AppCompatButton learnMoreButton, LinearLayout mainLayout,
      ContentLoadingProgressBar progressBar) {
    // Zero observable fields, so nothing here rebinds when data changes.
    super((Object) _bindingComponent, _root, 0);
    this.gotItButton = gotItButton;
    this.learnMoreButton = learnMoreButton;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
  }

    @NonNull
    public static FragmentOnboardingAgeSignupErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component; attachToRoot decides whether the new
        // tree is added to root or root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOnboardingAgeSignupErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout resource is fixed here, so this binding type always inflates the same screen.
        return ViewDataBinding.<FragmentOnboardingAgeSignupErrorBinding>inflateInternal(inflater, R.layout.fragment_onboarding_age_signup_error, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOnboardingAgeSignupErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOnboardingAgeSignupErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attach, so the returned root gets no layout
        // parameters from a container.
        return ViewDataBinding.<FragmentOnboardingAgeSignupErrorBinding>inflateInternal(inflater, R.layout.fragment_onboarding_age_signup_error, null, false, component);
    }

    public static FragmentOnboardingAgeSignupErrorBinding bind(@NonNull View view) {
        // Uses the default component; the view passed in must be the root of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOnboardingAgeSignupErrorBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_onboarding_age_signup_error; a view
        // from another layout yields a different binding type and fails here.
        return (FragmentOnboardingAgeSignupErrorBinding) bind(component, view, R.layout.fragment_onboarding_age_signup_error);
    }
}
