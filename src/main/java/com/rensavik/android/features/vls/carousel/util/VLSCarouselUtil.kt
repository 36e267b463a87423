package com.rensavik.android.features.vls.carousel.util
