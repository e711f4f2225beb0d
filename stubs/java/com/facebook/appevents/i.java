/* Stand-in for the Facebook SDK's flush reason (FlushReason, obfuscated name; not the real SDK). */
package com.facebook.appevents;

public enum i {
    EAGER_FLUSHING_EVENT
}
