package com.rensavik.android.features.ipq
