/*
 * Base presenter that wraps a context and an API client and logs each lifecycle callback by class
 * name. Unless the class carries DoesNotRequireSession, create, start and resume first call the
 * client's matching kernel hook and then check for a session. When an activity context has no
 * session, that check starts the splash screen with clear-top and new-task flags and finishes the
 * activity. Rx subscriptions gathered in compositeDisposable are dropped when the view is
 * destroyed, and activity results are passed on to handleActivityResult.
 */
package com.rensavik.android.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.reactivex.AppObservable
import io.reactivex.disposables.CompositeDisposable

/**
 * Lifecycle bound presenters + ActivityResultHandler
 * Allows to have separate presenters that use a specific context, e.g activity that owns the presenter.
 * But also it allows to react on lifecycle events for more complex calculations, which later relied on UI (if implemented)
 *
 */
abstract class LifecycleBoundPresenter(
    open val context: Context,
    val client: HornetApiClient
) : ContextWrapper(context), ActivityResultHandler {
    /**
     * Cleared, not disposed, in onDestroyView, so it still takes new subscriptions when the view
     * is created again.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Read once at construction from the runtime class, so a subclass annotated
     * DoesNotRequireSession skips both the kernel calls and the session checks.
     */
    private val isSessionRequired = javaClass.getAnnotation(DoesNotRequireSession::class.java) == null

    open fun onCreate(savedInstanceState: Bundle?) {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onCreate()")

        if (isSessionRequired) {
            client.onCreateKernels()

            ensureSessionExists()
        }
    }

    /**
     * Gives false when the session, its account or its premium is null.
     */
    fun isPremiumActive() = client.sessionKernel.session?.account?.premium?.isActive ?: false

    open fun onStart() {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onStart()")

        if (isSessionRequired) {
            client.onStartKernels()

            ensureSessionExists()
        }
    }

    open fun onResume() {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onResume()")

        if (isSessionRequired) {
            client.onResumeKernels()

            ensureSessionExists()
        }
    }

    open fun onPause() {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onPause()")
    }

    open fun onStop() {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onStop()")
    }

    open fun onViewCreated() {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onViewCreated()")
    }

    open fun onDestroyView() {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onDestroyView()")

        compositeDisposable.clear()
    }

    open fun onDestroy() {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onDestroy()")
    }

    open fun onSaveInstanceState(outState: Bundle) {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onSaveInstanceState()")
    }

    open fun onRestoreInstanceState(savedInstanceState: Bundle) {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onRestoreInstanceState()")
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onActivityResult($requestCode, $resultCode, $data)")

        return handleActivityResult(requestCode, resultCode, data)
    }

    open fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        Crashlytics.log(3, "HornetApp", "${javaClass.simpleName}.onRequestPermissionsResult($requestCode, ...)")

        //mark as not handled
        return false
    }

    private fun ensureSessionExists() {
        ensureSessionExists(context, client)
    }

    companion object {
        /**
         * Returns true when the context isn't an activity or a session is available, and false
         * otherwise, even when the validator rejects the activity and nothing is started.
         */
        fun ensureSessionExists(context: Context, client: HornetApiClient): Boolean {
            if (
                context is Activity
                && !client.isSessionAvailable
            ) {
                // Only an activity that passes the validator is sent to the splash screen and
                // finished.
                if (AppObservable.ACTIVITY_VALIDATOR.test(context)) {
                    Crashlytics.log(4, "HornetApp", "Session was not available, going to splash screen")

                    context.startActivity(
                        SplashActivity.buildIntent(context)
                            .addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                            )
                    )

                    // Finishing the activity after starting the splash screen stops the user from
                    // going back to a screen that has no session.
                    context.finish()
                }
                return false
            }
            return true
        }
    }
}
