package com.pelvedex.imotracking.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonProvider {
    private static volatile GsonProvider instance;
    public Gson gson;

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
        gson = new GsonBuilder()
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter().nullSafe())
                .registerTypeHierarchyAdapter(Boolean.class, new BooleanTypeAdapter().nullSafe())
                .create();
    }

    /**
     * A null json returns null instead of throwing.
     */
    public final <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
