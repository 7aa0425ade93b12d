/*
 * Fragment that hosts a PopupDialog built by an LMDialogFragmentProxy, so the dialog follows the
 * fragment's lifecycle. During inflation it finds the proxy, or rebuilds it from the class name
 * stored in its arguments, asks it for the dialog and hooks the show and close listeners.
 * onCreateView then returns the dialog window's view, onStart shows the dialog and onDestroyView
 * dismisses it. The shared flags contentReady and dismissed gate these steps. onSaveInstanceState
 * saves proxy and view state under the key that inflation reads back.
 */
package com.app.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleEventObserver;

import app.window.base.AbstractWindow;
import app.dialog.core.BaseDialog;
import app.dialog.core.DialogManager;
import app.dialog.core.FragmentDismissListener;
import app.dialog.core.FragmentLifecycleObserver;
import app.dialog.core.FragmentShowListener;
import app.dialog.core.PopupDialog;

import java.lang.reflect.Constructor;

public class LMDialogFragment extends Fragment {
    public PopupDialog dialog;

    public LMDialogFragmentProxy proxy;
    public Bundle dialogArguments;
    /**
     * Restored state, set only on recreation. It is cleared on every inflation and when the view
     * is destroyed.
     */
    public Bundle savedHierarchyTag;

    /**
     * Set only once inflation has a dialog and gets past the manager check. onCreateView and
     * onStart need it.
     */
    public boolean contentReady;
    /**
     * Makes removeFragment commit at most once. onStart clears it whenever the dialog is shown
     * again.
     */
    public boolean dismissed;
    public LifecycleEventObserver lifecycleObserver;

    /**
     * No-arg path used on recreation: no arguments bundle is set here, and the proxy is rebuilt
     * later from the saved class name.
     */
    public LMDialogFragment() {
        this(null);
    }

    public LMDialogFragment(LMDialogFragmentProxy proxy) {
        this.lifecycleObserver = new FragmentLifecycleObserver(this);
        this.proxy = proxy;
        if (proxy != null) {
            dialogArguments = new Bundle();
            setArguments(dialogArguments);
        }
    }

    /**
     * Only the first call commits the remove; later calls return at once. allowStateLoss selects
     * commitAllowingStateLoss over commit.
     */
    public final void removeFragment(boolean allowStateLoss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        FragmentManager manager = getParentFragmentManager();
        if (manager == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(this);
        if (allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (proxy != null) {
            proxy.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a ready dialog the fragment removes itself, with state loss allowed, rather than
        // staying attached with nothing to show.
        boolean dialogReady = dialog != null && contentReady;
        // 对话框未就绪时返回空视图
        if (!dialogReady) {
            removeFragment(true);
            return new View(getContext());
        }

        // 对话框就绪,返回对话框构造的内容视图
        View view = ((BaseDialog) dialog).window.getView();
        if (view == null) {
            throw new IllegalStateException("The dialog constructed by LMDialogFragmentProxy must set contentView");
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before the dialog is dismissed, so any later removeFragment call does nothing.
        dismissed = true;
        contentReady = false;
        savedHierarchyTag = null;
        // 对内容视图销毁时销毁对话框
        if (dialog != null) {
            dialog.dismiss();
            // Clearing dialog makes the next inflation ask the proxy for a new one.
            dialog = null;
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        savedHierarchyTag = null;
        contentReady = false;

        Context context = getContext();
        if (context == null) {
            return inflater;
        }

        // 检查是否需要创建代理
        boolean constructorReady = proxy != null;
        // The no-arg constructor leaves proxy null, so the proxy class is loaded by name and built
        // through its public no-arg constructor. Any failure is only printed, and the proxy stays
        // unset.
        if (!constructorReady) {
            dialogArguments = getArguments();
            if (dialogArguments != null) {
                String className = dialogArguments.getString("LMDialog:saved_argument_proxy_classname");
                // 通过类名构造代理
                try {
                    Class<?> clazz = context.getClassLoader().loadClass(className);
                    Constructor<?> constructor = clazz.getConstructor();
                    proxy = (LMDialogFragmentProxy) constructor.newInstance();
                    constructorReady = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 代理未就绪时返回空
        if (!constructorReady) {
            return inflater;
        }

        // 添加上下文和对象
        proxy.context = context;
        // This replaces the fragment that the proxy's own constructor created, so later proxy
        // calls reach this attached instance.
        proxy.fragment = this;
        // 依赖代理,构造对话框
        if (dialog == null) {
            dialog = proxy.createDialog(context);
        }

        boolean createReady = dialog != null;
        // 代理未构造对话框时返回空
        if (!createReady) {
            return inflater;
        }

        // 获取对话框控制器
        DialogManager manager = DialogManager.InstanceHolder.INSTANCE;
        boolean managerReady = manager.enabled;
        // 环境无效时返回空
        if (managerReady && dialog.getContext().isContextValid()) {
            return inflater;
        }

        // 恢复对话框结构
        contentReady = true;
        if (savedInstanceState != null) {
            savedHierarchyTag = savedInstanceState.getBundle("LMDialog:saved_dialog_hierarchy_tag");
        }

        // 监听对话框恢复和关闭
        BaseDialog baseDialog = (BaseDialog) this.dialog;
        // The show listener wraps the dialog's existing createListener. The close listener
        // replaces whatever was there.
        baseDialog.createListener = new FragmentShowListener(this, baseDialog.createListener);
        baseDialog.closeListener = new FragmentDismissListener(this);
        return inflater;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 对未初始化的代理跳过状态保存
        if (proxy == null || !proxy.lifecycleOwner.active) {
            return;
        }

        Bundle bundle = new Bundle();

        Bundle dialogBundle = new Bundle();
        proxy.onSaveState(dialogBundle);
        bundle.putBundle("LMDialog:saved_dialog_proxy_state", dialogBundle);

        // 保存对话框窗口的视图层级和焦点
        BaseDialog baseDialog = (BaseDialog) dialog;
        Bundle viewState = new Bundle();
        if (baseDialog.created) {
            AbstractWindow window = baseDialog.window;
            Bundle windowState = new Bundle();
            View view = window.getView();
            if (view != null) {
                SparseArray<Parcelable> hierarchyState = new SparseArray<>();
                view.saveHierarchyState(hierarchyState);
                windowState.putSparseParcelableArray("saved_view_tag", hierarchyState);
                View focused = view.findFocus();
                if (focused != null && focused.getId() != View.NO_ID) {
                    windowState.putInt("saved_focused_id", focused.getId());
                }
            }
            viewState.putBundle("LMDialog:saved_window_hierarchy_tag", windowState);
        }
        bundle.putBundle("LMDialog:saved_dialog_view_state", viewState);
        outState.putBundle("LMDialog:saved_dialog_hierarchy_tag", bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, and show2 also calls it directly to show an already added fragment
        // again.
        if (dialog != null && contentReady) {
            dismissed = false;
            dialog.show();
        }
    }
}
