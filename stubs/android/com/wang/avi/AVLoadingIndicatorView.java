/* Stand-in for the AVLoadingIndicatorView library, which no registry here serves: the platform's
 * indeterminate spinner, whatever indicator is named. */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /** The library's indicators are not drawn here; every name spins the same way. */
    public void setIndicator(String indicatorName) {
    }
}
