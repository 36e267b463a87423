package com.rensavik.android.features.video_chat
