package com.pelvedex.imotracking.util;

import android.content.Context;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;

public class GlideConfiguration implements com.bumptech.glide.e.a_2 {
    @Override
    public final void a(h_2 builder) {
        // Decodes images as ARGB_8888, which keeps alpha and full color at the cost of more memory
        // per pixel.
        builder.g = com.bumptech.glide.load.a_2.PREFER_ARGB_8888;
    }

    @Override
    public final void a(Context context, g_2 registry) {

    }
}
