/*
 * Edits the signed-in user's profile. onCreate binds the views, copies the cached account into
 * them through initData, and asks the server for fresh account data. Birthday text flows from
 * applyBirthday through setBirthday into the label and then into the atLeastThirteen flag, while
 * birthYear, birthMonth and birthDay seed the date picker. Avatar changes go through a
 * PortraitHeadDialogFra kept in portraitDialog, so onActivityResult can hand image results to it.
 * Saving checks field lengths, throttles by lastTime and posts a nickname check to a background
 * handler.
 */
package com.app.audio.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.common.mvp.BasePresenterActivity;
import com.app.audio.person.relation.PortraitHeadDialogFra;
import com.app.audio.person.relation.PortraitHeadDialogFra.CropCallback;
import com.app.common.http.HttpManager;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.view.RoundImageView;
import com.app.util.UserUtils;
import com.torrovex.push.common.utils.PushReportUtil;

import app.person.edit.AccountInfoCallback;
import app.person.edit.BirthdayPickerCallback;
import app.person.edit.ProfileViewModelCallback;
import app.person.edit.ValidationChain;
import app.person.edit.ValidationResultHandler;
import app.personal.relation.PortraitHeadListener;
import d.a.s.mall.ImagePrivilegeRequest;
import app.feedback.ping.NetDiagUtils;
import app.net.request.UserAccountManager;
import app.net.request.NicknameChecker;
import app.login.widget.NicknameExistDialog;
import app.toast.BackgroundExecutor;
import app.toast.ToastUtils;
import app.chat.room.DatePickerDialog;

public class EditPersonalActivity extends BasePresenterActivity implements View.OnClickListener {
    /**
     * Dialog shown while a nickname is being resolved; both NameLoadCallback outcomes dismiss it
     * and set this field back to null.
     */
    public NicknameExistDialog loadingDialog;

    public ImageView saveButton;
    public ImageView backButton;
    public RoundImageView avatarImage;
    public EditText signEdit;
    public EditText nameEdit;
    public EditText companyEdit;
    public EditText professionEdit;
    public TextView birthdayText;
    public TextView genderText;
    public AccountInfo accountInfo;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Obtained from ViewModelProvider, so it outlives configuration changes, and its loaded flag
     * decides whether onCreate sends the image privilege request again.
     */
    public EditPersonalViewModel viewModel;


    /**
     * Formats without zero padding, so (2001, 3, 7) becomes "2001-3-7", and stores the parts that
     * seed the date picker; atLeastThirteen is not recomputed here.
     */
    public final void setBirthday(int year, int month, int day) {
        birthdayString = String.format("%d-%d-%d", year, month, day);
        birthdayText.setText(birthdayString);

        // 更新birthYear等变量
        birthYear = year;
        birthMonth = month;
        birthDay = day;
    }

