package com.pelvedex.imotracking.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonSyntaxException;
import com.pelvedex.imotracking.TrackerTest;

import org.junit.Test;

public class BooleanTypeAdapterTest extends TrackerTest {
    static class Flags {
        boolean a, b, c, d, e;
        /**
         * Starts true, so the null read is seen to overwrite it.
         */
        Boolean f = true;
    }

    @Test
    public void readsBooleansNumbersAndOneStringsAndWritesOneOrZero() {
        GsonProvider provider = GsonProvider.getInstance();
        // Any nonzero number reads true; of strings only "1" does, so "true" reads false.
        Flags flags = provider.fromJson("{\"a\":true,\"b\":2,\"c\":\"1\",\"d\":0,\"e\":\"true\",\"f\":null}", Flags.class);
        assertTrue(flags.a);
        assertTrue(flags.b);
        assertTrue(flags.c);
        assertFalse(flags.d);
        assertFalse(flags.e);
        assertNull(flags.f);
        // Writes 1 or 0; the null f is left out, as Gson skips nulls by default.
        assertEquals("{\"a\":1,\"b\":1,\"c\":1,\"d\":0,\"e\":0}", provider.gson.toJson(flags));
        // An array is no boolean form, so it throws.
        assertThrows(JsonSyntaxException.class, () -> provider.fromJson("{\"a\":[]}", Flags.class));
    }
}
