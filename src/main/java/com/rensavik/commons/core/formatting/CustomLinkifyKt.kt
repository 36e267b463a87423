package com.rensavik.commons.core.formatting
