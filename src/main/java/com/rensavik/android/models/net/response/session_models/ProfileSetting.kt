/*
 * Carries one profile setting: its key, its category and a data value of any type, which may be
 * null.
 */
package com.rensavik.android.models.net.response.session_models

class ProfileSetting(val key: String, val category: String, val data: Any?)
