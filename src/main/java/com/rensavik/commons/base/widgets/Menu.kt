package com.rensavik.commons.base.widgets
