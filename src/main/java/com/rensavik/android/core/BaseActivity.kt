/*
 * Base activity that sets its content view from a Layout annotation, logs each resume to
 * Crashlytics, and passes new intents on to its router.
 */
package com.rensavik.android.core

import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.reactivex.AppObservable
import com.rensavik.android.routing.RouterProvider

abstract class BaseActivity : AppCompatActivity() {

    /**
     * The tag fragments are added under: the fragment's class name, so each screen type has one
     * tag (the same rule as BaseRouter's).
     */
    protected fun Fragment.generateFragmentTag(): String = javaClass.canonicalName ?: javaClass.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is applied only when the activity validator accepts this activity, and
        // without a Layout annotation no content view is set.
        if (AppObservable.ACTIVITY_VALIDATOR.test(this)) {
            val layout = javaClass.getAnnotation(Layout::class.java)
            layout?.let {
                setContentView(layout.layoutId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Crashlytics.log(Log.ERROR, "HornetApp", "c-ix-e ${javaClass.canonicalName}")
        Crashlytics.log("c-ix ${javaClass.canonicalName}")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the new one, and routers
        // also receive it as a deferred intent.
        setIntent(intent)
        if(this is RouterProvider) {
            router.deferredIntent = intent
        }
    }
}
