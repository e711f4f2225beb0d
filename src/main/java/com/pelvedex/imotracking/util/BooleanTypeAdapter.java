package com.pelvedex.imotracking.util;

import com.google.b.u;

import java.io.IOException;

/**
 * Reads booleans given as true/false, numbers or "1" strings; writes them as 1 or 0.
 */
public final class BooleanTypeAdapter extends u {
    @Override
    public final Object a(com.google.b.d.a_2 in) throws IOException {
        com.google.b.d.b token = in.f();
        switch (token) {
            case BOOLEAN:
                return in.j();
            case NUMBER:
                return in.n() != 0;
            case STRING:
                return in.i().equalsIgnoreCase("1");
            case NULL:
                // The null token is consumed before returning, so the reader moves past it.
                in.k();
                return null;
            default:
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + token);
        }
    }

    @Override
    public final void a(com.google.b.d.c out, Object value) throws IOException {
        Boolean booleanValue = (Boolean) value;
        if (booleanValue == null) {
            out.e();
            return;
        }

        // Booleans are written as the numbers 1 or 0, not as JSON true/false, so output differs
        // from what came in.
        out.a(booleanValue ? 1L : 0L);
    }
}
