/*
 * Shared text size in scalable pixels for toolbar titles.
 */
package com.rensavik.commons.ui.style

import androidx.compose.ui.unit.sp

val toolbarTitleFontSize = 20.sp
