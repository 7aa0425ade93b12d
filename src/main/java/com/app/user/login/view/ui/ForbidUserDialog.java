/*
 * Shows a full-screen, non-cancelable notice to a user who has been forbidden, built from a
 * UserForbidBO. onCreate finds the views, sets up a horizontal list of the record's images and a
 * two-column grid of four fixed rule tips, then fills the name, ID, description and avatar from
 * the record. onShow and onClick each build a "kewl_forbidden" EventTracker with the uid and
 * subType, act 1 when shown and act 2 on appeal. The tip grid's icons come from forbidIcons and
 * its captions from forbidTips, matched by index. The close image, OK button and appeal button all
 * end in dismiss.
 */
package com.app.user.login.view.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.user.account.UserForbidBO;
import com.app.user.login.view.adapter.ForbidImgAdapter;
import com.app.user.view.RoundImageView;
import com.app.view.ServerFrescoImage;

import app.cache.task.EventTracker;
import app.login.widget.ForbidUserLinearDecoration;
import app.login.widget.ForbidUserGridDecoration;
import app.chance.CommonUtils;
import app.core.base.util.DensityUtil;
import app.context.AppContext;
import app.common.helper.CommonHelper;
import app.ui.dialog.MemoryDialog;

import java.util.ArrayList;
import java.util.List;

public class ForbidUserDialog extends MemoryDialog implements View.OnClickListener, DialogInterface.OnShowListener {
    /**
     * Parallel to forbidTips: onCreate pairs the two arrays by index over forbidIcons.length, so
     * both must keep the same length, four each here.
     */
    public static final String[] forbidIcons = {CommonUtils.appendCloudResPath("ic_forbid_porno.png"), CommonUtils.appendCloudResPath("ic_forbid_violence.png"),
            CommonUtils.appendCloudResPath("ic_forbid_18.png"), CommonUtils.appendCloudResPath("ic_forbid_abuse.png")};
    /**
     * Read from AppContext.application when the class is first loaded, so that context must already be
     * set by then. The strings stay fixed after that load.
     */
    public static final String[] forbidTips = {AppContext.application.getString(R.string.forbid_tips_1), AppContext.application.getString(R.string.forbid_tips_2), AppContext.application.getString(R.string.forbid_tips_3),
            AppContext.application.getString(R.string.forbid_tips_4)};

    /**
     * One cell of the tips grid, holding an image URL and its caption.
     */
    public class ForbidTip {
        public String imageUrl;
        public String text;

        public ForbidTip(String imageUrl, String text) {
            this.imageUrl = imageUrl;
            this.text = text;
        }
    }

    /**
     * Binds ForbidTip entries into item_forbid_tips rows; a null list passed to the constructor
     * keeps the empty default, so getItemCount never meets null.
     */
    public class TipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ForbidTip> tips = new ArrayList<>();
        public Context context;

        public class TipViewHolder extends RecyclerView.ViewHolder {

            public final ServerFrescoImage image;
            public final TextView text;

            public TipViewHolder(View view) {
                super(view);
                image = (ServerFrescoImage) view.findViewById(R.id.forbid_tips_img);
                text = (TextView) view.findViewById(R.id.forbid_tips_desc);

            }
        }

        public TipAdapter(Context context, List<ForbidTip> tips) {
            this.context = context;
            if (tips != null) {
                this.tips = tips;
            }
        }

