/*
 * Names the no-argument callback type used for click handlers.
 */
package com.rensavik.android.features.boost_moment

typealias ClickAction = () -> Unit
