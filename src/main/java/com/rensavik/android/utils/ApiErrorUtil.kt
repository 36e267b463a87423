/*
 * Turns HTTP failures from the API into app reactions. Only 4xx HttpExceptions are handled. Some
 * codes go back to the caller. 401 shows a session-expired prompt that restarts the app, 444 runs
 * a reCAPTCHA check and replays the waiting requests, 446 opens an SMS verification dialog and 461
 * stores a server timestamp offset before retrying. Other codes show the server's message in a
 * dialog. Every dialog is built on the context last given to provideActiveContext, which must be
 * called before the dialog overloads fall back to their lateinit default button text. The object
 * also starts the device fraud check through the API client.
 */
package com.rensavik.android.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.facebook.login.LoginManager
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.rensavik.android.R
import com.rensavik.android.features.sms_verification.SmsVerificationDialogView
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.kernels.FraudCheckCallback
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.lanrovia.FraudEngine.MobileTracker
import com.rensavik.android.utils.helpers.isValid
import com.google.gson.JsonParseException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.lang.ref.WeakReference
import retrofit2.HttpException

object ApiErrorUtil {

   /**
    * Set only by provideActiveContext and held weakly, so a finished screen can be collected; once
    * it is gone the dialog overloads return false.
    */
   private var activeContext: WeakReference<Context>? = null
   /**
    * Kept so that a new 446 answer can close the SMS dialog still on screen before it opens
    * another.
    */
   private var smsVerificationDialogViewReference: WeakReference<SmsVerificationDialogView>? = null

   //region Captcha
   private val compositeDisposable = CompositeDisposable()
   /**
    * Retry actions of the requests waiting on one captcha. The list is cleared each time a new
    * captcha is shown, and every action runs once verification succeeds.
    */
   private var retryCallbackList = mutableListOf<() -> Unit>()
   /**
    * Time in milliseconds of the last captcha shown; the starting value of 0 lets the first one
    * through.
    */
   private var lastCaptcha: Long = 0L

   /**
    * Throws when no context was provided or it was collected, and when it is not an Activity; only
    * the captcha path reads it.
    */
   private val activity: Activity
      get() = activeContext?.get()!! as Activity
   //endregion

   /** Whether a 401 answer shows the "session expired" dialog (and then restarts the app). */
   var shouldHandleSessionExpired: Boolean = true

   /**
    * Filled from the platform's OK and Cancel strings in provideActiveContext; reading them before
    * that call throws.
    */
   private lateinit var defaultNegativeText: String
   private lateinit var defaultPositiveText: String
   /**
    * Empty default button actions, so a button only closes the dialog.
    */
   private val positiveStub = {}
   private val negativeStub = {}

   class PhoneNumberError(val phone_number: List<String>)
   class PhoneNumberErrorResponse(val errors: PhoneNumberError)

   /**
    * Shape of the JSON error body: message becomes the dialog text and header becomes its title.
    */
   open class ApiError(var message: String?, var header: String?)
   /**
    * Body of a 461 answer, whose t becomes the timestamp offset.
    */
   class ApiTimestampError(message: String?, header: String?, val t: Long?) : ApiError(message, header)

   fun handleApiError(e: Throwable): Boolean {
      return handleApiError(e, null)
   }

