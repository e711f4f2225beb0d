/* Stand-in for the Facebook SDK's app invite content (AppInviteContent; not the real SDK). */
package com.facebook.share.model;

/** What an app invite links to; no invite is sent here, so nothing reads it. */
public final class AppInviteContent {
    public AppInviteContent(a_2 builder, byte unused) {
    }

    /** Builder; a is the app link URL. */
    public static final class a_2 {
        public String a;
    }
}
