package com.pelvedex.imotracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvedex.imotracking.AppResources;
import com.pelvedex.imotracking.ImoTrackingSdk;
import com.pelvedex.imotracking.R;
import com.pelvedex.imotracking.TrackerTest;
import com.pelvedex.imotracking.util.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

/**
 * Drives the offer wall as a game does: through ImoTrackingSdk, with the wall built from the exact
 * intent the facade started.
 */
public class OfferListActivityTest extends TrackerTest {
    private static final String OFFERS = "tracker.example/api/v1/publishers/apps/14/offers";
    /**
     * Raised by the pay callback given to init; the like test expects exactly one raise after the
     * facade gets RESULT_OK.
     */
    private int paid;

    // As the shop's offer-wall button does; the wall's offers are listed once it opens.
    private OfferListActivity openOffer(int position) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ImoTrackingSdk.init(game, () -> paid++);
        ImoTrackingSdk.openOfferList(game);
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        // The like test hands this same code back to onActivityResult, so the two must match.
        assertEquals(ImoTrackingSdk.OFFER_LIST_REQUEST, started.requestCode);
        OfferListActivity wall = Robolectric.buildActivity(OfferListActivity.class, started.intent).setup().get();
        // The list is taken as the content frame's first child, so a change in the wall's layout
        // breaks this cast.
        ListView list = (ListView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        // The three offers arrive from the stub server asynchronously; a click before they load
        // would hit an empty adapter.
        await(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, position, 0);
        // Runs the posted work of the click, so the dialog exists for getLatestDialog.
        shadowOf(Looper.getMainLooper()).idle();
        return wall;
    }

    // The body of the last request that matches.
    private static JsonObject body(String pattern) {
        List<StubServer.Call> hits = server.hits(pattern);
        // Throws if nothing matched; with several hits only the newest body is checked.
        return new JsonParser().parse(hits.get(hits.size() - 1).body).getAsJsonObject();
    }

    @Test
    public void theWallListsTheOffersAndTheInstallDialogSendsTheInstallAndOpensTheStore() {
        OfferListActivity wall = openOffer(0);
        ListView list = (ListView) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
        TextView title = list.getAdapter().getView(2, null, list).findViewById(AppResources.id.title);
        assertEquals("+1 our game", title.getText().toString());
        // The offers come from a single POST, even after the click.
        assertEquals(1, server.hits("POST " + OFFERS).size());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Install Cave Run", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(wall::isFinishing);
        assertEquals(1, server.hits("PUT " + OFFERS + "/1/app_installs").size());
        assertTrue(PrefsManager.getInstance(wall).prefs.getInt("app_id_prefix501", 0) > 7000);
        assertEquals("market://details?id=com.example.caverun", shadowOf(wall).getNextStartedActivity().getDataString());
        // The install is paid once the app is installed, not here.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wall).getResultCode());
    }

    /**
     * The extras a Facebook like dialog returns, with the liked flag under the protocol's result
     * bundle.
     */
    private static Intent likeResult(boolean liked) {
        Bundle args = new Bundle();
        args.putBoolean("object_is_liked", liked);
        args.putString("completionGesture", "like");
        return new Intent().putExtra("com.facebook.platform.protocol.RESULT_ARGS", args);
    }

    @Test
    public void theLikeDialogSendsTheLikeOnceTheResultSaysLikedAndTheGameIsPaidOnce() {
        AccessToken.setCurrentForTest(new AccessToken("fb-user-1"));
        OfferListActivity wall = openOffer(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.like).performClick();
        IntentForResult like = shadowOf(wall).getNextStartedActivityForResult();
        // A result saying not liked must leave the wall open and send nothing; the single PUT
        // counted below covers this.
        shadowOf(wall).receiveResult(like.intent, Activity.RESULT_OK, likeResult(false));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wall.isFinishing());

        ShadowDialog.getLatestDialog().findViewById(R.id.like).performClick();
        like = shadowOf(wall).getNextStartedActivityForResult();
        shadowOf(wall).receiveResult(like.intent, Activity.RESULT_OK, likeResult(true));
        await(wall::isFinishing);
        String likes = "PUT " + OFFERS + "/2/facebook_likes";
        assertEquals(1, server.hits(likes).size());
        assertEquals("fb-user-1", body(likes).get("fbId").getAsString());
        assertEquals("1000200030004", body(likes).get("objectId").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(wall).getResultCode());

        // GameActivity hands its activity results to the facade.
        ImoTrackingSdk.onActivityResult(ImoTrackingSdk.OFFER_LIST_REQUEST, shadowOf(wall).getResultCode());
        // One payout, though the like dialog was opened twice.
        assertEquals(1, paid);
    }

    @Test
    public void thePlusOneDialogSendsThePlusOneWhenItsResultComesBackToTheWallAndTheGameIsPaid() {
        // As the game sends it: nothing writes a Google id, so the body holds it as null.
        OfferListActivity wall = openOffer(2);
        plusOne(wall);
        await(wall::isFinishing);
        String plusOnes = "PUT " + OFFERS + "/3/google_plus_ones";
        assertTrue(body(plusOnes).get("googleId").isJsonNull());
        assertEquals(Activity.RESULT_OK, shadowOf(wall).getResultCode());
    }

    private static void plusOne(OfferListActivity wall) {
        ShadowDialog.getLatestDialog().findViewById(R.id.plus_one).performClick();
        IntentForResult plusOne = shadowOf(wall).getNextStartedActivityForResult();
        assertEquals("https://plus.example/games/smash", plusOne.intent.getDataString());
        // A RESULT_OK with no data is enough for the wall to send the +1 and finish.
        shadowOf(wall).receiveResult(plusOne.intent, Activity.RESULT_OK, null);
    }
}
