package com.rensavik.android.features.v8.inbox
