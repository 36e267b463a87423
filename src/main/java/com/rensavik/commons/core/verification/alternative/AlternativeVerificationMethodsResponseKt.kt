package com.rensavik.commons.core.verification.alternative
