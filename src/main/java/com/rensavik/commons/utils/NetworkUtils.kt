package com.rensavik.commons.utils
