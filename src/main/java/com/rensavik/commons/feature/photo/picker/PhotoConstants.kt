package com.rensavik.commons.feature.photo.picker
