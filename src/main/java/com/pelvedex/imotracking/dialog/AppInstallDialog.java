/*
 * Shows an app-install offer in a dialog with its icon, title and HTML guide, and reports the
 * install to the server when Install is pressed. A reply with error 0 stores the returned
 * userOfferId in shared preferences under a key built from the offer's appId, opens the offer's
 * uri and finishes the host activity. Every non-null reply's displayMessage is shown as a toast,
 * and a network error shows a generic one.
 */
package com.pelvedex.imotracking.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.pelvedex.imotracking.R;
import com.pelvedex.imotracking.api.AppInstallsRequest;
import com.pelvedex.imotracking.api.RequestQueueManager;
import com.pelvedex.imotracking.model.Offer;
import com.pelvedex.imotracking.model.UserOfferResponse;
import com.pelvedex.imotracking.util.PrefsManager;

public class AppInstallDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Passes the offer through the arguments under "offer", which onCreate reads back.
     */
    public static AppInstallDialog newInstance(Offer offer) {

        Bundle args = new Bundle();
        args.putParcelable("offer", offer);

        AppInstallDialog fragment = new AppInstallDialog();
        fragment.setArguments(args);
        return fragment;

    }

    private Offer offer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        offer = getArguments().getParcelable("offer");

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final FragmentActivity activity = getActivity();

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_app_install, null);
        ImageView iconView = (ImageView) contentView.findViewById(R.id.icon);
        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        TextView guideView = (TextView) contentView.findViewById(R.id.guide);

        Glide.with(activity).load(offer.iconUrl).centerCrop().placeholder(R.drawable.placeholder).into(iconView);
        titleView.setText(offer.title);
        guideView.setText(Html.fromHtml(offer.guide));

        // Cancel has no listener, so it only dismisses the dialog; touching outside does not close
        // it.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(contentView)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.install, this)
                .setCancelable(false)
                .create();
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    /**
     * Attached only to the positive button, so it runs when Install is pressed; activity and prefs
     * are final so the callbacks below can use them.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        final Activity activity = getActivity();

        final PrefsManager prefs = PrefsManager.getInstance(activity);
        int appId = prefs.getAppId();

        int offerId = offer.id;
        AppInstallsRequest request = new AppInstallsRequest(appId, offerId, new Response.Listener<UserOfferResponse>() {
            @Override
            public void onResponse(UserOfferResponse response) {
                // A null response does nothing, not even a toast.
                if (response != null) {

                    Toast.makeText(activity, response.displayMessage, Toast.LENGTH_SHORT).show();

                    // error 0 marks success; any other value only shows the message.
                    if (response.error == 0) {

                        int appIdOffer = offer.appId;
                        int userOfferId = response.result.userOfferId;

                        // The key is "app_id_prefix" followed by the offer's appId, so appId 12
                        // stores under "app_id_prefix12"; apply writes it in the background.
                        prefs.prefs.edit().putInt("app_id_prefix" + String.valueOf(appIdOffer), userOfferId).apply();

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.uri));
                        activity.startActivity(intent);
                        // The host activity closes right after the offer's uri is launched.
                        activity.finish();

                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(activity, R.string.msg_default_error, Toast.LENGTH_LONG).show();
            }
        });

        RequestQueueManager
                .getInstance(activity)
                .addToQueue(request);

    }
}
