/*
 * Injectable view model that takes the Application and adds no members to HornetViewModel.
 */
package com.rensavik.android.user_video.consume

import android.app.Application

import com.rensavik.commons.base.viewmodel.HornetViewModel

import javax.inject.Inject

class UserVideoPagingViewModel @Inject constructor(app: Application) :
    HornetViewModel(app)
