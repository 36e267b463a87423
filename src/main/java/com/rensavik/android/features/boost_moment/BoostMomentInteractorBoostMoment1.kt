package com.rensavik.android.features.boost_moment
