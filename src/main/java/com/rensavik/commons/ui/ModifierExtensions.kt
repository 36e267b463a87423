package com.rensavik.commons.ui
