package com.rensavik.android.features.chat
