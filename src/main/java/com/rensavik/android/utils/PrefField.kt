/*
 * Marker type shared by the preference field classes; it declares no members.
 */
package com.rensavik.android.utils

interface PrefField<T>
