package com.rensavik.android.discover.guys.profile.edit

import com.rensavik.android.commons.isSmsVerification
import com.rensavik.android.utils.ApiErrorUtil

// Error handler: variant 0 lets the API error handling run first, any other variant only skips SMS verification errors.
class ProfileInteractorExternalSyntheticLambda0(private val onFailure: () -> Unit, private val classId: Int) :
    (Any) -> Any {
    override fun invoke(obj: Any): Any {
        when (classId) {
            0 -> {
                // Variant 0 casts to Exception, so a plain Throwable here throws.
                val e = obj as Exception
                if (!ApiErrorUtil.handleApiError(e, null) && !e.isSmsVerification()) {
                    onFailure()
                }
                return Unit
            }

            else -> {
                // Any other classId casts to Throwable; a non-Throwable argument throws
                // ClassCastException.
                val e = obj as Throwable
                if (!e.isSmsVerification()) {
                    onFailure()
                }
                return Unit
            }
        }
    }
}
