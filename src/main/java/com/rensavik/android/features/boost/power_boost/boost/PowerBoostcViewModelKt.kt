package com.rensavik.android.features.boost.power_boost.boost
