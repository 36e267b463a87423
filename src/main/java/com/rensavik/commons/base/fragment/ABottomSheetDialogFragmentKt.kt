package com.rensavik.commons.base.fragment
