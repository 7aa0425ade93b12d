/*
 * Hosts the room's message input. onViewCreated2 registers the presenter for room state and
 * keyboard events. When the host is alive, it also attaches a MsgInputFragment to
 * input_view_container, sets an insets animation callback on that container and hides it.
 * showMention opens the input in mode 1, notifies every registered listener, shows the container
 * and can prefill an @mention. A keyboard hide reverses this with mode 0 and onInputHidden.
 * inputFragment and inputContainer stay null when the host is not alive, which is why each path
 * checks them.
 */
package app.chat.input.presenter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.app.audio.room.max.presenter.input.SendMessageClickListener;
import com.app.audio.room.max.presenter.input.PickImageClickListener;
import com.app.audio.room.max.presenter.input.MsgInputFragment;
import com.app.audio.room.module.ModuleType;
import com.app.livesdk.R;
import com.app.user.grade.viewmodel.UserUpgradeViewModel;
import com.app.util.immersive.TranslateDeferringInsetsAnimationCallback;

import app.chat.keypair.KeyPair;
import app.live.chat.input.KeyboardPresenter;
import app.live.chat.input.KeyboardPresenterBase;

public class MessageInputPresenter extends MessageInputBase {

    public UserUpgradeViewModel upgradeViewModel;
    public View inputContainer;
    public MsgInputFragment inputFragment;
    public final InputListenerRegistry listenerList = new InputListenerRegistry();
    /**
     * Starts as (0, 1), and InputMentionConsumer replaces it as a whole object.
     */
    public Pair<Integer, Integer> mentionPair = new Pair<>(0, 1);

    @Override
    public void addStateListener(InputStateListener listener) {
        listenerList.addListener(listener);
    }

    @Override
    public void onKeyboardHidden() {
        // Acts only while the input is open, so a keyboard hide with the input already closed
        // fires no onInputHidden callbacks.
        if (inputFragment != null && inputFragment.isInputShowing()) {
            inputFragment.setInputMode(0);
            // Walks the registry's items by index, so listeners are called in the order they were
            // added.
            int size = listenerList.items.size();
            for (int i = 0; i < size; i++) {
                listenerList.items.get(i).onInputHidden();
            }
            if (inputContainer != null) {
                inputContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    public boolean isInputShowing() {
        return inputFragment != null && inputFragment.isInputShowing();
    }

    @Override
    public void showMention(KeyPair target) {
        if (inputFragment == null) {
            return;
        }
        // If the input is already open, the whole call does nothing, including the mention
        // prefill.
        if (!inputFragment.isInputShowing()) {
            inputFragment.setInputMode(1);
            int size = listenerList.items.size();
            for (int i = 0; i < size; i++) {
                listenerList.items.get(i).onInputShown();
            }
            if (inputContainer != null) {
                inputContainer.setVisibility(View.VISIBLE);
            }
            MsgInputFragment fragment = inputFragment;
            // Prefill happens only for a non-null, complete target. For a value of "Ann", the text
            // becomes "@Ann" followed by fragment.separator.
            if (target != null && target.isComplete()) {
                fragment.mentionTarget = target;
                EditText editText = fragment.editText;
                if (editText != null) {
                    editText.setText("@" + target.value + fragment.separator);
                    if (fragment.editText != null) {
                        KeyPair current = fragment.mentionTarget;
                        if (current != null && current.isComplete()) {
                            String text = fragment.editText.getText().toString();
                            if (!TextUtils.isEmpty(text)) {
                                String mention = "@" + fragment.mentionTarget.value + fragment.separator;
                                // The text was just set to exactly this mention, so start is
                                // normally 0 and the span covers the whole mention.
                                int start = text.indexOf(mention);
                                if (start >= 0) {
                                    // highlight the mention in the input
                                    try {
                                        SpannableString span = new SpannableString(mention);
                                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#436BF2")), start,
                                                mention.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        fragment.editText.setText(span);
                                        // Places the cursor after the separator, so typing
                                        // continues after the mention.
                                        fragment.editText.setSelection(text.length());
                                    } catch (Exception e) {}
                                }
                            }
                        }
                    }
                }
            }
            System.currentTimeMillis();
        }
    }

    @Override
    public void onRelease() {
        if (inputFragment != null) {
            // Switches back to mode 0 but notifies no listeners and leaves the container's
            // visibility unchanged.
            inputFragment.setInputMode(0);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Removes the same keyboard listener that onViewCreated2 registered, so this presenter
            // gets no keyboard callbacks after destruction.
            KeyboardPresenterBase manager = (KeyboardPresenterBase) presenter.getModule(ModuleType.Keyboard_Manager);
            if (manager != null) {
                manager.removeKeyboardListener(this);
            }
        }
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        rootView = view;
        // Registers this fragment with the room for state callbacks.
        presenter.fragment.addRoomStateListener(this);

        KeyboardPresenter manager = (KeyboardPresenter) presenter.getModule(ModuleType.Keyboard_Manager);
        if (manager != null) {
            manager.addKeyboardListener(this);
        }

        // The ViewModel is scoped to the presenter's base fragment, so other code asking the same
        // owner gets the same instance.
        upgradeViewModel = new ViewModelProvider(presenter.getBaseFra()).get(UserUpgradeViewModel.class);

        if (presenter != null && presenter.isHostAlive()) {
            inputFragment = new MsgInputFragment();
            inputFragment.sendListener = new SendMessageClickListener(this);
            inputFragment.picSelectListener = new PickImageClickListener(this);
            FragmentTransaction fragmentTransaction = presenter.getChildFragments().beginTransaction();
            // commitAllowingStateLoss lets the replace go through even after state has been saved,
            // at the cost of possibly losing it on restore.
            fragmentTransaction.replace(R.id.input_view_container, inputFragment).commitAllowingStateLoss();
            inputContainer = rootView.findViewById(R.id.input_view_container);
            // The callback receives the container together with the system bar and IME inset
            // types, so the container follows keyboard inset animations.
            TranslateDeferringInsetsAnimationCallback callback =
                    new TranslateDeferringInsetsAnimationCallback(
                            inputContainer,
                            WindowInsetsCompat.Type.systemBars(),
                            WindowInsetsCompat.Type.ime(),
                            1);
            ViewCompat.setWindowInsetsAnimationCallback(inputContainer, callback);
            // The container starts hidden, and showMention is what makes it visible.
            inputContainer.setVisibility(View.GONE);
        }
    }
}
