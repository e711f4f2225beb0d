/*
 * Shows a Google +1 offer: a dialog with the offer's icon, title and guide and a PlusOneButton,
 * which onResume binds to offer.uri with request code 235. When a result with that code comes back
 * OK, the fragment posts the stored Google id and the string from AccessTokenUtil as a
 * "google_plus_ones" action and toasts the reply. It then marks the host activity RESULT_OK if the
 * reply succeeded and finishes it. The button is looked up in onCreateDialog, which the framework
 * runs before onResume.
 */
package com.pelvedex.imotracking.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.gms.plus.PlusOneButton;
import com.google.gson.JsonObject;
import com.pelvedex.imotracking.R;
import com.pelvedex.imotracking.api.OfferActionRequest;
import com.pelvedex.imotracking.api.RequestQueueManager;
import com.pelvedex.imotracking.model.ApiResponse;
import com.pelvedex.imotracking.model.Offer;
import com.pelvedex.imotracking.util.AccessTokenUtil;
import com.pelvedex.imotracking.util.PrefsManager;

public class PlusOneDialog extends DialogFragment {

    /**
     * Passes the offer through the arguments under "offer", which onCreate reads back.
     */
    public static PlusOneDialog newInstance(Offer offer) {

        Bundle args = new Bundle();
        args.putParcelable("offer", offer);

        PlusOneDialog fragment = new PlusOneDialog();
        fragment.setArguments(args);
        return fragment;

    }

    private Offer offer;

    /**
     * Assigned in onCreateDialog and bound to the offer in onResume.
     */
    private PlusOneButton plusOneButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        offer = getArguments().getParcelable("offer");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 235 matches the code given to plusOneButton.initialize in onResume; a result with
        // another code, or one that is not OK, sends nothing.
        if (requestCode == 235 && resultCode == Activity.RESULT_OK) {

            final FragmentActivity activity = getActivity();

            JsonObject data_post = new JsonObject();

            PrefsManager prefs = PrefsManager.getInstance(activity);

            int appId = prefs.getAppId();

            String googleId = prefs.getGoogleId();
            data_post.addProperty("googleId", googleId);

            String fbId = AccessTokenUtil.getAccessTokenString();
            data_post.addProperty("fbId", fbId);

            int offerId = offer.id;

            OfferActionRequest request = new OfferActionRequest(
                    appId,
                    offerId,
                    "google_plus_ones",
                    data_post,
                    new Response.Listener<ApiResponse>() {
                        @Override
                        public void onResponse(ApiResponse response) {
                            // A null response does nothing; otherwise the activity finishes
                            // whether or not the action succeeded, with RESULT_OK only when error
                            // is 0.
                            if (response != null) {
                                Toast.makeText(activity, response.displayMessage, Toast.LENGTH_SHORT).show();

                                if (response.error == 0) {
                                    activity.setResult(Activity.RESULT_OK);
                                }

                                activity.finish();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A network error only shows a toast and leaves the dialog open.
                            Toast.makeText(getActivity(), R.string.msg_default_error, Toast.LENGTH_LONG).show();
                        }
                    });

            RequestQueueManager
                    .getInstance(activity)
                    .addToQueue(request);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the button is set up again when the user returns from the +1
        // flow.
        plusOneButton.initialize(offer.uri, 235);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final FragmentActivity activity = getActivity();

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_plus_one, null);
        ImageView iconView = (ImageView) contentView.findViewById(R.id.icon);
        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        TextView guideView = (TextView) contentView.findViewById(R.id.guide);
        plusOneButton = (PlusOneButton) contentView.findViewById(R.id.plus_one);

        Glide.with(activity).load(offer.iconUrl).centerCrop().placeholder(R.drawable.placeholder).into(iconView);
        titleView.setText(offer.title);
        guideView.setText(Html.fromHtml(offer.guide));

        // There is only a Cancel button, because the +1 happens through plusOneButton and its
        // completion is handled in onActivityResult.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(contentView)
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

}
