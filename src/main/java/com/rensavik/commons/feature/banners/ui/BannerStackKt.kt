package com.rensavik.commons.feature.banners.ui
