package com.rensavik.android.features.profile.boost

// Ignores the error; the caller resumes the continuation with a failure itself.
internal object BoostProfileErrorHandler : (Throwable) -> Unit {
  /**
   * Empty body, so the error details from handleError go nowhere.
   */
  override fun invoke(throwable: Throwable) {

  }

}
