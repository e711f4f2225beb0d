/* Stand-in for Google+'s +1 button (not the real SDK): a plain "+1" label with no +1 flow. */
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows "+1"; its size, annotation and target URL change nothing here, as no +1 can be given. */
public class PlusOneButton extends TextView {
    public PlusOneButton(Context context) {
        this(context, null);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
    }

    public void setSize(int size) {
    }

    public void setAnnotation(int annotation) {
    }

    public void initialize(String url, int activityRequestCode) {
    }
}
