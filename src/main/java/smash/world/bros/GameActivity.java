/*
 * Runs the game inside the Android activity lifecycle and connects it to ads, in-app billing, Play
 * Games sign-in and analytics. onCreate sets up the interstitial, banner and rewarded-video
 * objects, binds the billing service and grants a one-time coin bonus. l builds the view tree from
 * the render view and a hidden social overlay, and f returns the engine options. The three a
 * callbacks then load the splash, and in a registered callback all fonts, textures and sounds,
 * before switching to the menu scene. Purchases, rewarded videos, offers and the bonus all add to
 * the shared coinsCollectedGP balance in PreferencesHelper, and GameManager's live level and coin
 * text are refreshed when they exist.
 */
package smash.world.bros;

import util.IabHelper;
import util.IabResult;
import util.IabServiceConnection;
import util.Inventory;
import util.PreferencesHelper;
import util.Purchase;
import util.QueryInventoryRunnable;
import util.SoundSettings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.f$1;
import com.facebook.ads.internal.b_2;
import com.facebook.ads.internal.g_2;
import com.facebook.ads.internal.icons.q;
import com.facebook.appevents.g;
import com.facebook.n;
import com.facebook.share.widget.LikeView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelvedex.imotracking.ad.ImoBannerAd;
import com.pelvedex.imotracking.ad.ImoInterstitialAd;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.OfferListener;
import com.pelvedex.imotracking.ad.AdCloseListener;
import com.pelvedex.imotracking.ad.IgnoreErrorListener;
import com.pelvedex.imotracking.ad.IgnoreResponseListener;
import com.pelvedex.imotracking.ad.LaunchAdRunnable;
import com.pelvedex.imotracking.ad.RewardedVideoManager;
import com.pelvedex.imotracking.ad.ShowInterstitialRunnable;
import com.pelvedex.imotracking.ad.ShowRewardedVideoRunnable;
import com.pelvedex.imotracking.ad.UnityShowRunnable;
import com.pelvedex.imotracking.api.AdImpressionsRequest;
import com.pelvedex.imotracking.api.RequestQueueManager;
import com.pelvedex.imotracking.model.RemoteConfig;
import com.pelvedex.imotracking.util.PrefsManager;
import com.pelvedex.imotracking.widget.BannerAdView;
import com.renmelin.manager.GameManager;
import com.renmelin.manager.SceneManager;
import com.renmelin.scene.LoadingScene;
import com.renmelin.scene.MenuScene;
import com.renmelin.level.ScrollingLevelScene;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * The implemented interfaces route Play Games connection events to onConnected,
 * onConnectionSuspended and onConnectionFailed, rewarded-video completion to onReward, and offer
 * completion to onOfferCompleted.
 */
public class GameActivity extends org.andengine.f.a.b implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, RewardedVideoManager.RewardListener, OfferListener {
    /**
     * Static and created in onCreate only while still null, so one instance is kept for the life
     * of the process even when the activity is recreated.
     */
    private static FirebaseAnalytics analytics;
    private static String logTag;
    /**
     * onActivityResult matches this code to end a sign-in resolution; RC_PLUS_ONE is passed to
     * plusOneButton.initialize in onResume and matched there to log PLUS_ONE.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_PLUS_ONE = 9876;
    /**
     * Created in l, and onActivityResult passes every activity result to it as long as
     * billingHelper is non-null.
     */
    public com.facebook.e callbackManager;
    /**
     * Stays null when disablePlayServices is set and is cleared in onDestroy; every billing
     * listener and onActivityResult check it before acting.
     */
    public IabHelper billingHelper;
    /**
     * Built in onCreate; onPause, onResume and onDestroy dereference it without a null check, so
     * they rely on onCreate having run first.
     */
    public RewardedVideoManager adManager;
    /**
     * Created lazily by logEvent; purchaseListener skips revenue logging while it is still null.
     */
    g appEventsLogger;
    /**
     * Zero-sized from the start, and the close button's click handler sets its width and height
     * back to zero.
     */
    LinearLayout.LayoutParams imageParams;
    LikeView likeView;
    ImageButton imageButton;
    /**
     * Built in f and handed to GameManager.prepareManager in a(ready), so f has to run before that
     * callback.
     */
    private org.andengine.b.a.a_2 camera;
    /**
     * Overlay that holds the like view and plus-one button; l adds it with visibility 8, and only
     * setAdContainerVisible changes that value.
     */
    private FrameLayout adContainer;
    /**
     * Set only on the AdView branch of onCreate's banner setup; destroyBannerAd releases it.
     */
    private AdView bannerView;
    private PlusOneButton plusOneButton;
    private GoogleApiClient apiClient;
    /**
     * prefs is the in_app_billing_prefs file holding the world_unlocked flags, while ttsaPrefs
     * holds the coin balance, the GotBonus flag and the per-day rewarded-video counters.
     */
    private SharedPreferences prefs;
    private PreferencesHelper ttsaPrefs;
    /**
     * Set by the inventory query whenever it succeeds, so it becomes false again if remove_ads is
     * absent, and set to true directly by a remove_ads purchase.
     */
    public boolean premium = false;
    /**
     * These three flags together decide whether onConnectionFailed starts a resolution;
     * autoStartSignInFlow begins true, so the first failure is resolved without any click.
     */
    private boolean isResolving = false;
    private boolean signInClicked = false;
    private boolean autoStartSignInFlow = true;

    /**
     * Declared native and called with this activity from f; the static block loads the library
     * before the class is used.
     */
    public static native void n(Context context);

    static {
        // Runs at class initialisation, so the native n is bound before f can call it.
        System.loadLibrary("engine2d");
    }

