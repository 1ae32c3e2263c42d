/*
 * Empty class whose only content is the BindingBuildInfo annotation on it.
 */
package com.miretia;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
