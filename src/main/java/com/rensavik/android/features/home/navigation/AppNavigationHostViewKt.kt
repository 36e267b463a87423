package com.rensavik.android.features.home.navigation