   /**
    * Returns true when the error was dealt with here and false when the caller should react
    * itself. Non-HTTP errors and codes outside 400 to 499 always give false.
    */
   fun handleApiError(e: Throwable, retryCallback: (() -> Unit)?): Boolean {
      if (e is HttpException && e.code() in 400 until 500) {
         when (e.code()) {
            // For 402, 403 and 445, nothing is shown and the error goes straight back to the
            // caller.
            402, 403,
            445 -> {
               return false /* not handled here, pass to UI */
            }
            401  /* unauthorised */ -> {
               // With the flag off, a 401 goes back to the caller untouched.
               if (!shouldHandleSessionExpired) return false
               activeContext?.get()?.getString(R.string.session_expired)?.let {
                  val positiveText = activeContext?.get()?.getString(R.string.ok) ?: "Ok"
                  showApiErrorDialog(null, it, positiveText,
                     {
                        val activity = activeContext?.get() as? Activity
                        if (activity != null) {
                           val prefs = PrefsDecorator(activity)
                           if (prefs.providerType().get() == "Facebook") {
                              // Sign out of Facebook as well
                              LoginManager.getInstance().logOut()
                           }

                           AppUtils.restartApp(activity, prefs.getSharedPreferences())
                        }
                     })
               }
               // Counts as handled even when no context was stored and so no dialog appeared.
               return true
            }
            431 -> {
               return false
            }
            // Example: a 444 at 0 ms clears the list, shows the captcha and adds retry A. A second
            // 444 at 3000 ms skips the captcha, since 3000 is not over 5000, and adds B. Once the
            // token is verified, A and B both run.
            444 /* googleSafetyNetCaptchaCheck */ -> {
               // Retrigger the original request after successful verification
               showCaptcha({ captcha ->
                  compositeDisposable += HornetApiClientImpl.getInstance(activity).verifyCaptcha(captcha!!)
                     .subscribeBy(
                        onError = { showApiErrorDialog(null, "Captcha failed") },
                        onComplete = {
                           retryCallbackList.forEach { callback ->
                              callback()
                           }
                        }
                     )
               },
                  { showApiErrorDialog(null, "Captcha failed") })
               // Added after showCaptcha, so the clear inside it cannot drop this request's retry.
               // A request with no retry adds an empty action.
               retryCallbackList.add(retryCallback ?: {})
               return true
            }
            460,
            429 -> {
               // Shows the server's message; the result tells whether a dialog appeared.
               return showApiErrorDialog(e)
            }
            // Returns true on both branches, even when only the fallback dialog could be tried.
            446 -> {
               // Show the SMS verification dialog when an activity is available
               return if (activeContext?.get() is Activity) {
                  smsVerificationDialogViewReference?.get()?.dismissDialog()
                  val smsDialogView = (activeContext?.get() as? Activity)?.let {
                     // The dialog's callback replays the request, if a retry was given.
                     SmsVerificationDialogView(it, { retryCallback?.invoke() })
                  }
                  smsDialogView?.showDialog()
                  smsVerificationDialogViewReference = WeakReference(smsDialogView)
                  true
               } else {
                  showApiErrorDialog(e)
                  true
               }
            }
            461 /* Wrong timestamp */ -> {
               // A missing or unparseable body gives a null error, so the offset falls back to 0.
               val timestampError = e.response()?.errorBody()?.string()?.let {
                  try {
                     JsonUtils.getFullFeaturedGsonInstance().fromJson<ApiTimestampError>(it, ApiTimestampError::class.java)
                  } catch (ex: JsonParseException) {
                     null
                  }
               }
               KeyUtil.setTimestampOffset(timestampError?.t ?: 0L, activeContext?.get())

               // retry call with updated timestamp
               return if (retryCallback != null) {
                  // With a retry, the request runs again at once using the new offset, and no
                  // dialog is shown.
                  retryCallback()
                  true
               } else {
                  showApiErrorDialog(timestampError?.header, timestampError?.message)
                  false
               }
            }
            else -> {
               // Unlisted 4xx codes show the body's message but still report false, so the caller
               // reacts too.
               showApiErrorDialog(e)
               return false
            }
         }
      } else {
         return false
      }
   }

   /**
    * Parses the error body as ApiError and shows it. Returns false when the body is missing or not
    * JSON, when both header and message are null, or when no context was ever provided.
    */
   fun showApiErrorDialog(error: HttpException,
                          positiveButtonText: String = defaultPositiveText,
                          positiveCallback: () -> Unit = positiveStub,
                          negativeButtonText: String? = null,
                          negativeCallback: () -> Unit = negativeStub): Boolean {

      val errorResponseBody = error.response()?.errorBody()?.string()

      if (errorResponseBody != null) {
         var errorBody = try {
            JsonUtils.getFullFeaturedGsonInstance().fromJson(errorResponseBody, ApiError::class.java)
         } catch (ex: JsonParseException) {
            null
         }

         // Checks only the reference; the overload below also rejects a collected context.
         if (errorBody != null && (errorBody.message != null || errorBody.header != null) && activeContext != null) {
            return showApiErrorDialog(errorBody.header, errorBody.message, positiveButtonText, positiveCallback,
               negativeButtonText, negativeCallback)
         }
      }

      return false
   }

