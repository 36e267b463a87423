package com.rensavik.android.features.profile.v8.hub.components.photos
