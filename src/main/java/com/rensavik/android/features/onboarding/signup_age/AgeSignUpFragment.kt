/*
 * Hosts the onboarding age step. It builds an AgeSignUpPresenter in onCreate, wires the back,
 * skip, age-field and Continue controls to it, and carries out the presenter's View callbacks on
 * the layout. Tapping the age field opens the NewEditAgeHelper dialog. Every text change is fed
 * back to presenter.validateAge, so the Continue button tracks the current value. The helper is
 * created after the presenter, and both are released in onDestroy. The callbacks look views up on
 * each call and do nothing when there is no view.
 */
package com.rensavik.android.features.onboarding.signup_age

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.rensavik.android.R
import com.rensavik.android.commons.components.ProgressButton
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.discover.guys.profile.edit.attributes.AgeView
import com.rensavik.android.discover.guys.profile.edit.attributes.NewEditAgeHelper
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.features.onboarding.getSplashActivity
import com.rensavik.android.features.onboarding.setAsClickableReadOnly
import com.rensavik.android.routing.BaseRouter

class AgeSignUpFragment : BaseFragment(R.layout.fragment_onboarding_age_signup), AgeSignUpContracts.View, AgeView {
    
    var presenter: AgeSignUpPresenter? = null
    var editAgeHelper: NewEditAgeHelper? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is built only when an activity is attached here; every later call goes
        // through presenter?. and is skipped if it was never built.
        activity?.let {
            SimpleDi.horneClient(it)
            val authInteractor = SimpleDi.updateProfileInteractor(it)
            val profile = SimpleDi.profile(it)
            // An anonymous BaseRouter subclass serves as the Router, and this fragment serves as
            // the View.
            presenter = AgeSignUpPresenter(this, object : BaseRouter(it) {}, authInteractor, profile)
        }
    }
    
    /**
     * The presenter is torn down first, which detaches this view from it before the age helper is
     * released.
     */
    override fun onDestroy() {
        presenter?.onDestroy()
        presenter = null
        
        editAgeHelper?.onDestroy()
        editAgeHelper = null
        
        super.onDestroy()
    }
    
  
    
    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.buttonBack).setOnClickListener {
            it.clickAnim()
            presenter?.onBackClicked()
        }
        view.findViewById<TextView>(R.id.skipTextView).setOnClickListener {
            it.clickAnim()
            presenter?.onSkipClicked()
        }
        // The click listener installed here reads editAgeHelper only when tapped, so it sees the
        // helper created a few lines below.
        configureAgeEditText()
    
        view.findViewById<ProgressButton>(R.id.continueButton).setButtonClickListener {
            presenter?.onContinueClicked()
        }
        // Sets the initial Continue state from whatever the field holds now; for example, empty
        // text fails validation and disables the button.
        presenter?.validateAge(age.orEmpty())
        // The helper receives this fragment as its AgeView along with the presenter, which is null
        // if onCreate found no activity.
        editAgeHelper = NewEditAgeHelper(this, presenter)
        
        
        configureGreetings()
    }
    
    private fun configureGreetings() {
        view?.let{
            // The header becomes the string-resource prefix plus the member's name when the
            // profile has one, as built by the presenter.
            it.findViewById<TextView>(R.id.headerTextView).text = presenter?.getGreetings(getString(R.string.signup_age_header))
        }
    }
    
    private fun configureAgeEditText() {
        view?.findViewById<EditText>(R.id.ageEditText)
                ?.setAsClickableReadOnly()
                ?.setOnClickListener {
                    // Tapping the field opens the helper's dialog against the current activity.
                    editAgeHelper?.showDialog(activity)
                }
        
        view?.findViewById<EditText>(R.id.ageEditText)?.addTextChangedListener(object : TextWatcher {
            // Runs on every change, including one made through the age setter, so Continue is
            // re-enabled or disabled each time.
            override fun afterTextChanged(s: Editable?) { presenter?.validateAge(age.orEmpty()) }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
    override fun showProgress() {
        view?.findViewById<ProgressButton>(R.id.continueButton)?.showProgress()
    }
    
    override fun hideProgress() {
        view?.findViewById<ProgressButton>(R.id.continueButton)?.hideProgress()
    }
    
    override fun navigateBack() {
        activity?.onBackPressed()
    }
    
    override fun enableContinue() {
        view?.findViewById<ProgressButton>(R.id.continueButton)?.enableButton()
    }
    
    override fun disableContinue() {
        view?.findViewById<ProgressButton>(R.id.continueButton)?.disableButton()
    }
    
    override fun navigateToNextScreen() {
        // Both Skip and a successful save end here, moving on to the photo rules step through the
        // splash activity.
        getSplashActivity()?.navigateToPhotoRulesFragment()
    }
    
    override fun showGenericError() {
        getSplashActivity()?.showGenericErrorDialog()
    }
    
    /**
     * AgeView property backed by the EditText; the getter returns the field's text as a string,
     * and the setter's write triggers the text watcher above.
     */
    override var age: String?
        get() = view?.findViewById<EditText>(R.id.ageEditText)?.text.toString()
        set(value) {
            view?.findViewById<EditText>(R.id.ageEditText)?.setText(value)
        }
    
    companion object {
        fun build(): AgeSignUpFragment = AgeSignUpFragment()
    }
}
