/*
 * Shows a profile screen where the user picks a gender-specific avatar slot, chooses a photo,
 * enters a nickname and picks a birthday before going on; BindPhoneAct opens it when its loginType
 * is 1. Tapping a slot records the gender and opens AvatarView, and the pick listener stores the
 * photo URL and draws it in that slot. updateSubmitButton enables Next only when avatarUrl,
 * nameChecked and dateSelected all hold; the listener classes, which receive this activity, are
 * the ones that update those fields. Next posts a NicknameChecker to the background handler, with
 * a GenderChoiceCallback wrapping a FillInfoCallback. NameCheck sends NicknameCheckRequest for a
 * single name through HttpManager. The back button logs out and relaunches VideoListActivity.
 */
package com.app.user.login.view.activity.bindphone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.BloodEyeApplication;
import com.app.common.http.HttpManager;
import com.app.fill.info.view.AvatarView;
import com.app.live.activity.BaseActivity;
import com.app.live.activity.VideoListActivity;
import com.app.live.login.point.LoginStage;
import com.app.live.login.point.LoginStatus;
import com.app.live.login.point.LoginType;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.LoginBaseAct;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.user.view.RoundImageView;
import com.app.view.AutoRtlImageView;
import com.ralviria.recordlib.service.util.LogHelper;
import com.nujoom.live.R;

import app.startup2.LoginHelper;
import app.login.session.request.nickname.NicknameCheckRequest;
import app.feedback.ping.NetDiagUtils;
import app.data.job.MsgDbHelper;
import app.msg.ui.MessageListPresenter;
import app.letter.message.AppUtils;
import app.crash.PrefsHelper;
import app.audio.callback.PairConsumer;
import app.text.limit.LengthLimitWatcher;
import app.context.AppContext;
import app.toast.BackgroundExecutor;
import app.toast.ToastUtils;
import app.flavor.live.login.LoginBase;
import app.user.session.SessionManager;
import app.user.login.bindphone.listener.EditorActionListener;
import app.user.login.bindphone.listener.FillInfoCallback;
import app.user.login.bindphone.listener.FillInfoClickListener;
import app.user.login.bindphone.listener.GenderChoiceCallback;
import app.user.login.bindphone.listener.NameCheckCallback;
import app.user.login.bindphone.listener.NameCheckResultConsumer;
import app.user.login.bindphone.listener.NameFocusListener;
import app.user.login.bindphone.listener.NameTextWatcher;
import app.login.widget.NicknameExistDialog;
import app.net.request.UserAccountManager;
import app.net.request.NicknameChecker;

import java.util.HashMap;
import java.util.Map;

public class FillInfoAct extends LoginBaseAct implements View.OnClickListener {

    public String nickname = "";
    public String cityName = "";
    /*<-there are three kinds of gender:
     *      -1-secret,0-female 1-male*/
    public String gender = "";
    public static int BACKGROUND_COLOR = Color.parseColor("#FF171717");
    public AccountInfo accountInfo;
    /**
     * Set in onCreate from the account's suggestName. Callers may pass it to NicknameExistCallback
     * as the fallback name.
     */
    public String defaultName = "";
    public AvatarView avatarView;
    public RoundImageView maleAvatar;
    public RoundImageView femaleAvatar;
    public RoundImageView secretAvatar;
    public EditText nameInput;
    public TextView nameTipView;
    /**
     * One of the three conditions that updateSubmitButton checks. This class only reads it.
     */
    public boolean nameChecked;
    public String avatarUrl;/*<-头像地址*/
    public AutoRtlImageView backButton;
    public FrameLayout dateLayout;/*选择生日*/
    public TextView dateText;/*显示选择的生日*/
    public RegisterBottomButton nextButton;/*<-下一页按钮*/
    /**
     * dateSelected, not these default values, decides whether Next can be enabled. While
     * dateSelected is false, the 1995-01-01 defaults never unlock it.
     */
    public int birthYear = 1995;
    public int birthMonth = 1;
    public int birthDay = 1;
    public boolean dateSelected;/*是否已选择生日*/
    public NameCheck nameChecker;
    /**
     * Both NicknameExistCallback methods dismiss it if it is showing and then set it to null.
     */
    public NicknameExistDialog loadingDialog;
    public boolean pendingSubmit;
    /*昵称输入框已被点击*/
    public boolean nameEdited;
    /*头像选择监听器*/
    public AvatarView.AvatarSelectListener avatarPickListener = new AvatarView.AvatarSelectListener() {

        @Override
        public void onPortraitSelected(String guid, String smallUrl, String localPath) {

            // Only smallUrl is kept. localPath is drawn into the slot matching gender, and the
            // other two slots go back to their default icons, so at most one slot shows a picked
            // photo. If gender is none of 1, 0 or -1, no image changes but avatarUrl is still set.
            avatarUrl = smallUrl;

            if (TextUtils.equals(gender, "1")) {//male

                maleAvatar.displayImage(localPath, R.drawable.icon_avatar_male, null);
                femaleAvatar.setImageResource(R.drawable.icon_avatar_female);
                secretAvatar.setImageResource(R.drawable.icon_avatar_scrent);

            } else if (TextUtils.equals(gender, "0")) {//female

                maleAvatar.setImageResource(R.drawable.icon_avatar_male);
                femaleAvatar.displayImage(localPath, R.drawable.icon_avatar_female, null);
                secretAvatar.setImageResource(R.drawable.icon_avatar_scrent);

            } else if (TextUtils.equals(gender, "-1")){

                maleAvatar.setImageResource(R.drawable.icon_avatar_male);
                femaleAvatar.setImageResource(R.drawable.icon_avatar_female);
                secretAvatar.displayImage(localPath, R.drawable.icon_avatar_scrent, null);
            }

            // Picking an avatar can be the last missing condition, so the Next state is checked
            // again.
            updateSubmitButton(FillInfoAct.this);
        }
    };