    @Override
    public synchronized void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * Shows an interstitial when the network is up and the minimum interval since the last one has passed.
     */
    public final void tryShowInterstitialAd() {
        // Keeps the value 0 when no remote config exists; because the roll below is in 1..100, the
        // single-ad branch can then never be taken.
        int percent = 0;
        ImoInterstitialAd imoInterstitialAd = ImoInterstitialAd.getInstance();
        // Both gates have to pass: with minShowInterval set to 30000 in onCreate, a call within 30
        // s of the last stamped show returns without even counting a request.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()
                && System.currentTimeMillis() - imoInterstitialAd.lastShownTime >= imoInterstitialAd.minShowInterval) {
            // The config supplies percent, primaryAds and the interval; without it the interval is
            // 0, so every call that passes the gates reaches the show branch, and primaryAds keeps
            // whatever value it had before.
            RemoteConfig config = ImoTrackingSdk.getConfig();
            int consecutiveInterstitialInterval;
            if (config != null) {
                percent = config.interstitialAdPercents;
                imoInterstitialAd.primaryAds = config.primaryAds;
                consecutiveInterstitialInterval = config.consecutiveInterstitialInterval;
            } else {
                consecutiveInterstitialInterval = 0;
            }
            // Throttle on request counts: with interval 2, requestsAtLastShow 3 and showRequests
            // 5, the gap 2 is not below 2, so this call shows and sets the counters to 5 and 6;
            // the next call sees a gap of 1 and only counts, and the one after shows again.
            if (imoInterstitialAd.showRequests - imoInterstitialAd.requestsAtLastShow < consecutiveInterstitialInterval) {
                imoInterstitialAd.showRequests++;
            } else {
                imoInterstitialAd.requestsAtLastShow = imoInterstitialAd.showRequests;
                imoInterstitialAd.showRequests++;
                // nextInt(100)+1 gives 1..100, so a percent of 30 passes for rolls 1 to 30; a
                // singleAd must also already be loaded.
                if (imoInterstitialAd.random.nextInt(100) + 1 <= percent && imoInterstitialAd.singleAd != null) {
                    int trackingId = PrefsManager.getInstance(this).getAppId();
                    // The impression for singleAd's id, under the app id from PrefsManager, is
                    // queued before the ad is launched, so it is recorded even if the launch
                    // fails.
                    AdImpressionsRequest impressionRequest = new AdImpressionsRequest(trackingId, imoInterstitialAd.singleAd.id, new IgnoreResponseListener(imoInterstitialAd), new IgnoreErrorListener(imoInterstitialAd));
                    RequestQueueManager.getInstance(this).addToQueue(impressionRequest);
                    // Keeps the ad's own orientation value unless the ad is 1 and the activity
                    // requested 9, or the ad is 0 and the activity requested 8; in those two cases
                    // the requested value is passed on.
                    int orientation = imoInterstitialAd.singleAd.orientation;
                    if (this instanceof Activity) {
                        int requestedOrientation = getRequestedOrientation();
                        if (orientation == 1) {
                            if (requestedOrientation == 9) {
                                orientation = requestedOrientation;
                            }
                        } else if (orientation == 0 && requestedOrientation == 8) {
                            orientation = requestedOrientation;
                        }
                    }
                    // Stamped before launching, so the 30 s gate counts from this attempt whatever
                    // the launch does.
                    imoInterstitialAd.lastShownTime = System.currentTimeMillis();
                    runOnUiThread(new LaunchAdRunnable(imoInterstitialAd, this, orientation));
                } else {
                    // Fallback by primaryAds: 5 goes to the Unity runnable; 2 uses the AdMob
                    // interstitial when one exists and otherwise tries Unity and then Facebook;
                    // any other value tries Unity and, if showUnityAd returns false, Facebook.
                    if (imoInterstitialAd.primaryAds == 5) {
                        imoInterstitialAd.lastShownTime = System.currentTimeMillis();
                        runOnUiThread(new UnityShowRunnable(imoInterstitialAd, this));
                    } else if (imoInterstitialAd.primaryAds == 2) {
                        // Only the primaryAds == 2 path is wrapped; an exception there is printed,
                        // and the singleAd reload below still runs.
                        try {
                            imoInterstitialAd.lastShownTime = System.currentTimeMillis();
                            if (imoInterstitialAd.interstitialAd != null) {
                                runOnUiThread(new ShowInterstitialRunnable(imoInterstitialAd, this));
                            } else if (!imoInterstitialAd.showUnityAd(this)) {
                                imoInterstitialAd.showFacebookAd(this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (!imoInterstitialAd.showUnityAd(this)) {
                        imoInterstitialAd.showFacebookAd(this);
                    }
                    // After any fallback, a missing singleAd is requested so that a later call can
                    // take the percent branch.
                    if (imoInterstitialAd.singleAd == null) {
                        imoInterstitialAd.loadSingleAd(this);
                    }
                }
            }
        }
    }

    public static void doNothing() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == 4) {
                SceneManager.getInstance().activeScene.loadScene();
                return false;
            }
            SceneManager.getInstance().activeScene.handleKey(keyCode, event);
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onPause() {
        // Pauses the rewarded ad before super.onPause, mirroring onResume, which resumes it before
        // super.onResume.
        if (this.adManager.rewardedVideoAd != null) {
            this.adManager.rewardedVideoAd.pause(this);
        }
        super.onPause();
        try {
            // The objects reached through a_5.d() and a_5.c() are set to 0 here and receive the
            // stored sound_music and sound_effects levels in onResume; any exception is swallowed
            // so that pausing continues.
            a_5.d().a(0.0f);
            a_5.c().a(0.0f);
        } catch (Exception e) {
        }
        GameManager gameManager = GameManager.getInstance();
        // Pauses only a running level: the HUD exists, it is not already paused, the game is not
        // over and the game is not in the menu, so a level is not paused twice or after it has
        // ended.
        if (gameManager != null && gameManager.level != null && gameManager.level.hud != null && !gameManager.level.hud.paused && !gameManager.level.gameOver && !gameManager.inMenu) {
            gameManager.level.pause();
        }
    }

    @Override
    protected synchronized void onResume() {
        // Resumes the rewarded ad before super.onResume, the reverse of onPause.
        if (this.adManager.rewardedVideoAd != null) {
            this.adManager.rewardedVideoAd.resume(this);
        }
        super.onResume();
        if (!GameManager.getInstance().disablePlayServices) {
            try {
                // Re-initialised on every resume with the store link for this package and
                // RC_PLUS_ONE; if l failed to create plusOneButton, the resulting exception is
                // caught here.
                this.plusOneButton.initialize("https://market.android.com/details?id=" + getPackageName(), RC_PLUS_ONE);
            } catch (Exception e) {
            }
        }
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
        // Stored levels default to 0.25 for music and 1.0 for effects when nothing has been saved
        // yet.
        SoundSettings soundSettings = SoundSettings.getInstance(this);
        try {
            a_5.d().a(soundSettings.getFloat("sound_music", 0.25f));
            a_5.c().a(soundSettings.getFloat("sound_effects", 1.0f));
        } catch (Exception e2) {
        }
        // The level is not resumed while a transition is running; the score text is resumed
        // whenever it exists.
        if (GameManager.getInstance().level != null && !GameManager.getInstance().transitioning) {
            GameManager.getInstance().level.resume();
        }
        if (GameManager.getInstance().scoreText != null) {
            GameManager.getInstance().scoreText.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // One client for the activity's life: a client built on a later start would never be connected.
        if (!GameManager.getInstance().disablePlayServices && this.apiClient == null) {
            new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().requestProfile().build();
            this.apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
            // Shares the client with GameManager, so the populated callback can connect it through
            // GameManager.getInstance().apiClient.
            GameManager.getInstance().apiClient = this.apiClient;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public final void a(org.andengine.f.a_2.a_3 ready) throws IOException {
        // Passes a_5, this activity, the camera built in f and i() to GameManager.prepareManager
        // before ready.a() is called.
        GameManager.prepareManager(a_5, this, this.camera, i());
        ready.a();
    }

    @Override
    public final void a(org.andengine.f.a_2.b created) throws IOException {
        // Loads the 600 by 90 splash atlas from splash.png and makes the new LoadingScene the
        // active scene before it is passed on, so onKeyDown has a scene from this point on.
        SceneManager sceneManager = SceneManager.getInstance();
        GameManager gameManager = GameManager.getInstance();
        org.andengine.opengl.c.a.a.b.a("gfx/");
        gameManager.splashTexture = new org.andengine.opengl.c.a.a.a_2(gameManager.activity.j(), 600, 90, org.andengine.opengl.c.f.b);
        gameManager.splashRegion = org.andengine.opengl.c.a.a.b.a(gameManager.splashTexture, gameManager.activity, "splash.png");
        // The splash texture loaded here is released at the end of the populated callback, so this
        // stage has to run before that callback finishes.
        gameManager.splashTexture.f();
        sceneManager.loadingScene = new LoadingScene();
        sceneManager.activeScene = sceneManager.loadingScene;
        created.a(sceneManager.loadingScene);
    }

    @Override
    public final void a(org.andengine.f.a_2.c populated) throws IOException {
        // All remaining loading happens inside the callback passed to org.andengine.b.b.b.b below,
        // not in this method's own body.
        a_5.a(new org.andengine.c.g.c());
        a_5.a(new org.andengine.b.b.b.b(2.0f, false, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(org.andengine.b.b.b.b splashScene) {
                GameActivity.this.a_5.b(splashScene);
                SceneManager sceneManager = SceneManager.getInstance();
                GameManager gameManager = GameManager.getInstance();
                org.andengine.opengl.a.b.a("font/");
                org.andengine.opengl.c.a.a.a_2 bitmapTextureAtlas = new org.andengine.opengl.c.a.a.a_2(gameManager.activity.j(), 512, 256, org.andengine.opengl.c.f.f);
                gameManager.loadingFont = org.andengine.opengl.a.b.a(gameManager.activity.k(), bitmapTextureAtlas, gameManager.activity.getAssets(), "font.ttf", 70.0f, 2.0f);
                gameManager.loadingFont.c();
                org.andengine.opengl.c.a.a.b.a("gfx/");
                gameManager.backgroundTexture = new org.andengine.opengl.c.a.a.c(gameManager.activity.j(), 1024, 1024, org.andengine.opengl.c.f.b);
                gameManager.backgroundRegion = org.andengine.opengl.c.a.a.b.a(gameManager.backgroundTexture, gameManager.activity, "background.png");
                gameManager.loadingTexture = new org.andengine.opengl.c.a.a.c(gameManager.activity.j(), 4096, 256, org.andengine.opengl.c.f.b);
                gameManager.loadingRegion = org.andengine.opengl.c.a.a.b.a(gameManager.loadingTexture, gameManager.activity, "loading_background.png");
                // A failure building either atlas is only printed; the regions are still stored in
                // GameManager and used later.
                try {
                    gameManager.backgroundTexture.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
                    gameManager.backgroundTexture.f();
                    gameManager.loadingTexture.a(new org.andengine.opengl.c.a.b.a.a_2(0, 0));
                    gameManager.loadingTexture.f();
                } catch (org.andengine.opengl.c.a.b.a.b.a_2 e) {
                    e.printStackTrace();
                }
                // Every sound and music file loads inside one try, so an IOException on any file
                // skips all the assignments after it, and those GameManager fields stay unset.
                GameManager audioManager = GameManager.getInstance();
                org.andengine.a.c.b.a("mfx/");
                try {
                    org.andengine.a.b.b.a("mfx/");
                    audioManager.menuMusic = org.andengine.a.b.b.a(audioManager.engine.d(), audioManager.activity, "menu_music.mp3");
                    audioManager.menuMusic.a(true);
                    audioManager.clickSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "click.mp3");
                    audioManager.coinSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "coin.mp3");
                    audioManager.jumpSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "jump.mp3");
                    audioManager.jumpWaterSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "jump_water.mp3");
                    audioManager.mushroomAppearSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "mushroom_appear.mp3");
                    audioManager.mushroomCatchSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "mushroom_catch.mp3");
                    audioManager.pipeEnterSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "pipe_enter.mp3");
                    audioManager.trampolineSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "trampoline.mp3");
                    audioManager.trampolineJumpSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "trampoline_jump.mp3");
                    audioManager.gameOverSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "gameover.mp3");
                    audioManager.hitBlockSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "hit_block.mp3");
                    audioManager.blockDestroyedSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "block_destroyed.mp3");
                    audioManager.playerDecreaseSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "player_decrease.mp3");
                    audioManager.shotSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "shot.mp3");
                    audioManager.killedByBulletSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "killed_by_bullet.mp3");
                    audioManager.levelClearSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "levelclear.mp3");
                    audioManager.flagDownSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "flag_down.mp3");
                    audioManager.diamondSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "diamond.mp3");
                    audioManager.iceBlockSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "ice_block3.mp3");
                    audioManager.slidingBounceSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "sliding_bounce.mp3");
                    audioManager.fallingBlockSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "falling_block.mp3");
                    audioManager.balloonSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "baloon.mp3");
                    audioManager.birdStoneSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "bird_stone.mp3");
                    audioManager.explosionSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "explosion.mp3");
                    audioManager.ghostSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "ghost.mp3");
                    audioManager.flyingFishSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "flying_fish.mp3");
                    audioManager.highScoreSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "high_score.mp3");
                    audioManager.runningTimeSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "running_time.mp3");
                    audioManager.snowmanSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "snowman.mp3");
                    audioManager.boss2GroundSound = org.andengine.a.c.b.a(audioManager.engine.c(), audioManager.activity, "boss2_ground.mp3");
                    audioManager.world1Music = org.andengine.a.b.b.a(audioManager.engine.d(), audioManager.activity, "world1_music.mp3");
                    audioManager.world1Music.a(true);
                    audioManager.castleMusic = org.andengine.a.b.b.a(audioManager.engine.d(), audioManager.activity, "castle_music.mp3");
                    audioManager.castleMusic.a(true);
                    audioManager.bossMusic = org.andengine.a.b.b.a(audioManager.engine.d(), audioManager.activity, "boss_music.mp3");
                    audioManager.bossMusic.a(true);
                    audioManager.cloudsBonusMusic = org.andengine.a.b.b.a(audioManager.engine.d(), audioManager.activity, "clouds_bonus.mp3");
                    audioManager.cloudsBonusMusic.a(true);
                    audioManager.waterBonusMusic = org.andengine.a.b.b.a(audioManager.engine.d(), audioManager.activity, "water_bonus.mp3");
                    audioManager.waterBonusMusic.a(true);
                    audioManager.undergroundBonusMusic = org.andengine.a.b.b.a(audioManager.engine.d(), audioManager.activity, "underground_bonus.mp3");
                    audioManager.undergroundBonusMusic.a(true);
                    audioManager.starBonusMusic = org.andengine.a.b.b.a(audioManager.engine.d(), audioManager.activity, "star_bonus.mp3");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                GameManager fontsManager = GameManager.getInstance();
                org.andengine.opengl.a.b.a("font/");
                // The large (70) and medium (40) fonts come from the same font.ttf but use
                // separate 1024 by 256 atlases, and the default font uses a third, 512 by 256,
                // atlas.
                org.andengine.opengl.c.a.a.a_2 mBitmapTextureAtlas = new org.andengine.opengl.c.a.a.a_2(fontsManager.activity.j(), 1024, 256, org.andengine.opengl.c.f.b);
                org.andengine.opengl.c.a.a.a_2 mBitmapTextureAtlas2 = new org.andengine.opengl.c.a.a.a_2(fontsManager.activity.j(), 1024, 256, org.andengine.opengl.c.f.b);
                fontsManager.largeFont = org.andengine.opengl.a.b.a(fontsManager.activity.k(), mBitmapTextureAtlas, fontsManager.activity.getAssets(), "font.ttf", 70.0f, 2.0f);
                fontsManager.mediumFont = org.andengine.opengl.a.b.a(fontsManager.activity.k(), mBitmapTextureAtlas2, fontsManager.activity.getAssets(), "font.ttf", 40.0f, 1.0f);
                fontsManager.largeFont.c();
                fontsManager.mediumFont.c();
                org.andengine.opengl.c.a.a.a_2 defaultTextureAtlas = new org.andengine.opengl.c.a.a.a_2(fontsManager.activity.j(), 512, 256, org.andengine.opengl.c.f.f);
                fontsManager.defaultFont = org.andengine.opengl.a.b.a(fontsManager.activity.k(), defaultTextureAtlas, fontsManager.activity.getAssets(), "font.ttf");
                fontsManager.defaultFont.c();
                GameManager uiManager = GameManager.getInstance();
                // Menu regions share one 1024 by 1024 atlas; a failure building it is routed to
                // org.andengine.g.d.a_2.b() instead of being printed.
                uiManager.menuTexture = new org.andengine.opengl.c.a.a.c(uiManager.activity.j(), 1024, 1024, org.andengine.opengl.c.f.b);
                org.andengine.opengl.c.a.a.b.a("gfx/menu/");
                uiManager.soundAdjustRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "sound_adjust_screen.png");
                uiManager.playBigRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "play_big.png");
                uiManager.videoRewardRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "video_reward.png");
                uiManager.menuExitRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "menu_exit.png");
                uiManager.menuEffectsRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "menu_effects.png", 1, 1);
                uiManager.menuRateRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "menu_rate.png");
                uiManager.moreGamesRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "more_games_btn.png");
                uiManager.menuSoundRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "menu_sound.png");
                uiManager.sliderButtonRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "slider_button.png", 2, 1);
                uiManager.sliderBarRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "slider_bar.png");
                uiManager.plusCoinsButtonRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "plus_coins_button.png", 2, 1);
                uiManager.coinBackgroundRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "coin_background.png");
                uiManager.coinRegion = org.andengine.opengl.c.a.a.b.a(uiManager.menuTexture, uiManager.activity, "coin.png");
                try {
                    uiManager.menuTexture.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                    uiManager.menuTexture.f();
                } catch (org.andengine.opengl.c.a.b.a.b.a_2 e2) {
                    org.andengine.g.d.a_2.b();
                }
                GameManager buttonManager = GameManager.getInstance();
                // Button regions share one 1024 by 512 atlas and are built from files under gfx/.
                buttonManager.buttonTexture = new org.andengine.opengl.c.a.a.c(buttonManager.activity.j(), 1024, 512, org.andengine.opengl.c.f.b);
                org.andengine.opengl.c.a.a.b.a("gfx/");
                buttonManager.buttonConfirmRegion = org.andengine.opengl.c.a.a.b.a(buttonManager.buttonTexture, buttonManager.activity, "button_confirm.png", 2, 1);
                buttonManager.buttonCancelRegion = org.andengine.opengl.c.a.a.b.a(buttonManager.buttonTexture, buttonManager.activity, "button_cancel.png", 2, 1);
                buttonManager.achievementsRegion = org.andengine.opengl.c.a.a.b.a(buttonManager.buttonTexture, buttonManager.activity, "achievements_button.png", 3, 1);
                buttonManager.leaderboardsRegion = org.andengine.opengl.c.a.a.b.a(buttonManager.buttonTexture, buttonManager.activity, "leaderboards_button.png", 3, 1);
                buttonManager.storeRegion = org.andengine.opengl.c.a.a.b.a(buttonManager.buttonTexture, buttonManager.activity, "store_button.png", 2, 1);
                buttonManager.storeSmallRegion = org.andengine.opengl.c.a.a.b.a(buttonManager.buttonTexture, buttonManager.activity, "storeSmall_button.png", 2, 1);
                buttonManager.storeIconsRegion = org.andengine.opengl.c.a.a.b.a(buttonManager.buttonTexture, buttonManager.activity, "store_icons.png", 5, 2);
                buttonManager.buyButtonRegion = org.andengine.opengl.c.a.a.b.a(buttonManager.buttonTexture, buttonManager.activity, "buy_button.png", 1, 2);
                try {
                    buttonManager.buttonTexture.a(new org.andengine.opengl.c.a.b.a.a_2(1, 1));
                    buttonManager.buttonTexture.f();
                } catch (org.andengine.opengl.c.a.b.a.b.a_2 e3) {
                    org.andengine.g.d.a_2.b();
                }
                // Both scenes are built only after every atlas, font and sound above has been
                // assigned to GameManager, and the menu is the first scene shown.
                sceneManager.menuScene = new MenuScene();
                sceneManager.levelScene = new ScrollingLevelScene();
                sceneManager.setScene(sceneManager.menuScene);
                // Needs the client created in onStart under the same disablePlayServices check;
                // when the device is offline at this moment, no connection is tried here and none
                // is retried later in this method.
                if (!GameManager.getInstance().disablePlayServices && GameManager.getInstance().activity.isNetworkAvailable()) {
                    GameManager.getInstance().apiClient.connect();
                }
                // Requests the overlay once the menu is up; setAdContainerVisible still checks the
                // network before it shows anything.
                GameManager.getInstance().activity.setAdContainerVisible(true);
                GameManager endManager = GameManager.getInstance();
                // The splash texture is released last and its fields are cleared, then the loading
                // scene is unloaded and dropped, so only menu-stage resources remain.
                endManager.splashTexture.g();
                endManager.splashRegion = null;
                endManager.splashTexture = null;
                System.gc();
                sceneManager.loadingScene.unloadScene();
                sceneManager.loadingScene = null;
            }
        }));
        populated.a();
    }

    @Override
    public final org.andengine.b.a_2 a(org.andengine.b.c.c pEngineOptions) {
        // Builds the engine from the options that f returns.
        return new org.andengine.b.b_2(pEngineOptions);
    }

    @Override
    public final org.andengine.b.c.c f() {
        // The package lookup, the native n call and the signature digests share one try, so a
        // failure in any of them is ignored and engine options are still returned.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 64);
            n(this);
            for (Signature signature : info.signatures) {
                MessageDigest.getInstance("SHA").update(signature.toByteArray());
            }
        } catch (Exception e5) {
        }
        // Creates the camera that a(ready) later hands to GameManager, together with a
        // sensor-driven landscape orientation.
        this.camera = new org.andengine.b.a.a_2();
        this.camera.a(false);
        org.andengine.b.c.c options = new org.andengine.b.c.c(org.andengine.b.c.f.LANDSCAPE_SENSOR, new org.andengine.b.c.a.b(), this.camera);
        // Tweaks to the option fields are wrapped so that any exception leaves the base options in
        // place.
        try {
            options.g.b.a = true;
            options.g.a.a = true;
            options.i_3 = org.andengine.b.c.i.SCREEN_ON;
            options.f.a = true;
            options.h.a = true;
        } catch (Exception e) {
        }
        return options;
    }

    @Override
    protected void onDestroy() {
        ImoInterstitialAd interstitial = ImoInterstitialAd.getInstance();
        // Releases the Facebook interstitial's loader and clears it, the same step onCreate takes
        // before it builds a new loader.
        if (interstitial.facebookAd != null) {
            com.facebook.ads.f fbAd = interstitial.facebookAd;
            if (fbAd.d != null) {
                fbAd.d.b();
                fbAd.d = null;
            }
        }
        if (this.adManager.rewardedVideoAd != null) {
            this.adManager.rewardedVideoAd.destroy(this);
        }
        destroyBannerAd();
        g.b(this);
        // Disposes the billing helper by hand: setup is marked not done, the service is unbound
        // only when both the connection and the context exist, and then every reference is
        // cleared.
        if (this.billingHelper != null) {
            IabHelper iabHelper = this.billingHelper;
            iabHelper.setupDone = false;
            if (iabHelper.serviceConnection != null) {
                if (iabHelper.context != null) {
                    iabHelper.context.unbindService(iabHelper.serviceConnection);
                }
            }
            iabHelper.disposed = true;
            iabHelper.context = null;
            iabHelper.serviceConnection = null;
            iabHelper.service = null;
            iabHelper.purchaseListener = null;
            // With billingHelper null, every billing listener returns early and onActivityResult
            // does nothing.
            this.billingHelper = null;
        }
        System.exit(0);
        super.onDestroy();
    }

    /**
     * Only the AdView branch in onCreate sets bannerView, so with a BannerAdView this method only
     * leaves the field null.
     */
    public final void destroyBannerAd() {
        if (this.bannerView != null) {
            this.bannerView.destroy();
        }
        this.bannerView = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All handling here requires billingHelper; billing gets the result first, and only when
        // it declines does the sign-in branch run and super.onActivityResult get the result.
        if (this.billingHelper != null) {
            if (!this.billingHelper.handleActivityResult(requestCode, resultCode, data)) {
                // Ends a sign-in resolution by clearing both flags; only resultCode -1 triggers a
                // reconnect.
                if (requestCode == RC_SIGN_IN) {
                    this.signInClicked = false;
                    this.isResolving = false;
                    if (resultCode == -1) {
                        this.apiClient.connect();
                    }
                }
                super.onActivityResult(requestCode, resultCode, data);
            }
            // Whether or not billing consumed the result, the Facebook callback manager and
            // ImoTrackingSdk receive it too.
            this.callbackManager.a(requestCode, resultCode, data);
            ImoTrackingSdk.onActivityResult(requestCode, resultCode);
            if (resultCode == -1) {
                if (data != null) {
                    // A like is counted only when object_is_liked is true and completionGesture
                    // equals like, and it is logged to both ImoTrackingSdk and logEvent.
                    Bundle b = data.getBundleExtra("com.facebook.platform.protocol.RESULT_ARGS");
                    if (b != null) {
                        boolean liked = b.getBoolean("object_is_liked", false);
                        String gesture = b.getString("completionGesture");
                        if (liked && gesture != null && gesture.equals("like")) {
                            ImoTrackingSdk.logEvent("LIKE_FANPAGE", (Bundle) null);
                            logEvent("LIKE_FANPAGE", null);
                        }
                    }
                }
                // Plus-one clicks come back under RC_PLUS_ONE from the initialize call in onResume
                // and are logged only with resultCode -1.
                if (requestCode == RC_PLUS_ONE) {
                    ImoTrackingSdk.logEvent("PLUS_ONE", (Bundle) null);
                    logEvent("PLUS_ONE", null);
                }
            }
        }
    }

    /**
     * Handles the inventory query started after billing setup: owned non-consumables are restored,
     * and owned consumables are only sent to consumeAsync, without adding coins here.
     */
    public IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (GameActivity.this.billingHelper != null) {
                if (result.isFailure()) {
                    GameActivity.this.showError("Failed to query inventory: " + result);
                    return;
                }
                Purchase removeAdsPurchase = inventory.getPurchase("remove_ads");
                // Overwrites premium on every successful query, so a missing remove_ads purchase
                // resets it to false.
                GameActivity.this.premium = removeAdsPurchase != null && GameActivity.verifyDeveloperPayload();
                StringBuilder sb = new StringBuilder();
                sb.append("User is ");
                sb.append(GameActivity.this.premium ? "PREMIUM" : "NOT PREMIUM");
                Purchase WorldUnlockedPurchase = inventory.getPurchase("unlock_world_2");
                if (WorldUnlockedPurchase != null && GameActivity.verifyDeveloperPayload()) {
                    // World unlocks are committed synchronously to in_app_billing_prefs under the
                    // same keys the purchase listener writes, so buying and restoring give the
                    // same flags.
                    GameActivity.this.prefs.edit().putBoolean("world_unlocked1", true).commit();
                }
                Purchase WorldUnlockedPurchase2 = inventory.getPurchase("unlock_world_3");
                if (WorldUnlockedPurchase2 != null && GameActivity.verifyDeveloperPayload()) {
                    GameActivity.this.prefs.edit().putBoolean("world_unlocked2", true).commit();
                }
                Purchase WorldUnlockedPurchase3 = inventory.getPurchase("unlock_world_4");
                if (WorldUnlockedPurchase3 != null && GameActivity.verifyDeveloperPayload()) {
                    GameActivity.this.prefs.edit().putBoolean("world_unlocked3", true).commit();
                }
                // flower, mushroom and star found in the inventory are consumed only; coins for
                // them are added in purchaseListener.
                Purchase bundle1Purchase = inventory.getPurchase("flower");
                if (bundle1Purchase != null && GameActivity.verifyDeveloperPayload()) {
                    GameActivity.this.billingHelper.consumeAsync(bundle1Purchase, GameActivity.this.consumeListener);
                }
                Purchase bundle2Purchase = inventory.getPurchase("mushroom");
                if (bundle2Purchase != null && GameActivity.verifyDeveloperPayload()) {
                    GameActivity.this.billingHelper.consumeAsync(bundle2Purchase, GameActivity.this.consumeListener);
                }
                Purchase bundle3Purchase = inventory.getPurchase("star");
                if (bundle3Purchase != null && GameActivity.verifyDeveloperPayload()) {
                    GameActivity.this.billingHelper.consumeAsync(bundle3Purchase, GameActivity.this.consumeListener);
                }
            }
        }
    };
    /**
     * After a successful purchase, it logs revenue when the logger exists, then grants by SKU and
     * refreshes the coin text; a failure only goes to showError.
     */
    public IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public final void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            StringBuilder sb = new StringBuilder();
            sb.append("Purchase finished: ");
            sb.append(result);
            sb.append(", purchase: ");
            sb.append(purchase);
            if (GameActivity.this.billingHelper != null) {
                if (result.isFailure()) {
                    GameActivity.this.showError("Error purchasing: " + result);
                    return;
                }
                GameActivity.verifyDeveloperPayload();
                GameActivity gameActivity2 = GameActivity.this;
                Bundle params = new Bundle();
                params.putString("fb_content_id", purchase.sku);
                if (gameActivity2.appEventsLogger != null) {
                    // Logged amounts: buy_200_coins gives 1, mushroom 3, flower 9, and any other
                    // SKU 13, always in USD.
                    int amount = 13;
                    if (purchase.sku.equals("buy_200_coins")) {
                        amount = 1;
                    } else if (purchase.sku.equals("mushroom")) {
                        amount = 3;
                    } else if (purchase.sku.equals("flower")) {
                        amount = 9;
                    }
                    g logger = gameActivity2.appEventsLogger;
                    BigDecimal purchaseAmount = BigDecimal.valueOf(amount);
                    Currency currency = Currency.getInstance("USD");
                    if (purchaseAmount == null) {
                        g.a("purchaseAmount cannot be null");
                    } else if (currency == null) {
                        g.a("currency cannot be null");
                    } else {
                        params.putString("fb_currency", currency.getCurrencyCode());
                        logger.a("fb_mobile_purchase", purchaseAmount.doubleValue(), params);
                        if (g.a() != g.a_2.b) {
                            com.facebook.appevents.e.a(com.facebook.appevents.i.EAGER_FLUSHING_EVENT);
                        }
                    }
                }
                // Coins go to the stored balance: flower adds 5000, mushroom 1000, star 10000 and
                // buy_200_coins 200; for example, a balance of 300 becomes 1300 after a mushroom
                // purchase.
                if (purchase.sku.equals("flower")) {
                    GameActivity.this.ttsaPrefs.edit().putInt("coinsCollectedGP", GameActivity.this.ttsaPrefs.getInt("coinsCollectedGP") + 5000).apply();
                    // The live level's coins and HUD change only when a level exists and no
                    // transition is running; the stored balance is updated either way.
                    if (GameManager.getInstance().level != null && !GameManager.getInstance().transitioning) {
                        GameManager.getInstance().level.coins += 5000;
                        GameManager.getInstance().level.updateHud();
                    }
                    GameActivity.this.billingHelper.consumeAsync(purchase, GameActivity.this.consumeListener);
                } else if (purchase.sku.equals("remove_ads")) {
                    GameActivity.this.showPurchaseAlert("Thank you for upgrading to premium!");
                    GameActivity.this.premium = true;
                } else if (purchase.sku.equals("show_hidden_blocks")) {
                    // show_hidden_blocks is consumed only; no coins or flags are changed for it
                    // here.
                    GameActivity.this.billingHelper.consumeAsync(purchase, GameActivity.this.consumeListener);
                } else if (purchase.sku.equals("mushroom")) {
                    GameActivity.this.billingHelper.consumeAsync(purchase, GameActivity.this.consumeListener);
                    GameActivity.this.ttsaPrefs.edit().putInt("coinsCollectedGP", GameActivity.this.ttsaPrefs.getInt("coinsCollectedGP") + 1000).apply();
                    if (GameManager.getInstance().level != null && !GameManager.getInstance().transitioning) {
                        GameManager.getInstance().level.coins += 1000;
                        GameManager.getInstance().level.updateHud();
                    }
                } else if (purchase.sku.equals("star")) {
                    GameActivity.this.ttsaPrefs.edit().putInt("coinsCollectedGP", GameActivity.this.ttsaPrefs.getInt("coinsCollectedGP") + 10000).apply();
                    if (GameManager.getInstance().level != null && !GameManager.getInstance().transitioning) {
                        GameManager.getInstance().level.coins += 10000;
                        GameManager.getInstance().level.updateHud();
                    }
                    GameActivity.this.billingHelper.consumeAsync(purchase, GameActivity.this.consumeListener);
                } else if (purchase.sku.equals("buy_200_coins")) {
                    GameActivity.this.ttsaPrefs.edit().putInt("coinsCollectedGP", GameActivity.this.ttsaPrefs.getInt("coinsCollectedGP") + 200).apply();
                    if (GameManager.getInstance().level != null && !GameManager.getInstance().transitioning) {
                        GameManager.getInstance().level.coins += 200;
                        GameManager.getInstance().level.updateHud();
                    }
                    GameActivity.this.billingHelper.consumeAsync(purchase, GameActivity.this.consumeListener);
                } else if (purchase.sku.equals("unlock_world_2")) {
                    GameActivity.this.prefs.edit().putBoolean("world_unlocked1", true).commit();
                } else if (purchase.sku.equals("unlock_world_3")) {
                    GameActivity.this.prefs.edit().putBoolean("world_unlocked2", true).commit();
                } else if (purchase.sku.equals("unlock_world_4")) {
                    GameActivity.this.prefs.edit().putBoolean("world_unlocked3", true).commit();
                }
                // Runs after every successful purchase, whatever its SKU, as long as the coin text
                // exists.
                if (GameManager.getInstance().coinText != null) {
                    GameManager.getInstance().coinText.update();
                }
            }
        }
    };
    public IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public final void onConsumeFinished(Purchase purchase, IabResult result) {
            StringBuilder sb = new StringBuilder();
            sb.append("Consumption finished. Purchase: ");
            sb.append(purchase);
            sb.append(", result: ");
            sb.append(result);
            if (GameActivity.this.billingHelper != null) {
                if (!result.isSuccess()) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Error while consuming: ");
                    sb2.append(result);
                }
            }
        }
    };

    /**
     * Prefixes Error: and hands the text to showPurchaseAlert, which shows a dialog only for text
     * containing 7:Item Already Owned.
     */
    final void showError(String message) {
        showPurchaseAlert("Error: " + message);
    }

    // Developer payloads are not checked; every purchase is accepted.
    static boolean verifyDeveloperPayload() {
        return true;
    }

    final void showPurchaseAlert(final String message) {
        // Any message without 7:Item Already Owned is dropped, and the dialog always shows the
        // fixed text You have already purchased this item rather than the message itself.
        if (message.contains("7:Item Already Owned")) {
            // Posted through runOnUiThread, so the dialog is built on the UI thread whichever
            // thread the billing callback arrives on.
            runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    AlertDialog.Builder bld = new AlertDialog.Builder(GameActivity.this);
                    bld.setMessage("You have already purchased this item.");
                    bld.setNeutralButton("OK", null);
                    StringBuilder sb = new StringBuilder();
                    sb.append("Showing alert dialog: ");
                    sb.append(message);
                    bld.create().show();
                }
            });
        }
    }

    @Override
    protected final void l() {
        // Builds the whole content view: a full-window FrameLayout holding the render view b_3
        // and, over it, the adContainer, which starts with visibility 8 until
        // setAdContainerVisible changes it.
        n.a(getApplicationContext());
        this.callbackManager = new com.facebook.internal.f();
        g.a(this);
        this.b_3 = new org.andengine.opengl.e.e(this);
        this.b_3.a(a_5, this);
        ViewGroup.MarginLayoutParams adParamsLandscape = (ViewGroup.MarginLayoutParams) org.andengine.f.a.b.m();
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(adParamsLandscape);
        FrameLayout wrapperLayout = new FrameLayout(this);
        FrameLayout.LayoutParams wrapperLayoutParams = new FrameLayout.LayoutParams(-1, -1);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.adContainer = new FrameLayout(this);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-2, -2);
        containerParams.gravity = 3;
        // Margins scale with screen density; at density 2.0, left becomes 30 px and top 14 px, and
        // the cast truncates any fraction.
        containerParams.leftMargin = (int) (dm.density * 15.0f);
        containerParams.topMargin = (int) (dm.density * 7.0f);
        LinearLayout likeLayout = new LinearLayout(this);
        likeLayout.setOrientation(1);
        likeLayout.setGravity(3);
        LinearLayout.LayoutParams likeParams = new LinearLayout.LayoutParams(-2, -2);
        likeParams.gravity = 3;
        likeParams.leftMargin = 0;
        likeParams.topMargin = (int) (dm.density * 8.0f);
        this.adContainer.addView(likeLayout);
        this.imageButton = new ImageButton(this);
        // The close button starts with zero size and its handler restores that zero size; the only
        // shown places that change the container's visibility are this handler and
        // setAdContainerVisible.
        this.imageParams = new LinearLayout.LayoutParams(0, 0);
        this.imageParams.topMargin = (int) (dm.density * 8.0f);
        this.imageButton.setImageResource(R.drawable.ic_menu_close_clear_cancel);
        this.imageButton.setBackgroundColor(0);
        this.imageButton.setScaleType(ImageView.ScaleType.FIT_START);
        this.imageButton.setPadding(0, 0, (int) (dm.density * 4.0f), (int) (dm.density * 4.0f));
        this.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                GameActivity.this.imageParams.width = 0;
                GameActivity.this.imageParams.height = 0;
                GameActivity.this.adContainer.setVisibility(8);
            }
        });
        this.likeView = new LikeView(this) {
        };
        this.likeView.setLikeViewStyle(LikeView.g.BOX_COUNT);
        this.likeView.setAuxiliaryViewPosition(LikeView.a_2.INLINE);
        // Binds the like view to the page named by the fb_page string resource.
        this.likeView.a(getString(R.string.fb_page), LikeView.e.PAGE);
        // If PlusOneButton construction throws, the field stays null; the null check below and
        // onResume's try both tolerate that.
        try {
            this.plusOneButton = new PlusOneButton(this);
            this.plusOneButton.setSize(3);
            this.plusOneButton.setAnnotation(1);
        } catch (Exception e) {
        }
        // The plus-one button is added above the like view in the vertical layout only when Play
        // Games is enabled and the button exists.
        if (!GameManager.getInstance().disablePlayServices && this.plusOneButton != null) {
            likeLayout.addView(this.plusOneButton, likeParams);
        }
        likeLayout.addView(this.likeView, likeParams);
        wrapperLayout.addView(this.b_3, adParams);
        wrapperLayout.addView(this.adContainer, containerParams);
        this.adContainer.setVisibility(8);
        setContentView(wrapperLayout, wrapperLayoutParams);
    }

    @Override
    public void onConnected(Bundle bundle) {
        // On each successful connection, submits the stored timesPlayedGP count to the
        // leaderboard_trophies board.
        if (this.apiClient.isConnected()) {
            PreferencesHelper helper = PreferencesHelper.getInstance(this);
            Games.Leaderboards.submitScore(this.apiClient, getString(R.string.leaderboard_trophies), helper.getInt("timesPlayedGP"));
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects right away on any suspension cause, with no back-off.
        this.apiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        StringBuilder sb = new StringBuilder();
        sb.append("onConnectionFailed() called, result: ");
        sb.append(result);
        // Only the first automatic failure or a click-driven one starts a resolution, and both
        // triggers are cleared first; isResolving then takes the helper's result and blocks
        // further attempts until onActivityResult with RC_SIGN_IN clears it.
        if (!this.isResolving && (this.signInClicked || this.autoStartSignInFlow)) {
            this.autoStartSignInFlow = false;
            this.signInClicked = false;
            this.isResolving = com.google.a.a.a.a_2.a(this, this.apiClient, result, "Other error");
        }
    }

    public String getSignatureHash() {
        // Returns Base64 of the colon-separated upper-case hex SHA1 of the first signing
        // certificate, encoded without line wraps through flag 2.
        String signature = null;
        PackageManager pm = getPackageManager();
        String packageName = getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, 64);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only signatures[0] is used, so any further signing certificates do not affect the hash.
        byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(signatureBytes);
        CertificateFactory certificateFactory = null;
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
        } catch (CertificateException e2) {
            e2.printStackTrace();
        }
        X509Certificate x509Certificate = null;
        if (certificateFactory != null) {
            try {
                x509Certificate = (X509Certificate) certificateFactory.generateCertificate(inputStream);
            } catch (CertificateException e3) {
                e3.printStackTrace();
            }
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            // When the certificate could not be parsed, the digest step is skipped and toHex gets
            // an empty byte array.
            byte[] digestBytes = x509Certificate != null ? messageDigest.digest(x509Certificate.getEncoded()) : new byte[0];
            signature = toHex(digestBytes);
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
        } catch (CertificateEncodingException e5) {
            e5.printStackTrace();
        }
        byte[] encodedBytes = signature.getBytes();
        String encodedSignature = Base64.encodeToString(encodedBytes, 2);
        return encodedSignature;
    }

    /**
     * Turns each byte into two upper-case hex digits separated by colons; for example, bytes 0x0A
     * and 0xF0 give 0A:F0, and an empty array gives an empty string.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder buff = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Negative bytes sign-extend, so -1 gives ffffffff and is cut to its last two
            // characters ff, while a byte of 5 gives 5 and is padded to 05.
            String h = Integer.toHexString(bytes[i]);
            int len = h.length();
            if (len == 1) {
                h = "0" + h;
            }
            if (len > 2) {
                h = h.substring(len - 2, len);
            }
            buff.append(h.toUpperCase());
            if (i < bytes.length - 1) {
                buff.append(':');
            }
        }
        return buff.toString();
    }

    /**
     * Reports whether an active network is connected; it is used as the network gate for
     * connecting Play Games and for showing the overlay.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public final void setAdContainerVisible(final boolean show) {
        // Posted through runOnUiThread so the view change runs on the UI thread whatever the
        // caller's thread; show only takes effect while the network is up, and hiding skips the
        // call when visibility is already 8.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (show) {
                    if (GameActivity.this.isNetworkAvailable()) {
                        GameActivity.this.adContainer.setVisibility(0);
                    }
                } else if (GameActivity.this.adContainer.getVisibility() != 8) {
                    GameActivity.this.adContainer.setVisibility(8);
                }
            }
        });
    }

    @Override
    public final void onReward() {
        // Rewards 50 coins unless the stored app config gives rewardedVideoCoins, and also
        // increments a per-period watch counter in the same editor.
        int coins = 50;
        logEvent("REWARD_SUCCESS", null);
        ImoTrackingSdk.logEvent("REWARD_SUCCESS", (Bundle) null);
        Calendar cal = new GregorianCalendar();
        // Calendar fields 11 to 14 are set to 0, so every call that lands on the same cleared
        // instant builds the same key and shares one counter.
        cal.set(11, 0);
        cal.set(12, 0);
        cal.set(13, 0);
        cal.set(14, 0);
        // Locale.US keeps the millis in ASCII digits, so the key text stays the same whatever the
        // device locale.
        String prefId = String.format(Locale.US, "watchRewardedVideoCount-%d", Long.valueOf(cal.getTimeInMillis()));
        int watchCount = this.ttsaPrefs.getInt(prefId);
        SharedPreferences.Editor edit = this.ttsaPrefs.edit();
        edit.putInt(prefId, watchCount + 1);
        RemoteConfig config = PrefsManager.getInstance(this).getAppConfig();
        if (config != null) {
            coins = config.getExtraInt("rewardedVideoCoins", 50);
        }
        // One apply writes both the incremented watch count and the new coin balance, so the two
        // are saved together.
        edit.putInt("coinsCollectedGP", this.ttsaPrefs.getInt("coinsCollectedGP") + coins).apply();
        if (GameManager.getInstance().coinText != null) {
            GameManager.getInstance().coinText.update();
        }
        if (GameManager.getInstance().rewardCounter != null) {
            GameManager.getInstance().rewardCounter.refresh();
        }
        Toast.makeText(this, getString(R.string.coins_rewarded, new Object[]{Integer.valueOf(coins)}), 0).show();
    }

    public final void showRewardedVideo() {
        // Does nothing when the manager has no activity; otherwise the show runs on that
        // activity's UI thread.
        if (this.adManager.activity != null) {
            this.adManager.activity.runOnUiThread(new ShowRewardedVideoRunnable(this.adManager));
        }
    }

    /**
     * Sends fb_level, Passed or Failed, and the score rounded toward zero to a multiple of 10
     * through logEvent: 137 gives 130, and -13 gives -10.
     */
    public final void logLevelEnded(int level, boolean result, int score) {
        Bundle bundle = new Bundle();
        bundle.putInt("fb_level", level);
        bundle.putString("finished", result ? "Passed" : "Failed");
        bundle.putInt("position", score - (score % 10));
        logEvent("LEVEL_ENDED", bundle);
    }

    public final void logEventWithContent(String name, String id) {
        Bundle params = new Bundle();
        params.putString("fb_content_id", id);
        logEvent(name, params);
    }

    public final void logEvent(String eventName, Bundle params) {
        // Creates the logger on first use; purchaseListener checks this same field and logs no
        // revenue until some logEvent call has created it.
        if (this.appEventsLogger == null) {
            this.appEventsLogger = g.c(this);
        }
        this.appEventsLogger.a(eventName, params);
    }

    @Override
    public final void onOfferCompleted() {
        // Grants 50 coins, or offerCoins from the stored app config, then refreshes the coin text
        // and shows a toast with the amount.
        int extraCoins = 50;
        RemoteConfig config = PrefsManager.getInstance(this).getAppConfig();
        if (config != null) {
            extraCoins = config.getExtraInt("offerCoins", 50);
        }
        this.ttsaPrefs.edit().putInt("coinsCollectedGP", this.ttsaPrefs.getInt("coinsCollectedGP") + extraCoins).apply();
        if (GameManager.getInstance().coinText != null) {
            GameManager.getInstance().coinText.update();
        }
        Toast.makeText(this, getString(R.string.more_coins, new Object[]{Integer.valueOf(extraCoins)}), 0).show();
    }

    /**
     * Same payload as logLevelEnded, with the key level in place of fb_level, but sent to
     * ImoTrackingSdk instead of logEvent.
     */
    public static void logLevelResult(int level, boolean result, int score) {
        Bundle params = new Bundle();
        params.putInt("level", level);
        params.putString("finished", result ? "Passed" : "Failed");
        params.putInt("position", score - (score % 10));
        ImoTrackingSdk.logEvent("LEVEL_ENDED", params);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // The broadcast is limited to this app's own package.
        sendBroadcast(new Intent("obrovan.action.init").setPackage(getPackageName()));
        // ImoTrackingSdk gets this activity as the offer listener, so completed offers arrive at
        // onOfferCompleted.
        ImoTrackingSdk.init(this, this);
        logTag = getString(R.string.tag);
        ImoInterstitialAd imoInterstitialAd = ImoInterstitialAd.getInstance();
        // 30000 ms means tryShowInterstitialAd shows at most one interstitial per 30 seconds.
        imoInterstitialAd.minShowInterval = 30000L;
        String adId = ImoTrackingSdk.getInterstitialAdUnitId(this, "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        imoInterstitialAd.interstitialAd = new InterstitialAd(this);
        imoInterstitialAd.interstitialAd.setAdUnitId(adId);
        // Wires the AdMob interstitial to its close listener and starts loading it, so
        // tryShowInterstitialAd can use it on the primaryAds 2 path.
        imoInterstitialAd.interstitialAd.setAdListener(new AdCloseListener(imoInterstitialAd));
        imoInterstitialAd.loadInterstitial();
        imoInterstitialAd.facebookAd = new com.facebook.ads.f(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        imoInterstitialAd.facebookAd.g = imoInterstitialAd;
        com.facebook.ads.f facebookAd = imoInterstitialAd.facebookAd;
        facebookAd.e = false;
        if (facebookAd.f_3) {
            throw new IllegalStateException("InterstitialAd cannot be loaded while being displayed. Make sure your adapter calls adapterListener.onInterstitialDismissed().");
        }
        // Any earlier Facebook loader is released before a new one is built and started, the same
        // release that onDestroy performs.
        if (facebookAd.d != null) {
            facebookAd.d.b();
            facebookAd.d = null;
        }
        com.facebook.ads.c adSize = com.facebook.ads.c.b;
        g_2 placementType = q.a(com.facebook.ads.c.b);
        facebookAd.d = new b_2(facebookAd.b, facebookAd.c, placementType, com.facebook.ads.internal.l.a_2.INTERSTITIAL, adSize, com.facebook.ads.f.a);
        facebookAd.d.a(new f$1(facebookAd));
        facebookAd.d.a();
        // Starts loading the single ad that the percent branch of tryShowInterstitialAd needs.
        imoInterstitialAd.loadSingleAd(this);
        ImoBannerAd imoBannerAd = ImoBannerAd.getInstance();
        imoBannerAd.adUnitId = ImoTrackingSdk.getBannerAdUnitId(this, "YOUR_ADMOB_BANNER_AD_UNIT_ID");
        try {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 81);
            // A banner type of 1 uses a BannerAdView; any other value builds an AdMob AdView,
            // stores it in bannerView for destroyBannerAd and loads a request, setting the unit id
            // again if the view has none.
            imoBannerAd.bannerType = imoBannerAd.chooseBannerType();
            if (imoBannerAd.bannerType == 1) {
                BannerAdView w = new BannerAdView(this);
                addContentView(w, layoutParams);
                imoBannerAd.bannerView = w;
                imoBannerAd.refreshBanner();
            } else {
                AdView view = new AdView(this);
                view.setAdUnitId(imoBannerAd.adUnitId);
                addContentView(view, layoutParams);
                imoBannerAd.bannerView = view;
                this.bannerView = view;
                imoBannerAd.refreshBanner();
                AdRequest request = new AdRequest.Builder().build();
                AdView adView = (AdView) imoBannerAd.bannerView;
                if (TextUtils.isEmpty(adView.getAdUnitId())) {
                    adView.setAdUnitId(imoBannerAd.adUnitId);
                }
                adView.loadAd(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The banner is hidden right after setup, whichever branch ran or even if it threw.
        ImoBannerAd.getInstance().hideBanner();
        // Passes this activity as the reward listener, so finished rewarded videos arrive at
        // onReward.
        this.adManager = new RewardedVideoManager(this, "YOUR_ADMOB_APP_ID", "YOUR_ADMOB_REWARDED_AD_UNIT_ID", this);
        this.ttsaPrefs = PreferencesHelper.getInstance(this);
        this.prefs = getSharedPreferences("in_app_billing_prefs", 0);
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and later, every system UI visibility change re-applies the same value
            // that onResume and onWindowFocusChanged set.
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public final void onSystemUiVisibilityChange(int visibility) {
                    GameActivity.this.getWindow().getDecorView().setSystemUiVisibility(5894);
                }
            });
        }
        if (!GameManager.getInstance().disablePlayServices) {
            // The billing key is read by numeric resource id; setup stops with a RuntimeException
            // if the key still contains CONSTRUCT_YOUR or the package name starts with
            // com.example.
            String base64EncodedPublicKey = getString(2131230882);
            if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
                throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
            }
            if (getPackageName().startsWith("com.example")) {
                throw new RuntimeException("Please change the sample's package name! See README.");
            }
            this.billingHelper = new IabHelper(this, base64EncodedPublicKey);
            IabHelper iabHelper = this.billingHelper;
            iabHelper.checkNotDisposed();
            iabHelper.debugLogEnabled = true;
            IabHelper.OnIabSetupFinishedListener setupListener = new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public final void onIabSetupFinished(IabResult result) {
                    // A failed setup goes only to showError, so no inventory query runs and no
                    // dialog appears unless the text contains the already-owned marker.
                    if (!result.isSuccess()) {
                        GameActivity.this.showError("Problem setting up in-app billing: " + result);
                    } else if (GameActivity.this.billingHelper != null) {
                        IabHelper iabHelper2 = GameActivity.this.billingHelper;
                        IabHelper.QueryInventoryFinishedListener queryInventoryFinishedListener = GameActivity.this.inventoryListener;
                        // The inventory query runs on a new thread, started only after the
                        // disposed check, the setup check and the async flag, and the Handler
                        // created here goes to the runnable with the listener.
                        Handler handler = new Handler();
                        iabHelper2.checkNotDisposed();
                        iabHelper2.checkSetupDone("queryInventory");
                        iabHelper2.flagStartAsync("refresh inventory");
                        new Thread(new QueryInventoryRunnable(iabHelper2, queryInventoryFinishedListener, handler)).start();
                    }
                }
            };
            iabHelper.checkNotDisposed();
            // Setting up twice throws, so this block may run only once per helper.
            if (iabHelper.setupDone) {
                throw new IllegalStateException("IAB helper is already set up.");
            }
            iabHelper.serviceConnection = new IabServiceConnection(iabHelper, setupListener);
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            List<ResolveInfo> servicesList = iabHelper.context.getPackageManager().queryIntentServices(serviceIntent, 0);
            // When no billing service resolves, the setup listener is called right away with a
            // failure result instead of a bind being attempted.
            if (servicesList == null || servicesList.isEmpty()) {
                setupListener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
            } else {
                iabHelper.context.bindService(serviceIntent, iabHelper.serviceConnection, 1);
            }
        }
        // One-time welcome bonus: a balance of 120 becomes 620, and the GotBonus flag and the
        // coins go out in one apply, so the bonus is stored together with its flag.
        if (!this.ttsaPrefs.prefs.getBoolean("GotBonus", false)) {
            int coins = this.ttsaPrefs.getInt("coinsCollectedGP");
            this.ttsaPrefs.edit().putBoolean("GotBonus", true).putInt("coinsCollectedGP", coins + 500).apply();
            if (GameManager.getInstance().coinText != null) {
                GameManager.getInstance().coinText.update();
            }
        }
    }
}
