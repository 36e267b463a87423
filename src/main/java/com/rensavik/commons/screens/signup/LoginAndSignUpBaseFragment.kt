/*
 * Generic base fragment for login and sign-up screens, tied to their view model family; passes the
 * layout and null upward.
 */
package com.rensavik.commons.screens.signup

import androidx.databinding.ViewDataBinding
import com.rensavik.commons.base.fragment.HornetViewModelFragment

@Suppress("LeakingThis")
abstract class LoginAndSignUpBaseFragment<ViewModelType : LoginAndSignupViewModel<*>, BindingType : ViewDataBinding>
    (layout: Int) : HornetViewModelFragment<ViewModelType, BindingType>(layout, null)
