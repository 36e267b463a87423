package com.rensavik.commons.extensions
