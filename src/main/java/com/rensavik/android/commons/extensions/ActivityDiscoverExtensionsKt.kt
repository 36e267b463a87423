package com.rensavik.android.commons.extensions
