package com.rensavik.android.features.purchase.restore
