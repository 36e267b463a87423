/*
 * Empty class marked with the data binding build-info annotation.
 */
package com.rensavik.android;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
