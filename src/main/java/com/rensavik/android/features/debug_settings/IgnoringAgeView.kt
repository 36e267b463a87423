/*
 * Stub AgeView whose age always reads null and silently ignores writes.
 */
package com.rensavik.android.features.debug_settings

import com.rensavik.android.discover.guys.profile.edit.attributes.AgeView

class IgnoringAgeView : AgeView {
    override var age: String?
        get() = null
        set(value) { }
}
