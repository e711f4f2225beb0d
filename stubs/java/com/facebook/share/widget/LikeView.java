/* Stand-in for the Facebook SDK's Like button (LikeView; not the real SDK): a plain "Like" label with no Like flow. */
package com.facebook.share.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows "Like"; its style, object and fragment change nothing here, as no Like can be given. */
public class LikeView extends TextView {
    /** Style. */
    public enum g {
        STANDARD, BOX_COUNT
    }

    /** Auxiliary view position. */
    public enum a_2 {
        INLINE
    }

    /** Object type; a(int) reads the type's number (0 unknown, 1 open graph, 2 page). */
    public enum e {
        UNKNOWN, OPEN_GRAPH, PAGE;

        public static e a(int value) {
            return value >= 0 && value < values().length ? values()[value] : UNKNOWN;
        }
    }

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Like");
    }

    public void setLikeViewStyle(g style) {
    }

    public void setAuxiliaryViewPosition(a_2 position) {
    }

    /** setObjectIdAndType. */
    public void a(String objectId, e objectType) {
    }

    public void setFragment(Fragment fragment) {
    }
}
