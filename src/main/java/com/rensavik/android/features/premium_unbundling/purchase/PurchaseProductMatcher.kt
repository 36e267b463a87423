package com.rensavik.android.features.premium_unbundling.purchase
