package com.pelvedex.imotracking.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class TypefaceCache {
    /**
     * Never evicted and not synchronized; it is meant for a small, fixed set of font files used
     * from one thread.
     */
    private static HashMap<String, Typeface> typefaces = new HashMap<>();

    public static Typeface getTypeface(String filePath, Context context) {
        Typeface typeface = typefaces.get(filePath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), filePath);
                typefaces.put(filePath, typeface);
            } catch (Exception ignored) {
                typeface = null;
            }
        }
        return typeface;
    }
}
