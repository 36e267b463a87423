package com.rensavik.android.features.vls.analytics