   /**
    * Shows an AlertDialog in the app's dialog theme on the stored context and returns true.
    * Returns false when that context is gone, or when it is an Activity that fails isValid.
    */
   fun showApiErrorDialog(title: String?,
                          message: String?,
                          positiveButtonText: String? = defaultPositiveText,
                          positiveCallback: () -> Unit = positiveStub,
                          negativeButtonText: String? = null,
                          negativeCallback: () -> Unit = negativeStub): Boolean {

      val activeContext = activeContext?.get()

      if (activeContext is Activity && !activeContext.isValid()
         || activeContext == null) {
         return false
      }

      val builder = AlertDialog.Builder(activeContext, R.style.AppTheme_HornetAlertDialog)
      // A null or empty title or message is left out rather than shown blank.
      if (!title.isNullOrEmpty()) {
         builder.setTitle(title)
      }
      if (!message.isNullOrEmpty()) {
         builder.setMessage(message)
      }

      // A null button text leaves that button out, so passing null for both texts gives a dialog
      // with no buttons.
      positiveButtonText?.let {
         builder.setPositiveButton(positiveButtonText) { dialog, _ -> positiveCallback() }
      }

      negativeButtonText?.let {
         builder.setNegativeButton(negativeButtonText) { dialog, _ -> negativeCallback() }
      }

      builder.create().show()

      return true
   }

   /**
    * Verification starts only when more than 5000 ms have passed since the last captcha; inside
    * that window the call does nothing and neither callback runs.
    */
   private fun showCaptcha(successCallback: (String?) -> Unit, failureCallBack: (Throwable) -> Unit) {
      val timeStamp = System.currentTimeMillis()
      // Don't show the captcha again within five seconds
      if (timeStamp - lastCaptcha > 5000) {
         retryCallbackList.clear()
         lastCaptcha = timeStamp
         // The listeners are bound to the activity, so they are dropped if it stops before the
         // answer arrives.
         SafetyNet.getClient(activity)
            .verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener(activity, OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse> { response ->
               successCallback(response.tokenResult)
            })
            .addOnFailureListener(activity, OnFailureListener { e ->
               failureCallBack(e)
            })
      }
   }

   /**
    * Runs the device fraud check: the tracker collects the device data, [FraudCheckCallback] sends
    * it (Base64) to the API's fraud check with [inProgress], and the answer arrives on the main
    * thread. Failures give [onError] the HTTP code (null when there was none) and the message.
    */
   fun performFraudCheck(
      inProgress: Boolean,
      onCompleted: () -> Unit,
      onError: (errorCode: Int?, errorMessage: String?) -> Unit,
      client: HornetApiClient? = SimpleDi.client(),
   ) {
      // Falls back to the client's own context when none was provided or the provided one was
      // collected.
      val context = activeContext?.get() ?: (client as? HornetApiClientImpl)?.context
      if (client == null || context == null) {
         onError(null, "Fraud check not run: no API client or context")
         return
      }
      MobileTracker.performFraudCheck(
         context,
         FraudCheckCallback(
            onFailure = { e -> onError((e as? HttpException)?.code(), e.message) },
            client = client,
            doInForground = !inProgress,
            onSuccess = onCompleted
         )
      )
   }

   /**
    * Call this from each screen that should host dialogs; the latest call replaces the previous
    * context.
    */
   fun provideActiveContext(context: Context) {
      ApiErrorUtil.activeContext = WeakReference(context)
      defaultPositiveText = context.getString(android.R.string.ok)
      defaultNegativeText = context.getString(android.R.string.cancel)
   }
}
