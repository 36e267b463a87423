package com.rensavik.android.features.vls.utils
