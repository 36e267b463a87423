package com.rensavik.android.net
