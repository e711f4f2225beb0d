/* Stand-in for the Facebook SDK's app invite content (AppInviteContent; not the real SDK). */
package com.facebook.share.model;

/** What an app invite links to: the app link URL set on the builder. */
public final class AppInviteContent {
    public final String applinkUrl;

    public AppInviteContent(a_2 builder, byte unused) {
        this.applinkUrl = builder.a;
    }

    /** Builder; a is the app link URL. */
    public static final class a_2 {
        public String a;
    }
}
