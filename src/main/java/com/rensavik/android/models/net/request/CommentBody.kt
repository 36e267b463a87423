/*
 * Base comment payload pairing a type tag with body text; subclasses fix the type.
 */
package com.rensavik.android.models.net.request

abstract class CommentBody(
        @JvmField
        val type: String,
        @JvmField
        val body: String
)
