/*
 * Share button in a play's popup. It logs an analytics event with the device type and user name,
 * builds a text/html send intent whose subject is the play's displayed name, and opens a chooser.
 * When a user is logged in and the play id is not ten zeros, the text links to the play and a
 * background Parse query on "Play" clears that object's privacy flag through
 * PrivacyUpdateCallback. Otherwise the text is a sign-up message.
 */
package com.selvitor.coachbase;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.PopupWindow;

import com.selvitor.coachbase.data.AppConfig;
import com.parse.ParseQuery;

import org.json.JSONException;
import org.json.JSONObject;

final class SharePlayClickListener implements View.OnClickListener {

    final PlayRowClickListener parent;
    private final PopupWindow popup;

    SharePlayClickListener(PlayRowClickListener parent, PopupWindow popup) {
        this.parent = parent;
        this.popup = popup;
    }

    @Override
    public final void onClick(View buttonView) {
        JSONObject personProperties;
        Intent intent;
        String device;
        String html = "Sign up for playbook.example to share as animated play with video.";
        ParseQuery query = null;
        String fileName;
        String playId = null;
        if (MainActivity.isTablet)
            device = "Android Tablet";
        else
            device = "Android Phone";
        String userName;
        // Without a current user the event records the name "UnLogin".
        if (com.parse.ParseUser.getCurrentUser() == null)
            userName = "UnLogin";
        else
            userName = com.parse.ParseUser.getCurrentUser().getUsername();
        personProperties = new JSONObject();
        try {
            personProperties.put("app name", "CoachBase");
            personProperties.put("Device", device);
            personProperties.put("username", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainActivity.mixpanel.track("Android - Share as link", personProperties);
        String subject = parent.nameView.getText().toString().trim();
        // parent.playId is used as an index into cachedFileNames, so row ids must match cache
        // positions.
        fileName = AppConfig.cachedFileNames.get(parent.playId);
        int length = fileName.length();
        // Same cut as the delete path: the ten characters ending five before the end of the file
        // name.
        playId = fileName.substring(length - 15, length - 5);
        String playUrl = "www.playbook.example/plays/" + playId;
        intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.setType("text/html");
        // When logged out or for the all-zero id, query stays null, no privacy update runs, and
        // the sign-up text is kept.
        if (com.parse.ParseUser.getCurrentUser() != null && !playId.equals("0000000000")) {
            html = "See the animation of the plays here:" + playUrl;
            query = ParseQuery.getQuery("Play");
            query.whereEqualTo("objectId", playId);
            query.findInBackground(new PrivacyUpdateCallback(this));
        }
        // The chosen message is followed by footer links built from AppConfig URLs. Html.fromHtml
        // turns the markup into styled text for the TEXT extra.
        intent.putExtra("android.intent.extra.TEXT", Html.fromHtml(html + "<h1></h1>\nPowered by <a href=" + AppConfig.websiteUrl + ">CoachBase</a> " + ".Available on <a href=" + AppConfig.appStoreUrlCn + ">iPad</a> ," + "<a href=" + AppConfig.appStoreUrlUs + ">iPhone</a> ," + "<a href=" + AppConfig.playStoreUrl + ">Android</a> and <a href=" + AppConfig.websiteUrl + ">Web</a> ."));
        popup.dismiss();
        parent.binder.host.context.startActivity(Intent.createChooser(intent, parent.binder.host.resources.getString(R.string.send_email)));
    }
}
