package com.rensavik.android.commons.extensions

import androidx.compose.ui.Modifier
import com.rensavik.commons.extensions.bounceClick as commonsBounceClick

/**
 * Shrinks the element while pressed and runs [onClick] at most once per 1200 ms (the commons
 * bounce click).
 */
fun Modifier.bounceClick(onClick: () -> Unit): Modifier = commonsBounceClick(onClick)