        @Override
        public int getItemCount() {
            return tips.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Positions outside the list and holders of another type are skipped before the cast
            // below.
            if (position < 0 || position >= tips.size()) return;

            if (!(holder instanceof TipViewHolder)) return;

            TipViewHolder tipHolder = (TipViewHolder) holder;
            ForbidTip tip = tips.get(position);
            tipHolder.image.displayImage(tip.imageUrl, R.drawable.icon_room_default, null);
            tipHolder.text.setText(tip.text);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_forbid_tips, parent, false);
            return new TipViewHolder(view);
        }
    }

    public Activity activity;
    public UserForbidBO userForbid;
    /**
     * 12 dp converted to pixels once, when the dialog object is built.
     */
    public int paddingPx = DensityUtil.dp2px(12.0F);
    public List<ForbidTip> tips = new ArrayList<>();
    public ForbidImgAdapter imageAdapter;

    public ImageView closeImage;
    public RoundImageView avatarImage;
    public TextView nameText;
    public TextView idText;
    public TextView descText;
    public RecyclerView tipsList;
    public RecyclerView imageList;
    public Button appealButton;
    public Button okButton;

    /**
     * The activity is kept for the layout managers, the adapters and the appeal transition.
     */
    public ForbidUserDialog(@NonNull Activity activity, UserForbidBO forbidBO, int type) {
        super(activity, R.style.userNewForbidDiaStyle);
        this.activity = activity;
        userForbid = forbidBO;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_forbids);
        // Not cancelable, so Back and outside touches don't close it; only the dismiss calls in
        // onClick do.
        setCancelable(false);
        Window window = this.getWindow();
        // The window fills the whole screen, centered, with no x or y offset.
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            windowParams.x = 0;
            windowParams.y = 0;
            windowParams.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
        }

        // Registered here so onShow runs once the dialog becomes visible.
        setOnShowListener(this);
        closeImage = (ImageView) this.findViewById(R.id.appeal_close_img);
        TextView titleText = (TextView) this.findViewById(R.id.forbid_title);
        avatarImage = (RoundImageView) this.findViewById(R.id.roundImageView);
        nameText = (TextView) this.findViewById(R.id.forbid_name);
        idText = (TextView) this.findViewById(R.id.forbid_id);
        descText = (TextView) this.findViewById(R.id.forbid_desc);
        imageList = (RecyclerView) this.findViewById(R.id.forbid_img_list);
        TextView tipsText = (TextView) this.findViewById(R.id.forbid_subtitle);
        tipsList = (RecyclerView) this.findViewById(R.id.forbid_tips_list);
        appealButton = (Button) this.findViewById(R.id.forbid_appeal);
        okButton = (Button) this.findViewById(R.id.ok_button);

        // Evidence images scroll in one horizontal row; the tips use a two-column grid, so the
        // four tips form two rows.
        LinearLayoutManager linear = new LinearLayoutManager(activity);
        linear.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageList.setLayoutManager(linear);
        tipsList.setLayoutManager(new GridLayoutManager(activity, 2));

        appealButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // Each decoration is given the dialog itself.
        imageList.addItemDecoration(new ForbidUserLinearDecoration(this));
        tipsList.addItemDecoration(new ForbidUserGridDecoration(this));

        // With a null userForbid, no adapters or texts are bound, but onClick still reads
        // userForbid.
        if (userForbid != null) {
            // Cleared first so a second onCreate on the same instance doesn't append a second set
            // of four tips.
            tips.clear();
            for (int i = 0; i < forbidIcons.length; i++) {
                ForbidTip tip = new ForbidTip(forbidIcons[i], forbidTips[i]);
                tips.add(tip);
            }

            TipAdapter tipAdapter = new TipAdapter(activity, tips);
            tipsList.setAdapter(tipAdapter);

            // A missing image list is replaced with an empty one on the shared userForbid object,
            // so ForbidImgAdapter gets a non-null list and later readers of the record see it too.
            if (userForbid.images == null) {
                userForbid.images = new ArrayList<>();
            }
            imageAdapter = new ForbidImgAdapter(activity, userForbid.images);
            imageList.setAdapter(imageAdapter);

            // Both buttons are hidden whenever the record is bound, leaving the close image as the
            // only one of the three click targets still shown.
            appealButton.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);

            descText.setText(userForbid.text);
            nameText.setText(userForbid.nickname);
            String id = userForbid.shortId;
            // A builder holding "ID:" is handed, with shortId and idText, to the helper that
            // appends and sets the text.
            StringBuilder temp = CommonHelper.builderOfString("ID:");
            CommonHelper.appendAndSetText(temp, id, idText);

            avatarImage.displayImage(userForbid.face, R.drawable.default_icon, null);

            if (userForbid.type == 2) {
                int reason = userForbid.subType;
            }
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Without a record there is no uid or subType to put in the event, so nothing is built.
        if (userForbid == null) {
            return;
        }
        // Auto tracking is off and retry is on; act 1 marks the dialog being shown, and a null uid
        // becomes an empty string.
        EventTracker tracker = new EventTracker("kewl_forbidden");
        tracker.setAutoTrackEnabled(false);
        tracker.setRetryEnabled(true);
        String uid = userForbid.uid;
        tracker.putString("uid", uid == null ? "" : uid);
        tracker.values.put("types", 1);
        tracker.values.put("act", 1);
        tracker.values.put("reasons", userForbid.subType);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Appeal: while the activity is still running, builds the same event with act 2 and sets
        // the enter animation for the activity's next transition; the dialog is dismissed either
        // way.
        if (viewId == R.id.forbid_appeal) {
            if (activity != null && !activity.isFinishing()) {
                EventTracker tracker = new EventTracker("kewl_forbidden");
                tracker.setAutoTrackEnabled(false);
                tracker.setRetryEnabled(true);
                String uid = userForbid.uid;
                tracker.putString("uid", uid == null ? "" : uid);
                tracker.values.put("types", 1);
                tracker.values.put("act", 2);
                tracker.values.put("reasons", userForbid.subType);
                activity.overridePendingTransition(R.anim.act_appeal_show, 0);
            }
            this.dismiss();
        } else if (viewId == R.id.appeal_close_img || viewId == R.id.ok_button) {
            this.dismiss();
        }

    }
}
