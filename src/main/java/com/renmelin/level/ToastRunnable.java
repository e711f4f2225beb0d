/*
 * Runnable that shows a long toast with a fixed message in the shop's game activity; ShopScene
 * posts it through runOnUiThread.
 */
package com.renmelin.level;

import android.widget.Toast;

final class ToastRunnable implements Runnable
{
    final ShopScene shop;
    final String message;

    ToastRunnable(final ShopScene paramStoreScene, final String message)
    {
        this.shop = paramStoreScene;
        this.message = message;
    }

    @Override
	public final void run()
    {
    	Toast.makeText(shop.game.activity, message, Toast.LENGTH_LONG).show();
    }
}
