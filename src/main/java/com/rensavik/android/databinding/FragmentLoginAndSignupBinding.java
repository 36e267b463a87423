/*
 * Typed view references for a login and sign-up screen: a back button, a logo, header and
 * subheader texts, three login buttons and a footer text. The fields are final and set once from
 * the constructor. The base is told there are no observed fields, so nothing here is bound to
 * data.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLoginAndSignupBinding extends ViewDataBinding {
    
    @NonNull
    public final ImageView buttonBack;
    
    @NonNull
    public final AppCompatButton buttonEmailLogin;
    
    @NonNull
    public final AppCompatButton buttonFacebookLogin;
    
    @NonNull
    public final AppCompatButton buttonGoogleLogin;
    
    @NonNull
    public final TextView footerTextView;
    
    @NonNull
    public final TextView headerTextView;
    
    @NonNull
    public final AppCompatImageView logo;
    
    @NonNull
    public final TextView subHeaderTextView;
    
    /**
     * Parameters are in alphabetical field order, not layout order, so a subclass must map its
     * lookup slots to them by name.
     */
    public FragmentLoginAndSignupBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView buttonBack, AppCompatButton buttonEmailLogin, AppCompatButton buttonFacebookLogin, AppCompatButton buttonGoogleLogin, TextView footerTextView, TextView headerTextView, AppCompatImageView logo, TextView subHeaderTextView) {
        super((Object) _bindingComponent, _root, 0);
        this.buttonBack = buttonBack;
        this.buttonEmailLogin = buttonEmailLogin;
        this.buttonFacebookLogin = buttonFacebookLogin;
        this.buttonGoogleLogin = buttonGoogleLogin;
        this.footerTextView = footerTextView;
        this.headerTextView = headerTextView;
        this.logo = logo;
        this.subHeaderTextView = subHeaderTextView;
    }
    
    
}
