package com.rensavik.android.activity.feeds

import kotlin.reflect.KProperty1

// Property reference to SingleActivityActivity.activityId, used when building the intent
internal val activityIdProperty: KProperty1<SingleActivityActivity, String?> = SingleActivityActivity::activityId
