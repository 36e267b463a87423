package com.rensavik.android.features.login_email

import com.rensavik.android.models.net.response.SessionData
import io.reactivex.Single

/**
 * The [LoginInteractorInterface] defines interface which will be needed for the email login
 */
interface LoginInteractorInterface {
  /**
   * Token defaults to an empty string, so callers without one can leave it out.
   */
  fun performLogin(id: String,
                   secret: String,
                   token: String = "",
                   provider: String): Single<SessionData>
}
