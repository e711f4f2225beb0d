/*
 * Shows a full-screen image ad from the launching intent and keeps the user on it until a skip
 * countdown ends. onCreate reads the ad and the orientation extra, loads the image, and either
 * starts a one-second CountDownTimer or allows closing at once. The timer's onFinish sets
 * closeEnabled, which onBackPressed checks, and swaps the countdown text for the close button. The
 * remaining time survives recreation through onSaveInstanceState, and a tap on the image reports a
 * click before opening the ad's tracking URL.
 */
package com.pelvedex.imotracking.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.pelvedex.imotracking.AppResources;
import com.pelvedex.imotracking.api.AdClicksRequest;
import com.pelvedex.imotracking.api.RequestQueueManager;
import com.pelvedex.imotracking.model.SingleAd;
import com.pelvedex.imotracking.util.PrefsManager;

public class InterstitialAdActivity extends Activity implements View.OnClickListener {
    private static final String TAG = InterstitialAdActivity.class.getSimpleName();
    private SingleAd ad;

    private ImageView imageView;
    private TextView countdownView;
    private ImageButton closeButton;

    /**
     * Milliseconds left before closing is allowed; each tick lowers it, and it is saved when the
     * activity is recreated.
     */
    private int timeLeft;
    private boolean closeEnabled;
    private CountDownTimer countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation comes from the caller's "orientation" extra, or portrait when the extra is
        // absent, and is set before the content view is inflated.
        setRequestedOrientation(getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.layout.activity_interstitial_ad);

        ad = getIntent().getParcelableExtra("ad");

        imageView = (ImageView) findViewById(AppResources.id.image);
        imageView.setOnClickListener(this);
        countdownView = (TextView) findViewById(AppResources.id.clock_countdown);
        closeButton = (ImageButton) findViewById(AppResources.id.close);
        closeButton.setOnClickListener(this);

        Glide.with
                (this).load(ad.imageUrl).fitCenter().placeholder(AppResources.drawable.ic_ads_placeholder).crossFade().into(imageView);

        // After recreation the saved remainder is used, so the countdown resumes instead of
        // restarting from the ad's skip time.
        if (savedInstanceState != null) {
            timeLeft = savedInstanceState.getInt("time_left");
        } else {
            timeLeft = ad.skipTime * 1000;
        }

        if (timeLeft > 0) {
            showCloseButton(false);

            // The extra second lets the first tick show the full count: with skipTime 3, timeLeft
            // is 3000, the timer runs 4000 ms, and the first tick shows 3 before timeLeft drops to
            // 2000.
            countdown = new CountDownTimer(timeLeft + 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countdownView.setText(String.valueOf(timeLeft / 1000));
                    timeLeft -= 1000;
                }

                @Override
                public void onFinish() {
                    closeEnabled = true;
                    showCloseButton(true);
                }
            }.start();
        } else {
            closeEnabled = true;
            showCloseButton(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the views of a destroyed activity.
        if (countdown != null) {
            countdown.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("time_left", timeLeft);
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored until the countdown has finished, or at once when there was no
        // countdown.
        if (closeEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.id.close) {
            finish();
        } else {
            // Any click that is not the close button comes from the ad image. The click report is
            // queued with listeners that ignore the outcome, and the tracking URL opens whether or
            // not the report succeeds.
            int appId = PrefsManager.getInstance(this).getAppId();
            AdClicksRequest request = new AdClicksRequest(appId, ad.id, ad
                    .impressionId, new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                }
            });

            RequestQueueManager.getInstance(this).addToQueue(request);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.trackingUrl)));
        }
    }

    /**
     * The countdown text and the close button are never visible at the same time.
     */
    private void showCloseButton(boolean show) {
        countdownView.setVisibility(show ? View.GONE : View.VISIBLE);
        closeButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
