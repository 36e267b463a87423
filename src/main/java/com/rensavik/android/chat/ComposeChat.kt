package com.rensavik.android.chat
