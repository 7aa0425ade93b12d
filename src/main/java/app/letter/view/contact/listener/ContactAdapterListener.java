/*
 * Contact-selection listener for the contact adapter that stores the owning contact fragment in a
 * public final field; it declares no methods of its own.
 */
package app.letter.view.contact.listener;

import com.app.letter.view.adapter.MsgContactAdapter;
import com.app.letter.view.fragment.MsgContactFragment;

/**
 * 联系人适配器监听器
 */
public class ContactAdapterListener implements MsgContactAdapter.ContactSelectListener {
    public final MsgContactFragment fragment;

    public ContactAdapterListener(MsgContactFragment fragment) {
        this.fragment = fragment;
    }
}
