package com.rensavik.commons.base.constants
