package com.rensavik.feature.chat.ui.message
