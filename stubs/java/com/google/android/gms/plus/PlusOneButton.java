/* Stand-in for Google+'s +1 button (not the real SDK): a plain "+1" label; once initialized, a tap starts the +1 flow
 * for a result from its activity, which no Google app answers here. */
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows "+1"; its size and annotation change nothing here. */
public class PlusOneButton extends TextView {
    private String url;
    private int requestCode;

    public PlusOneButton(Context context) {
        this(context, null);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
        setOnClickListener(v -> {
            if (url != null) {
                ((Activity) getContext()).startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), requestCode);
            }
        });
    }

    public void setSize(int size) {
    }

    public void setAnnotation(int annotation) {
    }

    public void initialize(String url, int activityRequestCode) {
        this.url = url;
        this.requestCode = activityRequestCode;
    }
}
