package com.rensavik.commons.feature.feed
