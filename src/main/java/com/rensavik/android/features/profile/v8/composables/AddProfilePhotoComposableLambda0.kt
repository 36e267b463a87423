package com.rensavik.android.features.profile.v8.composables
