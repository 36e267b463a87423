package com.rensavik.commons.navigation
