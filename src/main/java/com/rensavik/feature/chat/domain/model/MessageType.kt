package com.rensavik.feature.chat.domain.model

object MessageType
