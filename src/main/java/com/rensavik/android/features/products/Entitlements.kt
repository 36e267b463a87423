package com.rensavik.android.features.products
