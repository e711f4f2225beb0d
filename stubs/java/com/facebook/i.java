/* Stand-in for the Facebook SDK's dialog result callback (FacebookCallback, obfuscated name; not the real SDK). */
package com.facebook;

/** How a Facebook dialog ended: a(result) success, a() cancelled, b() error. */
public interface i {
    void a(Object result);

    void a();

    void b();
}