    /**
     * Parses a yyyy-M-d string; an empty string or a part count other than three changes nothing,
     * while a non-numeric part stops parsing with the parts before it already stored.
     */
    public final void applyBirthday(String birthdayString){
        if(TextUtils.isEmpty(birthdayString))
        {
            return;
        }
        try{
            String bs[]=birthdayString.split("-");
            if(bs.length==3){
                // yyyy-M-d
                boolean oldEnough = false;
                birthYear = Integer.parseInt(bs[0]);
                birthMonth = Integer.parseInt(bs[1]);
                birthDay = Integer.parseInt(bs[2]);

                // Without a bound label, birthYear and the other parts still change but
                // atLeastThirteen keeps its old value.
                if(birthdayText!=null){
                    // setBirthday writes the unpadded form and the next line replaces it with the
                    // input text, so "1995-01-05" stays shown exactly as given.
                    setBirthday(birthYear, birthMonth, birthDay);
                    // The label shows the parsed date, and the age check below reads that text.
                    birthdayText.setText(birthdayString);
                    String shownBirthday = birthdayText.getText().toString().trim();
                    if (!TextUtils.isEmpty(shownBirthday)) {
                        try {
                            String[] parts = shownBirthday.split("-");
                            if (parts.length == 3) {
                                // Any parse failure leaves oldEnough false, so a malformed label
                                // counts as under thirteen.
                                oldEnough = UserUtils.isAtLeastThirteen(Integer.parseInt(parts[0]),
                                        Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    atLeastThirteen = oldEnough;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Copies the cached account into the views; each view is null-checked, so a view that is not
     * bound is skipped rather than failing.
     */
    public final void initData() {
        if (accountInfo == null) {
            return;
        }
        birthdayValue = accountInfo.birthday;

        // nickname is taken only when the account has both a suggested name and a nickname.
        if (!TextUtils.isEmpty(accountInfo.suggestName) && !TextUtils.isEmpty(accountInfo.nickname)) {
            nickname = accountInfo.nickname;
        }

        if (avatarImage != null) {
            avatarImage.displayImage(accountInfo.face, com.nujoom.live.R.drawable.default_icon, null);
        }

        if (nameEdit != null) {
            nameEdit.setText(accountInfo.nickname);
            // Moves the cursor to the end of the loaded text; the same is done for company,
            // profession and sign.
            nameEdit.setSelection(accountInfo.nickname.length());
        }

        if (companyEdit != null) {
            companyEdit.setText(accountInfo.company);
            companyEdit.setSelection(accountInfo.company.length());
        }

        if (professionEdit != null) {
            professionEdit.setText(accountInfo.professional);
            professionEdit.setSelection(accountInfo.professional.length());
        }

        if (signEdit != null && !TextUtils.isEmpty(accountInfo.sign)) {
            signEdit.setText(accountInfo.sign);
            // The selection call is guarded, so a failure there does not stop the gender and
            // birthday setup below.
            try {
                signEdit.setSelection(accountInfo.sign.length());
            } catch (Exception ignored) {
            }
        }

        if (genderText != null) {
            String gender = accountInfo.sex;

            if (TextUtils.isEmpty(gender)) {
                genderText.setText(com.nujoom.live.R.string.secret);
            } else {
                // genderCode keeps the raw code even when none of "0", "1" and "-1" matches; in
                // that case the label is left as it was.
                genderCode = accountInfo.sex;
                switch (gender) {
                    case "0":
                        genderText.setText(com.nujoom.live.R.string.newfemale);
                        break;
                    case "1":
                        genderText.setText(com.nujoom.live.R.string.newmale);
                        break;
                    case "-1":
                        genderText.setText(com.nujoom.live.R.string.newsecret);
                        break;
                }
            }
        }

        // Parses the account birthday into the picker fields and recomputes atLeastThirteen from
        // it.
        applyBirthday(accountInfo.birthday);
    }

    public PortraitHeadDialogFra portraitDialog;

    /**
     * Receives the nickname dialog's outcome; defaultName is the fallback text when the returned
     * account has no suggested name.
     */
    public class NameLoadCallback implements NicknameExistDialog.Callback {
        public String defaultName = "";

        public NameLoadCallback(boolean flag, String defaultName) {
            this.defaultName = defaultName;
        }

        @Override
        public void onUseAllocated(AccountInfo info) {
            // Each outcome closes and drops the loading dialog first, so a later check starts from
            // a null field.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            if (!TextUtils.isEmpty(info.suggestName)) {
                nameEdit.setText(info.suggestName);
            } else {
                nameEdit.setText(this.defaultName);
            }

        }

        @Override
        public void onEditNickname() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }

            nameEdit.requestFocus();
        }
    }

    public String bio = "";

    public boolean atLeastThirteen;
    /**
     * Created with the activity, so every portrait dialog opened from the avatar click shares this
     * one listener.
     */
    public PortraitHeadListener portraitListener = new AvatarCallback(this);

    /** The portrait dialog's listener: the dialog's results are written back into activity. */
    public static class AvatarCallback implements PortraitHeadListener {
        public final EditPersonalActivity activity;

        public AvatarCallback(EditPersonalActivity activity) {
            this.activity = activity;
        }
    }
    /**
     * While empty, the avatar click falls back to the account's stored face URL.
     */
    public String avatarUrl = "";
    public String nickname = "";
    /**
     * Date picker defaults used until a birthday is parsed: 1 January 1995.
     */
    public int birthYear = 1995;
    public int birthMonth = 1;
    public int birthDay = 1;
    public String birthdayString = "";
    public String genderCode = "";
    public String birthdayValue;

    public boolean pendingFlag;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Image results are forwarded only when a portrait dialog has been opened, the result is
        // OK and PushReportUtil recognises the request code; the CropCallback wraps the current
        // dialog.
        if (this.portraitDialog != null) {
            // hand picked or cropped images back to the portrait dialog
            if (resultCode == Activity.RESULT_OK && PushReportUtil.isImageRequestCode(requestCode)) {
                PushReportUtil.handleImageResult(requestCode, resultCode, data, new CropCallback(this.portraitDialog), 4);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case com.nujoom.live.R.id.back:
                // Back reports RESULT_OK whether or not anything was saved.
                setResult(Activity.RESULT_OK);
                hideKeyboard();
                finish();
                return;
            case com.nujoom.live.R.id.cl_bir:
                // A click too soon after the previous timed action is ignored; lastTime is shared
                // with the save button, so opening the picker can also hold back a save.
                if (NetDiagUtils.isRecentRequest(lastTime)) {
                    return;
                }

                lastTime = System.currentTimeMillis();
                hideKeyboard();

                boolean todayDefault = false;

                // The picker opens on the stored birthday parts, or on the 1995 defaults, and
                // BirthdayPickerCallback receives the chosen date.
                DatePickerDialog dialog = new DatePickerDialog(this, this.birthYear, this.birthMonth, this.birthDay, todayDefault);
                dialog.callback = new BirthdayPickerCallback(this);
                dialog.show();
                return;
            case com.nujoom.live.R.id.edit_personalImage:
                PortraitHeadListener listener = this.portraitListener;
                String currentHead = null;

                // Prefers an avatar already chosen on this screen over the account's stored face.
                if (TextUtils.isEmpty(avatarUrl)) {
                    currentHead = UserAccountManager.instance.getCurrentAccount().face;
                } else {
                    currentHead = avatarUrl;
                }

                // A new dialog is made on each click and replaces portraitDialog, so
                // onActivityResult routes image results to the latest one.
                PortraitHeadDialogFra portraitDialog = new PortraitHeadDialogFra();
                portraitDialog.callback = listener;
                portraitDialog.selectedId = currentHead;
                this.portraitDialog = portraitDialog;
                this.portraitDialog.show2(getSupportFragmentManager(), "");
                return;
            case com.nujoom.live.R.id.iv_personal_edit:
                hideKeyboard();
                //公司长度不能超过15
                if(companyEdit.getText().toString().length() > 15){
                    ToastUtils.showResToast(this, com.nujoom.live.R.string.hint_company_length_invalid, Toast.LENGTH_SHORT);
                    return;
                }
                //职位长度不能超过15
                if(professionEdit.getText().toString().length() > 15){
                    ToastUtils.showResToast(this, com.nujoom.live.R.string.hint_profession_length_invalid, Toast.LENGTH_SHORT);
                    return;
                }
                // The length checks run before this throttle, so a rejected company or profession
                // entry does not use up the time window; a 16-character entry is rejected and a
                // 15-character one passes.
                if (NetDiagUtils.isRecentRequest(lastTime)) {
                    return;
                }

                lastTime = System.currentTimeMillis();

                // check rename.
                String currentName = nameEdit.getText().toString();

                // The nickname check runs on the background handler with the name as currently
                // typed; its result goes through ValidationChain to ValidationResultHandler, both
                // holding this activity.
                BackgroundExecutor.getHandler().post(
                        new NicknameChecker(
                                currentName,
                                new ValidationChain(this, new ValidationResultHandler(this))
                        )
                );
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.nujoom.live.R.layout.activity_edit_personal);

        viewModel = new ViewModelProvider(this).get(EditPersonalViewModel.class);
        // ProfileViewModelCallback receives the view model, so the privilege result is delivered
        // there rather than to this activity.
        if(!viewModel.loaded) {
            HttpManager.getInstance().sendMessage(new ImagePrivilegeRequest(new ProfileViewModelCallback(viewModel)));
        }

        // Views must be bound before initData runs, because it skips any view that is still null.
        backButton = findViewById(com.nujoom.live.R.id.back);
        saveButton = findViewById(com.nujoom.live.R.id.iv_personal_edit);
        avatarImage = findViewById(com.nujoom.live.R.id.edit_personalImage);
        avatarImage.setBorder(2, Color.WHITE);
        nameEdit = findViewById(com.nujoom.live.R.id.edit_personalNameEditText);
        companyEdit = findViewById(com.nujoom.live.R.id.edit_company);
        professionEdit = findViewById(com.nujoom.live.R.id.edit_profession);
        signEdit = findViewById(com.nujoom.live.R.id.personal_sgin);
        birthdayText = findViewById(com.nujoom.live.R.id.tv_birthday);
        genderText = findViewById(com.nujoom.live.R.id.tv_gender);

        View birthdayLayout = findViewById(com.nujoom.live.R.id.cl_bir);
        View genderLayout = findViewById(com.nujoom.live.R.id.cl_gender);

        backButton.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);

        // The cached account fills the screen at once; the request below asks the server for the
        // current user's data, with AccountInfoCallback as receiver.
        this.accountInfo = UserAccountManager.instance.getCurrentAccount();

        initData();

        RecordManager.sendUserRequest(
                UserAccountManager.instance.getUserId(),
                DEFAULT_FLAG,
                new AccountInfoCallback(this),
                ""
        );
    }
}
