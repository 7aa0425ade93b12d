/*
 * A non-modal, centered dialog. On create it binds its views, loads a background image through a
 * binder, and parses a config keyed by userId to fill its texts and item list. The wear button
 * turns the config's items into a JSON array of goods ids and types and sends it as a
 * WearGoodsRequest. A success result shows a toast and closes the dialog; close just dismisses it.
 */
package com.app.user.grade;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.http.HttpManager;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.live.utils.ImageUtils;
import com.app.livesdk.R;
import com.app.user.grade.viewmodel.GoodsWearViewModel;
import com.app.view.LMCommonImageView;
import com.app.view.LowMemImageView;

import app.toast.ToastUtils;
import app.chat.api.ChatGiftConfig;
import app.letter.message.AppUtils;
import app.dialog.core.PopupDialog;
import app.dialog.core.WindowSizer;
import app.feedback.ping.NinePatchImageListener;
import core.app.user.grade.UserGradeImageBinder;
import core.app.user.grade.callback.WearGoodsCallback;
import core.app.user.grade.request.WearGoodsRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserGradeUpdateDialog extends LMDialogFragmentProxy implements View.OnClickListener {
    public LowMemImageView closeButton;
    public RecyclerView gradeList;
    public UserGradeAdapter rechargeTypeAdapter;
    public TextView currentGradeText;
    public TextView subtitleText;
    public TextView gradeDescText;
    public List<ChatGiftConfig.GiftItem> gradeItems;
    public ChatGiftConfig gradeInfo;
    public TextView wearButton;

    public String userId;
    public GoodsWearViewModel wearViewModel;

    @Override
    public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder(context);
        builder.setContentLayoutSize(R.layout.dialog_user_grade_update, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.windowAnimations = R.style.CenterAlphaAnim;
        builder.gravity = Gravity.CENTER;
        builder.setModal(false);
        return builder.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((WindowSizer) getWindowOwner()).resize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view model is scoped to this dialog, so it lives as long as the dialog.
        wearViewModel = new ViewModelProvider(this).get(GoodsWearViewModel.class);
        currentGradeText = (TextView) findView(R.id.tv_current_grade);
        gradeList = (RecyclerView) findView(R.id.user_grade_recyclerview);
        subtitleText = (TextView) findView(R.id.tv_grade_subtitle);
        gradeDescText = (TextView) findView(R.id.tv_grade_desc);
        wearButton = (TextView) findView(R.id.tv_wear);
        wearButton.setOnClickListener(this);
        closeButton = (LowMemImageView) findView(R.id.iv_close);
        closeButton.setOnClickListener(this);
        LMCommonImageView mImBgNet = (LMCommonImageView) findView(R.id.im_bg_net);
        // The loaded image reaches the background view through the binder, which the listener
        // wraps.
        UserGradeImageBinder binder = new UserGradeImageBinder(this,mImBgNet);
        ImageUtils.loadEncodedImage("https://storage.example/cloudres/android/bg_dialog_user_grade.png",
                -1, -1, new NinePatchImageListener(binder));


        rechargeTypeAdapter = new UserGradeAdapter();
        gradeList.setAdapter(rechargeTypeAdapter);

        // userId must be set before onCreate. If parsing returns null, the layout's default texts
        // and an empty list stay in place.
        gradeInfo = AppUtils.parseChatGiftConfig(userId);

        if(gradeInfo != null){
            // The four display texts come from the config's roomId, roomName, roomImg and roomDesc
            // fields, in that order.
            currentGradeText.setText(gradeInfo.roomId);
            subtitleText.setText(gradeInfo.roomName);
            gradeDescText.setText(gradeInfo.roomImg);
            wearButton.setText(gradeInfo.roomDesc);
            gradeItems = gradeInfo.gifts;
            // The adapter shares this same list object. With an empty or missing list, it keeps
            // its own empty list.
            if(gradeItems != null && gradeItems.size() != 0){
                rechargeTypeAdapter.items = this.gradeItems;
                rechargeTypeAdapter.notifyDataSetChanged();
            }
        }

    }


    @Override
    public void onClick(View view) {
        if(view == closeButton){
            dismiss();
        }else if(view == wearButton){
            // With no items the request is still sent, carrying an empty string.
            String wearGoodsinfo = "";
            List<ChatGiftConfig.GiftItem> items = gradeInfo != null ? gradeInfo.gifts : null;
            if(items != null && items.size() != 0){
                int size = items.size();
                JSONArray array = new JSONArray();
                for (int n = 0; n < size; n++) {
                    ChatGiftConfig.GiftItem item = items.get(n);
                    JSONObject obj = new JSONObject();
                    try {
                        // Both values are sent as strings. For example, item 1001 of type 3 gives
                        // {"goodsid":"1001","goodstype":"3"} in the array.
                        obj.put("goodsid", item.item + "");//商品id
                        obj.put("goodstype", item.type + "");//商品类型
                        array.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                wearGoodsinfo = array.toString();
            }


            GoodsWearViewModel viewModel = wearViewModel;
            Consumer<Boolean> resultConsumer = new Consumer<Boolean>() {
                @Override
                public void accept(Boolean succeed) {
                    // Only a true result acts. A false result leaves the dialog open and shows no
                    // message.
                    if (succeed) {
                        ToastUtils.showResToast(view.getContext(), R.string.wear_goods_success, Toast.LENGTH_SHORT);
                        dismiss();
                    }
                }
            };
            // The callback is built from the view model and the result consumer.
            WearGoodsRequest request = new WearGoodsRequest(wearGoodsinfo, new WearGoodsCallback(viewModel, resultConsumer));
            HttpManager.getInstance().sendMessage(request);

        }
    }
}
