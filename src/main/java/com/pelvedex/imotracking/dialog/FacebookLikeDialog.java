/*
 * Shows a Facebook like offer: a dialog with the offer's icon, title and guide plus a LikeView for
 * offer.fbObjectId. The dialog fragment hosts the LikeView, so the like result comes back to
 * onActivityResult. When that result reports the object as liked with the gesture "like", the
 * fragment posts the user's Facebook id and the object id to the server as a "facebook_likes"
 * action and toasts the reply. It then marks the host activity RESULT_OK if the reply succeeded
 * and finishes it.
 */
package com.pelvedex.imotracking.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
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
import com.facebook.AccessToken;
import com.facebook.share.widget.LikeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvedex.imotracking.R;
import com.pelvedex.imotracking.api.OfferActionRequest;
import com.pelvedex.imotracking.api.RequestQueueManager;
import com.pelvedex.imotracking.model.ApiResponse;
import com.pelvedex.imotracking.model.Offer;
import com.pelvedex.imotracking.util.PrefsManager;

public class FacebookLikeDialog extends DialogFragment {

    /**
     * Passes the offer through the arguments under "offer", which onCreate reads back.
     */
    public static FacebookLikeDialog newInstance(Offer offer) {

        Bundle args = new Bundle();
        args.putParcelable("offer", offer);

        FacebookLikeDialog fragment = new FacebookLikeDialog();
        fragment.setArguments(args);
        return fragment;

    }

    private Offer offer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        offer = getArguments().getParcelable("offer");

    }

    /**
     * The request code is not checked, so any OK result with the expected extras is handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            // The like outcome is read from the bundle under this key; a result without that
            // bundle is ignored.
            Bundle bundle = data.getBundleExtra("com.facebook.platform.protocol.RESULT_ARGS");
            if (bundle != null) {
                boolean liked = bundle.getBoolean("object_is_liked", false);
                String completionGesture = bundle.getString("completionGesture");

                // Sends only when the result reports the object as liked and the gesture as
                // "like".
                if (liked && completionGesture.equals("like")) {

                    JsonObject data_post = new JsonObject();

                    AccessToken token = AccessToken.a();
                    // Without a token nothing is posted and the dialog stays open.
                    if (token != null) {

                        String fbId = token.h;

                        data_post.addProperty("fbId", fbId);
                        data_post.addProperty("objectId", offer.fbObjectId);

                        PrefsManager prefs = PrefsManager.getInstance(getActivity());
                        int appId = prefs.getAppId();

                        int offerId = offer.id;

                        // Captured as final so the response callback can set the result and finish
                        // the activity.
                        final FragmentActivity activity = getActivity();

                        OfferActionRequest request = new OfferActionRequest(
                                appId,
                                offerId,
                                "facebook_likes",
                                data_post,
                                new Response.Listener<ApiResponse>() {
                                    @Override
                                    public void onResponse(ApiResponse response) {
                                        // A null response does nothing; otherwise the activity
                                        // finishes whether or not the action succeeded, with
                                        // RESULT_OK only when error is 0.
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
                                        // A network error only shows a toast and leaves the dialog
                                        // open.
                                        Toast.makeText(getActivity(), R.string.msg_default_error, Toast.LENGTH_LONG).show();
                                    }
                                });

                        RequestQueueManager
                                .getInstance(getActivity())
                                .addToQueue(request);

                    }
                }

            }

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // objectType comes from the "objectType" field of the JSON in offer.backgroundData and
        // stays 0 when that is null; a backgroundData of {"objectType":2} gives 2.
        int objectType = 0;
        String data = offer.backgroundData;
        if (data != null) {
            objectType = new JsonParser().parse(data).getAsJsonObject().get("objectType").getAsInt();
        }

        final FragmentActivity activity = getActivity();

        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_facebook_like, null);
        LikeView likeView = (LikeView) contentView.findViewById(R.id.like);
        ImageView iconView = (ImageView) contentView.findViewById(R.id.icon);
        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        TextView guideView = (TextView) contentView.findViewById(R.id.guide);

        Glide.with(activity).load(offer.iconUrl).centerCrop().placeholder(R.drawable.placeholder).into(iconView);
        titleView.setText(offer.title);
        // API level N and later take the FROM_HTML_MODE_LEGACY flag; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            guideView.setText(Html.fromHtml(offer.guide, Html.FROM_HTML_MODE_LEGACY));
        } else {
            guideView.setText(Html.fromHtml(offer.guide));
        }

        // Makes this fragment the one that receives the like flow's result in onActivityResult.
        likeView.setFragment(this);
        likeView.setLikeViewStyle(LikeView.g.STANDARD);
        likeView.setAuxiliaryViewPosition(LikeView.a_2.INLINE);
        likeView.a(offer.fbObjectId, LikeView.e.a(objectType));

        // There is only a Cancel button, because the like happens through the LikeView and its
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
