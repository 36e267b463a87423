/*
 * Checks EmailValidator through its interface with a bare Application: one ordinary address
 * passes, while whitespace only, an address with nothing after the at sign, and one with no at
 * sign all fail.
 */
package com.rensavik.android.features.email_validator

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmailValidatorTest {

    private val validator: EmailValidatorInterface = EmailValidator()

    @Test
    fun acceptsAnAddressAndRejectsBlankOrMalformedInput() {
        assertTrue(validator.isValid("someone@example.com"))
        // An all-space string has to fail as well as an empty one.
        assertFalse(validator.isValid("   "))
        assertFalse(validator.isValid("someone@"))
        assertFalse(validator.isValid("no-at-sign.example.com"))
    }
}
