package com.rensavik.android.features.vls.live_indicator
