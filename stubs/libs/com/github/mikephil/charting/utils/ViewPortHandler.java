// Stand-in for MPAndroidChart v3.0.3 utils.ViewPortHandler (not served by the registry): only passed to formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
