/*
 * One privacy option: its value, title, description and allowed flag.
 */
package com.rensavik.android.models.net.video

class UserVideoPrivacy(val value: String, val title: String, val description: String, val allowed : Boolean)
