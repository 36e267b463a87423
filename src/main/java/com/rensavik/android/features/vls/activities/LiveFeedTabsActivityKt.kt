package com.rensavik.android.features.vls.activities
