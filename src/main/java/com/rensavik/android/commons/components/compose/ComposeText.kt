package com.rensavik.android.commons.components.compose
