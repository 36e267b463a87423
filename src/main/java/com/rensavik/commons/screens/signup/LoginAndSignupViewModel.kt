/*
 * Abstract view model base for login and sign-up screens, generic over session type, extending the
 * session view model.
 */
package com.rensavik.commons.screens.signup

import android.app.Application
import com.rensavik.commons.base.viewmodel.HornetSessionViewModel
import com.rensavik.commons.net.models.Session

@Suppress("LeakingThis")
abstract class LoginAndSignupViewModel<SessionType : Session> (app: Application) : HornetSessionViewModel<SessionType>(app)
