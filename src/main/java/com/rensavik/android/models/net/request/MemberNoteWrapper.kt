/*
 * Nests a MemberNote under the note key of the request body.
 */
package com.rensavik.android.models.net.request

class MemberNoteWrapper(
        val note: MemberNote
)
