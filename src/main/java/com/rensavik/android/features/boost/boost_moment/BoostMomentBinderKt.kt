package com.rensavik.android.features.boost.boost_moment
