/*
 * Defines a composable showing fixed greeting text, which can also be rendered as a preview.
 */
@file:JvmName("ComposeActivityKt")

package com.rensavik.android.commons.components.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
fun MessageCard() {
    Text(text = "Hello Compose!")
}
