/*
 * Describes a confirmation dialog delivered as a notification: title, message, confirm and cancel
 * button texts and actions, plus analytics key-value pairs, each mapped from a snake_case JSON
 * key.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
class ConfirmDialogNotification(@SerializedName("title") @JvmField val title: String?,
                               @SerializedName("message") @JvmField val message: String?,
                               @SerializedName("cta_confirm_text") @JvmField val confirmText: String?,
                               @SerializedName("cta_cancel_text") @JvmField val cancelText: String?,
                               @SerializedName("cta_confirm_action") @JvmField val confirmAction: String?,
                               @SerializedName("cta_cancel_action") @JvmField val cancelAction: String?,
                               @SerializedName("analytics") @JvmField val analytics: Map<String, String>? ): PubNubNotification
