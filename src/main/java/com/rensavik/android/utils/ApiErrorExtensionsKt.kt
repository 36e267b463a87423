package com.rensavik.android.utils
