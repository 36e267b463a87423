package com.rensavik.android.features.profile.utils
