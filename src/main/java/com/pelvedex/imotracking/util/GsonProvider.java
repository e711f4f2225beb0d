package com.pelvedex.imotracking.util;

import com.google.b.b.a.l;
import com.google.b.b.a.n;
import com.google.b.b.i;
import com.google.b.g;
import com.google.b.h;
import com.google.b.j;
import com.google.b.r;
import com.google.b.u;
import com.google.b.v;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class GsonProvider {
    private static volatile GsonProvider instance;
    public com.google.b.f gson;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static GsonProvider getInstance() {
        if (instance == null) {
            synchronized (GsonProvider.class) {
                if (instance == null) {
                    instance = new GsonProvider();
                }
            }
        }
        return instance;
    }

    // Registers BooleanTypeAdapter for boolean and Boolean, then builds the Gson instance
    private GsonProvider() {
        g gsonBuilder = new g();

        {
            // Registers the adapter for primitive boolean; the Boolean wrapper needs its own
            // registration below.
            Class<?> type = boolean.class;
            u<?> typeAdapter = new BooleanTypeAdapter().a();
            com.google.b.b.a_2.a(true);
            if (typeAdapter instanceof h) {
                gsonBuilder.d_3.put(type, (h) typeAdapter);
            }
            if (typeAdapter instanceof r || typeAdapter instanceof j) {
                com.google.b.c.a_2 typeToken = com.google.b.c.a_2.a((Type) type);
                List<v> list = gsonBuilder.e;
                boolean isTypeSame = typeToken.b_3 == typeToken.a;
                list.add(new l.b(typeAdapter, typeToken, isTypeSame, null));
            }
            gsonBuilder.e.add(n.a(com.google.b.c.a_2.a((Type) type), (u) typeAdapter));
        }

        {
            Class<?> type = Boolean.class;
            u<?> typeAdapter = new BooleanTypeAdapter().a();
            com.google.b.b.a_2.a(true);
            if (typeAdapter instanceof j || typeAdapter instanceof r) {
                // Inserted at index 0, so this entry is checked before other entries in that list.
                gsonBuilder.f.add(0, new l.b(typeAdapter, null, false, type));
            }
            gsonBuilder.e.add(n.b(type, (u) typeAdapter));
        }

        List<v> factories = new ArrayList<>();
        factories.addAll(gsonBuilder.e);
        // Reversed so that entries added later take precedence over earlier ones when the factory
        // list is searched.
        Collections.reverse(factories);
        factories.addAll(gsonBuilder.f);

        String datePattern = gsonBuilder.h;
        int dateStyle = gsonBuilder.i, timeStyle = gsonBuilder.j;
        // A blank pattern counts as no pattern; then the style pair decides, and a style value of
        // 2 on either adds no date adapters.
        if (datePattern == null || "".equals(datePattern.trim())) {
            if (!(dateStyle == 2 || timeStyle == 2)) {
                com.google.b.a_2 dateTypeAdapter = new com.google.b.a_2(dateStyle, timeStyle);
                factories.add(l.a(com.google.b.c.a_2.a(Date.class), dateTypeAdapter));
                factories.add(l.a(com.google.b.c.a_2.a(Timestamp.class), dateTypeAdapter));
                factories.add(l.a(com.google.b.c.a_2.a(java.sql.Date.class), dateTypeAdapter));
            }
        } else {
            // One adapter instance serves Date, Timestamp and java.sql.Date, so all three share
            // the same format.
            com.google.b.a_2 dateTypeAdapter = new com.google.b.a_2(datePattern);
            factories.add(l.a(com.google.b.c.a_2.a(Date.class), dateTypeAdapter));
            factories.add(l.a(com.google.b.c.a_2.a(Timestamp.class), dateTypeAdapter));
            factories.add(l.a(com.google.b.c.a_2.a(java.sql.Date.class), dateTypeAdapter));
        }

        gson = new com.google.b.f(gsonBuilder.a, gsonBuilder.c, gsonBuilder.d_3, gsonBuilder.g, gsonBuilder.k, gsonBuilder.o,
                gsonBuilder.m, gsonBuilder.n, gsonBuilder.p, gsonBuilder.l, gsonBuilder.b, factories);
    }

    /**
     * A null json returns null instead of throwing.
     */
    public final <T> T fromJson(String json, Class<T> classOfT) {
        Object object = null;
        if (json != null) {
            StringReader jsonReader;
            com.google.b.d.a_2 jsonRdr;
            jsonReader = new StringReader(json);
            jsonRdr = new com.google.b.d.a_2(jsonReader);
            jsonRdr.a = gson.c_3;
            object = gson.a(jsonRdr, classOfT);
            // Checks that the whole input was consumed, so trailing content after the value is
            // rejected.
            com.google.b.f.a(object, jsonRdr);
        }
        // Wraps a primitive class in its boxed type, so that cast works for classes like
        // int.class.
        return i.a(classOfT).cast(object);
    }
}
