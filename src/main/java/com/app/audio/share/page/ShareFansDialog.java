package com.app.audio.share.page;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.share.SharePageData;
import com.app.audio.share.fans.ShareFansFragment;
import com.app.audio.share.fans.ShareFansViewModel;
import com.app.audio.share.fans.ShareUserInfo;
import com.app.livesdk.R;

import java.util.List;

import app.share.fans.listener.FansCallback;
import app.share.page.listener.ShareFansDialogKeyListener;

/**
 * Lets the user pick fans (ShareFansFragment) and hands their ids to fansSelectListener, then
 * closes. pageData is the share the fans are picked for.
 */
public class ShareFansDialog extends DialogFragment implements FansCallback {
    public static final int DEFAULT_INDEX = 0;

    public SharePageData pageData;
    public UidSelectListener fansSelectListener;
    public ShareFansViewModel viewModel;

    public interface UidSelectListener {
        void onUidsSelected(List<String> uids);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ShareFansFragment takes its sender from the activity-scoped view model in its onCreate,
        // so it is set here, before the page is added.
        viewModel = new ViewModelProvider(requireActivity()).get(ShareFansViewModel.class);
        viewModel.shareSender = this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new ShareFansDialogKeyListener(this));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_share_fans, container, false);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container_follow_share, new ShareFansFragment())
                    .commit();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null && viewModel.shareSender == this) {
            viewModel.shareSender = null;
        }
    }

    @Override
    public void onFansLoaded(Fragment fragment, List<ShareUserInfo> fans) {
        if (fansSelectListener != null) {
            fansSelectListener.onUidsSelected(SimpleUserInfo.getUserIdList(fans));
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onFansReset() {
    }
}
