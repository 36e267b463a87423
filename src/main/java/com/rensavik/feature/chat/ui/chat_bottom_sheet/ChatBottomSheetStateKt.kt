package com.rensavik.feature.chat.ui.chat_bottom_sheet
