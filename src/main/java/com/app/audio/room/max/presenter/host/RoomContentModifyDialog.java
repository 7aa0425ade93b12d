/*
 * A top-anchored modal dialog for editing either the room title or the room description, chosen by
 * Type. newInstance packs the user info and type into the dialog's data bundle, and onCreate reads
 * them back. The type then sets the input hint, length limit and height, and the current value is
 * prefilled. The button sends an UpdateRoomRequest through RoomInfoUpdateViewModel under the key
 * "title" or "des", and RoomEditResultConsumer receives the outcome along with the submitted text.
 * An empty title is rejected with a toast, while an empty description is sent as is.
 */
package com.app.audio.room.max.presenter.host;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.home.RoomInfoUpdateViewModel;
import com.app.dialog.LMDialogFragmentProxy;
import com.app.livesdk.R;

import app.text.limit.LengthLimitWatcher;
import app.room.request.UpdateRoomRequest;
import app.audio.room.host.listener.RoomContentWatcher;
import app.audio.room.host.listener.RoomEditActionListener;
import app.audio.room.host.listener.RoomEditResultConsumer;
import app.dialog.core.WindowSizer;
import app.dialog.core.PopupDialog;
import app.core.base.util.DensityUtil;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;

public class RoomContentModifyDialog extends LMDialogFragmentProxy {
    public static final String TAG = RoomContentModifyDialog.class.getSimpleName();
    public RoomUserInfo userInfo;
    public ModifyHost host;
    public Type type;
    public EditText editText;
    public TextView titleView;
    public RoomInfoUpdateViewModel viewModel;
    /**
     * Private, so instances are made through newInstance, which also fills the data bundle that
     * onCreate needs.
     */
    private RoomContentModifyDialog(){
        new Handler(Looper.getMainLooper());
    }

    public static RoomContentModifyDialog newInstance(ModifyHost host,RoomUserInfo userInfo,Type type){

        RoomContentModifyDialog dialog=new RoomContentModifyDialog();

        Bundle data=new Bundle();
        data.putParcelable("param",userInfo);
        data.putSerializable("type",type);
        dialog.setData(data);
        // host is set directly on the field, not stored in the bundle like userInfo and type.
        dialog.host=host;
        return dialog;
    }
    @Override public PopupDialog createDialog(Context context) {
        PopupDialog.Builder builder = new PopupDialog.Builder(context);
        builder.setContentLayoutSize(R.layout.dialog_room_content_modify, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.gravity=Gravity.TOP;
        builder.windowAnimations=R.style.TopToBottomAnim;
        builder.setModal(true);
        builder.dimAmount=0.3f;

        return builder.create();
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        ((WindowSizer) getWindowOwner()).resize(DensityUtil.getScreenWidth()-DensityUtil.dp2px(32.0F),-2);
        Bundle bundle=getData();
        if(bundle!=null){
            userInfo=bundle.getParcelable("param");
            type=(Type) bundle.getSerializable("type");
        }
        viewModel=new ViewModelProvider(this).get(RoomInfoUpdateViewModel.class);
        titleView=(TextView) findView(R.id.title);
        editText=(EditText) findView(R.id.edit);
        // From here on, type and userInfo must be non-null, so the dialog has to be created
        // through newInstance.
        editText.setHint(type.getHintResId());
        editText.addTextChangedListener(new RoomContentWatcher(this));
        // The limit comes from the type: 40 characters for Title and 100 for Des.
        editText.addTextChangedListener(new LengthLimitWatcher(type.getMaxLength(),true));
        ViewGroup.LayoutParams params=editText.getLayoutParams();
        params.height=type.getEditTextHeight();
        editText.setLayoutParams(params);
        editText.setOnEditorActionListener(new RoomEditActionListener(this));
        View button=findView(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Editable text=editText.getText();
                String ed="";
                if(text!=null){
                    ed=text.toString();
                }
                // Only the title must be non-empty. A description can be submitted empty.
                if(type==Type.Title&&(TextUtils.isEmpty(ed))){
                    ToastUtils.showResToast(context,R.string.room_title_empty,0);
                    return;
                }
                UpdateRoomRequest.UpdateRoomBuilder requestBuilder=new UpdateRoomRequest.UpdateRoomBuilder();
                // Only the field that matches the type is put into the request, so the other room
                // field is not sent.
                if(type==Type.Title){
                    requestBuilder.params.put("title",ed);
                }else if(type==Type.Des){
                    requestBuilder.params.put("des",ed);
                }
                viewModel.requestRoomUpdate(userInfo.roomInfo.roomId,requestBuilder,new RoomEditResultConsumer(RoomContentModifyDialog.this,ed));
            }
        });
        titleView.setText(type.getTitle());
        String value="";
        if(type==Type.Title){
            value=userInfo.roomInfo.title;
        }else if(type==Type.Des){
            value=userInfo.getRoomDescription();
        }
        editText.setText(value);
        value.length();
        afterSetup();

    }

    public final void afterSetup() {

    }

    public enum  Type{
        /**
         * The constructor arguments are evaluated once, when the enum class is initialised, so
         * both titles and pixel heights are fixed from then on. Title allows 40 characters in a
         * 60dp box; Des allows 100 characters in a 90dp box.
         */
        Title(40,AppUtils.getString2(R.string.room_content_modify_title),  R.string.room_name_hint ,DensityUtil.dp2px(60.0F)),
        Des(100,AppUtils.getString2(R.string.room_desc_label),  R.string.voice_room_des_hint ,DensityUtil.dp2px(90.0F)),

        ;
        Type(int maxLength,String title, int hintResId,int inputHeight){
            this.maxLength=maxLength;
            this.title=title;
            this.hintResId=hintResId;
            this.editTextHeight=inputHeight;
        }
        private final int hintResId;
        private final int maxLength;
        private final String title;
        private final int editTextHeight;
        public int getEditTextHeight() {
            return editTextHeight;
        }
        public int getHintResId() {
            return hintResId;
        }
        public int getMaxLength(){
            return maxLength;
        }
        public String getTitle() {
            return title;
        }
    }

    public static abstract class ModifyHost{


    }
}
