package com.renmelin.scene;

import android.content.Context;

import org.andengine.c.f.b_2;

import smash.world.bros.R;
import util.PreferencesHelper;

/**
 * The coin balance ("coinsCollectedGP") as a label; update() reads it again after coins are paid.
 */
public class CoinText extends b_2 {
    private final Context context;

    public CoinText(float x, float y, org.andengine.opengl.a.a font, Context context, org.andengine.opengl.d.e vbom) {
        // Room for the widest balance the label is expected to show.
        super(x, y, font, "0000000000", vbom);
        this.context = context;
        update();
    }

    public void update() {
        // The balance is read from storage on every call and never cached, so call this after each
        // change.
        a(this.context.getString(R.string.coins) + " " + PreferencesHelper.getInstance(this.context).getInt("coinsCollectedGP"));
    }
}
