/*
 * Reads the path of the launching intent's hierarchical data URI, sends "/live/feed" to the live
 * screen through SnsAppSpecifics, and finishes itself whatever the path, including when there is
 * none.
 */
package io.wondrous.sns.nav

import android.app.Activity
import android.os.Bundle
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.di.Injector
import javax.inject.Inject
import sns.experimental.SnsInternal

@SnsInternal
class SnsCoreNavActivity : Activity() {

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.get(this).inject(this)
        super.onCreate(savedInstanceState)

        intent.data?.takeIf { it.isHierarchical }?.encodedPath?.let { path ->

            when (path) {

                "/live/feed" -> appSpecifics.navigateToLive(this)
            }
        }

        finish()
    }
}
