package com.rensavik.android.features.feed
