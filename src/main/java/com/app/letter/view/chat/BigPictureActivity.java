/*
 * Shows one picture full screen and closes when the background is tapped. A local URI extra takes
 * priority. Otherwise the net URL extra is parsed as a JSON object whose RemoteUri, or else
 * ThumbUri, becomes the image source.
 */
package com.app.letter.view.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.app.live.activity.BaseActivity;
import com.app.livesdk.R;
import com.app.view.XRoundRectImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class BigPictureActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_NONE;

    public XRoundRectImageView bigImageView;
    public View backgroundLayout;

    public String localUri;
    public String netUrl;
    public String picUrl;

    static {
        REQUEST_NONE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigpic);
        bigImageView = (XRoundRectImageView) findViewById(R.id.image_big);
        backgroundLayout = findViewById(R.id.layout_bg);
        backgroundLayout.setOnClickListener(this);

        localUri = getIntent().getStringExtra("ext_local_uri");
        netUrl = getIntent().getStringExtra("ext_net_url");
        // A non-empty local URI wins, and the JSON extra is then not read at all.
        if (!TextUtils.isEmpty(localUri)) {
            picUrl = localUri;
        } else if (!TextUtils.isEmpty(netUrl)) {
            try {
                // If the extra is not valid JSON the exception is only printed and picUrl stays
                // null.
                JSONObject jsonObject = new JSONObject(netUrl);
                String thumbUri = jsonObject.optString("ThumbUri");
                String remoteUri = jsonObject.optString("RemoteUri");
                // optString yields an empty string for a missing key, so an absent RemoteUri falls
                // back to ThumbUri even when ThumbUri is also empty.
                if (TextUtils.isEmpty(remoteUri)) {
                    picUrl = thumbUri;
                } else {
                    picUrl = remoteUri;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs whatever the branches above produced, including a null picUrl when neither extra
        // gave a source.
        bigImageView.loadImageWithListener(picUrl,R.drawable.chat_pic_bg, null);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
