package com.rensavik.android.features.notifications.revamped.live
