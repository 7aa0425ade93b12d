/*
 * Shows a picker of preset portraits grouped by sex, inside a panel that can be fully open, half
 * open or hidden. init inflates the layout and asks RequestSender for face groups. onResult
 * receives them, moves to the main thread and builds groupMap once, with all groups under "-1" and
 * the first two groups under their own sex values. expand switches the shown list by key, clears
 * old selections and may pick a random default. Taps from SexPortraitAdapter come back through
 * onPortraitSelected, which marks the chosen face and reports it to the AvatarSelectListener.
 */
package com.app.fill.info.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.avatar.SexPortraitAdapter;
import com.app.livesdk.R;
import com.app.view.LowMemImageView;

import feed.ResultCallback;
import app.startup2.RequestSender;
import app.braravel.face.cache.FaceGroup;
import app.braravel.face.cache.FaceItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class AvatarView extends FrameLayout implements View.OnClickListener, ResultCallback, SexPortraitAdapter.OnPortraitSelectListener {
    public Context context;
    public ExtendStatus status = ExtendStatus.SHRINK;//默认隐藏
    public RequestSender loader;
    public LayoutInflater inflater;
    public View rootView;
    public LowMemImageView expandButton;
    public RecyclerView headList;
    public SexPortraitAdapter adapter;
    /**
     * Bound to the main looper, so results delivered on another thread can safely touch views and
     * adapter data.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds the key of the group list now shown. It stays empty until expand runs, and expand
     * returns early when asked for the same key again.
     */
    public String currentArrow = "";
    public List<FaceGroup> groups = new ArrayList<>();
    /**
     * Filled once by onResult. While the map is empty the data has not arrived, and expand
     * requests it again.
     */
    public HashMap<String, List<FaceGroup>> groupMap = new HashMap<>();
    public LowMemImageView maleArrow;
    public LowMemImageView femaleArrow;
    public LowMemImageView secretArrow;
    public AvatarSelectListener listener;
    /**
     * The faceId last reported to the listener, used to ignore a repeated tap on the same face.
     */
    public String selectedValue;

    private void setArrow(String arrow) {
        // "1" shows only the male arrow, "0" only the female arrow and "-1" only the secret arrow;
        // any other value leaves all three as they were.
        if (TextUtils.equals(arrow,"1")) {
            maleArrow.setVisibility(View.VISIBLE);
            femaleArrow.setVisibility(View.INVISIBLE);
            secretArrow.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(arrow,"0")) {
            maleArrow.setVisibility(View.INVISIBLE);
            femaleArrow.setVisibility(View.VISIBLE);
            secretArrow.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(arrow,"-1")) {
            maleArrow.setVisibility(View.INVISIBLE);
            femaleArrow.setVisibility(View.INVISIBLE);
            secretArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResult(final int type, final Object data) {
        // Only type 1 is handled. groups takes the delivered list first, but the map is built only
        // while it is empty, so later results never rebuild it. With fewer than two groups the map
        // stays empty and nothing is shown.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    groups = (List<FaceGroup>) data;
                    if (groupMap.size() == 0) {
                        if (groups == null || groups.size() < 2) {
                            return;
                        }
                        groupMap.put("-1", groups);//随机
                        ArrayList<FaceGroup> groupMale = new ArrayList<>();
                        ArrayList<FaceGroup> groupFemale = new ArrayList<>();
                        FaceGroup male = groups.get(0);
                        FaceGroup female = groups.get(1);
                        groupMale.add(male);
                        groupMap.put(male.sex, groupMale);
                        groupFemale.add(female);
                        groupMap.put(female.sex, groupFemale);
                        // currentArrow is still empty unless expand ran before the data arrived,
                        // so the list is only filled here when a key was already asked for.
                        List<FaceGroup> faceGroups = groupMap.get(currentArrow);
                        if (faceGroups != null) {
                            setUnselect(faceGroups);
                            groups = faceGroups;
                            getRandomSelect();
                            adapter.items = groups;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onPortraitSelected(String sex, String faceId, String bigFaceUrl) {
        // Ignores the face already reported. selectedValue is updated only after the listener is
        // called, so with no listener set each tap runs setSelectStatus again.
        if (TextUtils.equals(selectedValue, faceId)) {
            return;
        }
        setSelectStatus(faceId);
        AvatarSelectListener listener = this.listener;
        if (listener == null) {
            return;
        }
        listener.onPortraitSelected(sex, faceId, bigFaceUrl);//男：1、女：0
        selectedValue = faceId;
    }

    public enum ExtendStatus {
        EXPAND,//完全展开,显示关闭按钮
        SHRINK,//完全隐藏
        HALF_EXPAND//只显示半展开
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_avatar, this);
        // In the layout editor only the inflated layout is shown; no views are looked up and no
        // request is sent.
        if (isInEditMode()) {
            return;
        }
        expandButton = findViewById(R.id.low_expand_status);
        expandButton.setOnClickListener(this);
        this.rootView = findViewById(R.id.root_view);
        this.maleArrow = findViewById(R.id.arrow_male);
        this.femaleArrow = findViewById(R.id.arrow_female);
        this.secretArrow = findViewById(R.id.arrow_secret);
        headList = findViewById(R.id.recycler_head_list);
        adapter = new SexPortraitAdapter(this.context);
        headList.setAdapter(adapter);
        adapter.portraitSelectListener = this;
        loader = new RequestSender();
        // Requests data with the still-empty currentArrow, so loading starts before any expand
        // call.
        loader.sendRequest(currentArrow, this);//先获取数据
    }

    public void expand(String arrowType, AvatarSelectListener listener) {
        // A repeated call with the same key returns before the listener is replaced.
        if (TextUtils.equals(currentArrow, arrowType)) {
            return;
        }
        this.listener = listener;
        setArrow(arrowType);
        setStatus(ExtendStatus.EXPAND);
        if (groupMap.size() == 0) {
            loader.sendRequest(arrowType, this);//先获取数据
        } else {
            // Once groupMap is filled, arrowType must be one of its keys; otherwise faceGroups is
            // null and setUnselect fails on it.
            List<FaceGroup> faceGroups = groupMap.get(arrowType);
            setUnselect(faceGroups);
            //默认选中
            groups = faceGroups;
            getRandomSelect();
            adapter.items = groups;
            adapter.notifyDataSetChanged();
        }
        // Set even while data is still loading, so onResult can show this key once the data lands.
        currentArrow = arrowType;
    }

    /**
     * 默认随机选择头像
     */
    public void getRandomSelect() {
        // Picks only among the first twelve faces of the first group, and only when that group has
        // more than twelve. With 20 faces, nextInt(12) gives an index from 0 to 11. The face is
        // marked even without a listener, but selectedValue and the callback need one.
        if (groups.size() == 0) {
            return;
        }
        List<FaceItem> faces = groups.get(0).faces;
        if (faces.size() <= 12) {
            return;
        }
        int index = new Random().nextInt(12);
        FaceItem defaultFace = faces.get(index);
        defaultFace.enabled = true;
        AvatarSelectListener listener = this.listener;
        if (listener == null) {
            return;
        }
        selectedValue = defaultFace.faceId;
        // The callback reports the sex of the first group shown.
        String bigFaceUrl = defaultFace.bigFaceUrl;
        listener.onPortraitSelected(groups.get(0).sex, defaultFace.faceId, bigFaceUrl);//默认选中
    }

    @Override
    public void onClick(View view) {
        // Toggles between EXPAND and HALF_EXPAND; from SHRINK, a click opens the panel fully.
        if (view == expandButton) {
            if (status == ExtendStatus.EXPAND) {
                status = ExtendStatus.HALF_EXPAND;
            } else {
                status = ExtendStatus.EXPAND;
            }
            setStatus(status);
        }
    }

    /**
     * 设置状态
     */
    public void setStatus(ExtendStatus status) {
        this.status = status;
        // Within each branch the icon is fixed: EXPAND always gets icon_avatar_expand and
        // HALF_EXPAND always gets icon_avatar_shrink. SHRINK hides only rootView and leaves
        // headList as it was.
        if (status == ExtendStatus.EXPAND) {
            rootView.setVisibility(VISIBLE);
            headList.setVisibility(VISIBLE);
            expandButton.setImageResource(status == ExtendStatus.EXPAND ?
                    R.drawable.icon_avatar_expand : R.drawable.icon_avatar_shrink);
        } else if (status == ExtendStatus.SHRINK) {
            rootView.setVisibility(GONE);
        } else if (status == ExtendStatus.HALF_EXPAND) {
            rootView.setVisibility(VISIBLE);
            headList.setVisibility(GONE);
            expandButton.setImageResource(status == ExtendStatus.EXPAND ?
                    R.drawable.icon_avatar_expand : R.drawable.icon_avatar_shrink);
        }
    }

    public interface AvatarSelectListener {

        void onPortraitSelected(String sex, String faceId, String bigFaceUrl);
    }

    /**
     * 清除所有头像的选中状态
     */
    private void setUnselect(List<FaceGroup> groups) {
        // Only clears the flags; callers call notifyDataSetChanged afterwards to redraw.
        for (int i = 0; i < groups.size(); i++) {
            FaceGroup group = groups.get(i);
            List<FaceItem> faceItems = group.faces;
            for (int j = 0; j < faceItems.size(); j++) {
                FaceItem faceItem = faceItems.get(j);
                faceItem.enabled = false;
            }
        }
    }

    private void setSelectStatus(String faceId) {
        // Marks the one face whose id matches and clears all others in the current groups, then
        // redraws the list.
        for (int i = 0; i < groups.size(); i++) {
            FaceGroup group = groups.get(i);
            List<FaceItem> faceItems = group.faces;
            for (int j = 0; j < faceItems.size(); j++) {
                FaceItem faceItem = faceItems.get(j);
                if (TextUtils.equals(faceId, faceItem.faceId)) {
                    faceItem.enabled = true;
                } else {
                    faceItem.enabled = false;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}
