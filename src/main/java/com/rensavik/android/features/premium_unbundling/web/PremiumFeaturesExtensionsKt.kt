package com.rensavik.android.features.premium_unbundling.web
