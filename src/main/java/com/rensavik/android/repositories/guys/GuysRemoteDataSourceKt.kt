package com.rensavik.android.repositories.guys
