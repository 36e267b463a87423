package com.rensavik.android.commons
