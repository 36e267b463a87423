/*
 * Hosts VerificationTermsFragment as the activity's content, after injecting and applying the
 * feature theme.
 */
package io.wondrous.sns.verification.terms

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.theme.SnsFeatureTheme
import io.wondrous.sns.verification.component
import javax.inject.Inject

class VerificationTermsActivity : FragmentActivity()
{
    @Inject
    lateinit var snsTheme: SnsFeatureTheme

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Injection and theming run before super.onCreate so the theme is in place when the window
        // and any restored fragments are created.
        component().terms().inject(this)
        snsTheme.apply(this)
        super.onCreate(savedInstanceState)
        FragmentBuilder.builder(this)
            .apply {
                mFragmentManager = supportFragmentManager
                mChildFragment = VerificationTermsFragment()
                // The fixed tag identifies the terms fragment in the fragment manager, so
                // findOrAdd can look it up.
                mTag = VERIFICATION_TERMS_FRAGMENT_TAG
            }
            .findOrAdd<VerificationTermsFragment>(android.R.id.content)
    }

    companion object
    {
        private const val VERIFICATION_TERMS_FRAGMENT_TAG = "VERIFICATION_TERMS_FRAGMENT_TAG"
    }
}
