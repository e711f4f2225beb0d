package com.pelvedex.imotracking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.pelvedex.imotracking.R;
import com.pelvedex.imotracking.adapter.OfferAdapter;
import com.pelvedex.imotracking.api.OffersRequest;
import com.pelvedex.imotracking.api.RequestQueueManager;
import com.pelvedex.imotracking.dialog.AppInstallDialog;
import com.pelvedex.imotracking.dialog.FacebookLikeDialog;
import com.pelvedex.imotracking.dialog.PlusOneDialog;
import com.pelvedex.imotracking.model.Offer;
import com.pelvedex.imotracking.model.OffersResponse;
import com.pelvedex.imotracking.util.PrefsManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The offer wall, started for a result: lists the tracker's offers, and a tap opens the offer's dialog. The like and
 * +1 dialogs set RESULT_OK and finish it when their offer is done.
 */
public class OfferListActivity extends FragmentActivity implements AdapterView.OnItemClickListener {
    private static final String DIALOG = "offer";
    private final List<Offer> offers = new ArrayList<>();
    private OfferAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built in code, with no layout file. It starts empty and fills when the
        // offers arrive.
        ListView list = new ListView(this);
        adapter = new OfferAdapter(this, offers);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        setContentView(list);

        RequestQueueManager.getInstance(this).addToQueue(new OffersRequest(PrefsManager.getInstance(this).getAppId(),
                new JsonObject(), new com.android.volley.Response.Listener<OffersResponse>() {
            @Override
            public void onResponse(OffersResponse response) {
                // A reply without offers leaves the list empty and shows no message.
                if (response.result != null) {
                    offers.addAll(Arrays.asList(response.result));
                    adapter.notifyDataSetChanged();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // Only a failed request shows the error toast.
                Toast.makeText(OfferListActivity.this, R.string.msg_default_error, Toast.LENGTH_LONG).show();
            }
        }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into offers, the same list the adapter shows.
        Offer offer = offers.get(position);
        // The kind shows in what the offer carries: a Facebook object to like, an app to install, else a page to +1.
        DialogFragment dialog = offer.fbObjectId != null ? FacebookLikeDialog.newInstance(offer)
                : offer.appId != 0 ? AppInstallDialog.newInstance(offer) : PlusOneDialog.newInstance(offer);
        // The tag lets onActivityResult find the open dialog again.
        dialog.show(getSupportFragmentManager(), DIALOG);
    }

    // The +1 button starts its flow from this activity, so its result is handed to the dialog.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(DIALOG);
        // Codes started from a fragment carry its index in the upper 16 bits and are routed by
        // super. Only codes started by the activity itself go to the dialog.
        if (requestCode >> 16 == 0 && dialog != null) {
            dialog.onActivityResult(requestCode, resultCode, data);
        }
    }
}
