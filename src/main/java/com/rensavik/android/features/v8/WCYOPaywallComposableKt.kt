package com.rensavik.android.features.v8
