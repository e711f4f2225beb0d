/* Stand-in for the Facebook SDK's Like button (LikeView; not the real SDK): a plain "Like" label; a tap starts the Like
 * flow for a result, which no Facebook app answers here. */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.widget.TextView;

/** Shows "Like"; a tap asks for the Like of the object, with the result going to the fragment if one is set. */
public class LikeView extends TextView {
    private static final int LIKE_REQUEST = 0xface;
    private String objectId;
    private Fragment fragment;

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
        setOnClickListener(v -> {
            Intent like = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + objectId));
            if (fragment != null) {
                fragment.startActivityForResult(like, LIKE_REQUEST);
            } else {
                ((Activity) getContext()).startActivityForResult(like, LIKE_REQUEST);
            }
        });
    }

    /**
     * Ignored here; the real LikeView switches between standard and box-count layouts.
     */
    public void setLikeViewStyle(g style) {
    }

    public void setAuxiliaryViewPosition(a_2 position) {
    }

    /** setObjectIdAndType. */
    public void a(String objectId, e objectType) {
        this.objectId = objectId;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