    public static void updateSubmitButton(FillInfoAct activity) {
        // Example: avatarUrl set, nameChecked true and dateSelected false gives alpha 0.5 with
        // Next disabled. All three must pass to reach alpha 1.
        if (TextUtils.isEmpty(activity.avatarUrl)
                || !activity.nameChecked
                || !activity.dateSelected) {
            activity.nextButton.setAlpha(0.5f);
            activity.nextButton.setEnabled(false);

        } else {
            activity.nextButton.setAlpha(1f);
            activity.nextButton.setEnabled(true);
        }
    }

    /**
     * Shows the tip only when isFirstLine is true. A null tip view is ignored, so the method can
     * run before onCreate has found it.
     */
    public static void setNameTipVisible(FillInfoAct activity, boolean isFirstLine) {
        if (activity.nameTipView != null) {
            activity.nameTipView.setVisibility(isFirstLine ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null context starts nothing. The value is stored under LOGIN_PARAM_FROM, and BindPhoneAct
     * passes its pageFrom here.
     */
    public static void start(Context context, int loginType) {
        if (context == null) {
            return;
        }
        Intent intent = BaseActivity.createIntent(context, FillInfoAct.class);
        intent.putExtra("LOGIN_PARAM_FROM", loginType);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        if (v == femaleAvatar) {
            // gender is set before expand so the pick listener fills the matching slot.
            gender = "0";
            avatarView.expand("0", avatarPickListener);

        } else if (v == maleAvatar) {
            gender = "1";
            avatarView.expand("1", avatarPickListener);

        } else if (v == secretAvatar) {
            gender = "-1";
            avatarView.expand("-1", avatarPickListener);

        } else if (v == backButton) {
            // The current account is fetched and cloned before logout runs, so the value given to
            // VideoListActivity is read while still logged in. Session cleanup, the message list
            // reset and closing the message database all happen before the launch.
            RecordManager.reportLogout(6, 0);
            LogHelper.d("AccountUtil","logoutFromSetting, thread = "+Thread.currentThread().getName());
            AccountInfo currentAccount = UserAccountManager.instance.getCurrentAccount().clone();

            LoginBase.logout(this);
            SessionManager.onLogoutComplete();
            MessageListPresenter.SingletonHolder.INSTANCE.reset();

            MsgDbHelper.getInstance(BloodEyeApplication.instance).closeDataBase();

            VideoListActivity.launchWithLogin(this,
                    9, 0, 11, null, currentAccount);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*布局*/
        setContentView(R.layout.act_fill_info);

        /*读取页面来源*/
        readPageFrom();

        /*头像*/
        avatarView = (AvatarView) findViewById(R.id.avatar_view);
        // The avatar picker starts collapsed. A slot tap expands it with that slot's gender.
        avatarView.setStatus(AvatarView.ExtendStatus.SHRINK);

        maleAvatar = (RoundImageView) findViewById(R.id.riv_male);
        femaleAvatar = (RoundImageView) findViewById(R.id.riv_female);
        secretAvatar = (RoundImageView) findViewById(R.id.riv_secret);

        femaleAvatar.setOnClickListener(this);
        maleAvatar.setOnClickListener(this);
        secretAvatar.setOnClickListener(this);

        nameInput = (EditText) findViewById(R.id.txt_name);
        nameTipView = (TextView) findViewById(R.id.tv_name_tip);
        // The name tip starts hidden; setNameTipVisible toggles it later.
        nameTipView.setVisibility(View.GONE);
        nameInput.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set only by a tap, so it records that the field was touched, not that its text
                // changed.
                nameEdited = true;
            }
        });

        // The checker and its result consumer are created before any text listener is added, so
        // the watchers can use them from the first change.
        nameChecker = new NameCheck();
        nameChecker.callback = new NameCheckResultConsumer(this);

        //长度限制（20个字符！）
        nameInput.addTextChangedListener(new LengthLimitWatcher(20));

        //监听文字变化：
        nameInput.addTextChangedListener(new NameTextWatcher(this));

        //添加焦点监听器：
        nameInput.setOnFocusChangeListener(new NameFocusListener(this));

        //动作监听器：
        nameInput.setOnEditorActionListener(new EditorActionListener(this));

        /*日期*/
        dateText = (TextView) findViewById(R.id.date_format_tv_text);
        dateLayout = (FrameLayout) findViewById(R.id.date_format_fl_text);
        /*点击监听器*/
        dateLayout.setOnClickListener(new FillInfoClickListener(this));

        /*返回按钮*/
        backButton = (AutoRtlImageView) findViewById(R.id.low_back);
        /*添加返回按钮点击监听器*/
        backButton.setOnClickListener(this);

        /*下一步按钮*/
        nextButton = (RegisterBottomButton) findViewById(R.id.btn_next);
        // This starting state matches the failing branch of updateSubmitButton.
        nextButton.setBtnText(R.string.next);
        nextButton.setEnabled(false);/*初始禁止点击*/
        nextButton.setAlpha(0.5f);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int level = UserAccountManager.instance.getCurrentAccount().loginType.code;
                app.util2.AppUtils.mapLogLevel(level);

                // This runs on every tap, before the avatar and debounce checks.
                PrefsHelper.getInstance(AppContext.getContext()).save();

                // The avatar check comes before the debounce. A tap without an avatar shows the
                // toast and leaves lastTime unchanged.
                if (TextUtils.isEmpty(avatarUrl)) {
                    ToastUtils.showResToast(FillInfoAct.this, R.string.not_select_avatar, Toast.LENGTH_SHORT);
                    return;
                }

                /*防止快速点击*/
                if (NetDiagUtils.isRecentRequest(lastTime)) {
                    return;
                }
                lastTime = System.currentTimeMillis();

                /*校验昵称*/
                FillInfoCallback callback = new FillInfoCallback(FillInfoAct.this);
                // The raw, untrimmed text is checked on the background handler. Its result goes to
                // GenderChoiceCallback, which holds the FillInfoCallback.
                String str = nameInput.getText().toString();
                GenderChoiceCallback nicknameCallback = new GenderChoiceCallback(FillInfoAct.this, callback);
                BackgroundExecutor.getHandler().post(new NicknameChecker(str, nicknameCallback));

            }
        });

        accountInfo = UserAccountManager.instance.getCurrentAccount().clone();
        // defaultName becomes suggestName only when both nickname and suggestName are non-empty;
        // otherwise it stays "".
        if (!TextUtils.isEmpty(accountInfo.nickname)
                && !TextUtils.isEmpty(accountInfo.suggestName)) {
            defaultName = accountInfo.suggestName;
        }

        addTouchView(nameInput);

        //统计：
        AppUtils.reportLoginProcess(LoginStage.Fill_Info, LoginType.register, LoginStatus.Success, 0, UserAccountManager.instance.getCurrentAccount().loginType.code);
    }

    /*检测昵称是否存在对话框的回调*/
    public class NicknameExistCallback implements NicknameExistDialog.Callback {
        /**
         * When true, onUseAllocated goes to the home page. When false, it refills the nickname
         * field instead.
         */
        public boolean navigateNext;
        public String defaultValue = "";

        public NicknameExistCallback(boolean navigateNext, String defaultValue) {
            this.navigateNext = navigateNext;
            this.defaultValue = defaultValue;
        }

        @Override
        public void onUseAllocated(AccountInfo data) {

            // The dialog is closed before navigation or refilling, so it does not stay attached to
            // a screen being left.
            if (loadingDialog != null && loadingDialog.isShowing()) {//如果正在展示则关闭它
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            if (navigateNext) {
                AppUtils.trackLoginSuccess(5);

                LoginHelper.goToHomePage(FillInfoAct.this, 1);

            } else {
                // The nickname from data takes priority, and defaultValue is used only when that
                // nickname is empty.
                if (!TextUtils.isEmpty(data.nickname)) {
                    nameInput.setText(data.nickname);
                } else {
                    nameInput.setText(defaultValue);
                }
            }
        }

        @Override
        public void onEditNickname() {

            if (loadingDialog != null && loadingDialog.isShowing()) {//如果正在展示则关闭它
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            // Focus moves to the name field so the user can type a different nickname.
            nameInput.requestFocus();/*编辑昵称*/
        }
    }

    /*昵称检测类*/
    public static class NameCheck {
        /**
         * Receives a name together with its Type result; onCreate sets it to a
         * NameCheckResultConsumer.
         */
        public PairConsumer<String, Type> callback;
        public Handler mainHandler = new Handler(Looper.getMainLooper());
        public Map<String, Type> nameStatusMap = new HashMap<>();
        /**
         * One task is reused for every check and takes its input from its name field.
         */
        public CheckTask checkTask = new CheckTask();

        /*校验状态*/
        public enum Type {

            Start,
            Normal,
            Exist,
            SENSITIVE;
        }

        public class CheckTask implements Runnable {

            public String name;

            @Override
            public void run() {

                // name is read once into a local, so the callback and the request get the same
                // value even if name is reassigned while run is working.
                final String currentName = name;

                NameCheckCallback nameCallback = new NameCheckCallback(NameCheck.this, currentName);
                NicknameCheckRequest request = new NicknameCheckRequest(currentName, nameCallback);
                // The reply is handled by NameCheckCallback, which holds this NameCheck and the
                // name that was checked.
                HttpManager.getInstance().sendMessage(request);

            }
        }
    }
}
