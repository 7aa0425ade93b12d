/*
 * Takes the result of a translation request for one chat message and stores the text under
 * translate_content in the message's extra1 JSON. It then, on the presenter's handler thread,
 * passes the updated message to the data controller and refreshes the row if it is on screen. Only
 * result code 1 with a TranslateResult of status 0 or 1004 is acted on. The UI step works through
 * the adapter's message list and recycler view, checking at each stage that the message and its
 * view still match before binding.
 */
package app.letter.chat.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import feed.ResultCallback;
import app.letter.translate.TranslateRequest;
import com.app.letter.data.DataController;
import com.app.letter.view.chat.LetterChatAdapter;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.letter.view.chat.viewholder.LetterChatViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class TranslateResultHandler implements ResultCallback {
    public final LetterChatPresenter dataModel;

    public final LetterChatInfo chatInfo;

    public TranslateResultHandler(LetterChatPresenter chatDataModel, LetterChatInfo letterChatInfo) {
        this.dataModel = chatDataModel;
        this.chatInfo = letterChatInfo;
    }

    @Override
    public void onResult(int i, Object obj) {
        // Any other code or payload type ends here without changing the message.
        if (i != 1 || !(obj instanceof TranslateRequest.TranslateResult)) {
            return;
        }
        TranslateRequest.TranslateResult translateResult = (TranslateRequest.TranslateResult) obj;
        int status = translateResult.status;
        if (status != 0 && status != 1004) {
            return;
        }
        // Both the translation and the original content must be non-empty; otherwise extra1 stays
        // as it was.
        if (!TextUtils.isEmpty(translateResult.translatedText) && !TextUtils.isEmpty(this.chatInfo.content)) {
            LetterChatInfo letterChatInfo = this.chatInfo;
            String extraJson = letterChatInfo.extra1;
            // Status 1004 keeps the original content as the translation
            String translation = translateResult.status == 0 ? translateResult.translatedText : letterChatInfo.content;
            String newExtra = null;
            try {
                // Existing extra1 keys are kept; only translate_content is added or replaced.
                JSONObject jsonObject = TextUtils.isEmpty(extraJson) ? new JSONObject() : new JSONObject(extraJson);
                jsonObject.put("translate_content", translation);
                newExtra = jsonObject.toString();
            } catch (JSONException e2) {
            }
            // If the JSON cannot be parsed, newExtra stays null, so extra1 is set to null rather
            // than left unchanged.
            letterChatInfo.extra1 = newExtra;
            this.dataModel.handler.post(new Runnable() {
                @Override
                public void run() {
                    // A null chat view means no UI is attached, so neither the data controller
                    // request nor the refresh happens.
                    if (TranslateResultHandler.this.dataModel.chatView == null) {
                        return;
                    }
                    DataController.getInstance().sendRequest(TranslateResultHandler.this.chatInfo, 69);
                    LetterChatAdapter letterChatAdapter = (LetterChatAdapter) TranslateResultHandler.this.dataModel.chatView;
                    int indexOf = letterChatAdapter.messageList.indexOf(TranslateResultHandler.this.chatInfo);
                    int size = letterChatAdapter.messageList.size();
                    if (indexOf >= size || size <= 0 || indexOf <= -1) {
                        return;
                    }
                    letterChatAdapter.messageList.get(indexOf).extra1 = TranslateResultHandler.this.chatInfo.extra1;
                    // Messages are laid out in reverse order of the list
                    RecyclerView.ViewHolder findViewHolderForLayoutPosition = letterChatAdapter.recyclerView.findViewHolderForLayoutPosition((letterChatAdapter.getItemCount() - 1) - indexOf);
                    if (!(findViewHolderForLayoutPosition instanceof LetterChatViewHolder)) {
                        return;
                    }
                    LetterChatViewHolder letterChatViewHolder = (LetterChatViewHolder) findViewHolderForLayoutPosition;
                    View view = letterChatViewHolder.rootView;
                    if (view == null) {
                        return;
                    }
                    Object tag = view.getTag();
                    // The view may have been recycled for another message, so binding only goes
                    // ahead if its tag equals this message.
                    if (tag == null || !(tag instanceof LetterChatInfo) || !((LetterChatInfo) tag).equals(TranslateResultHandler.this.chatInfo)) {
                        return;
                    }
                    letterChatAdapter.bindTranslation(letterChatViewHolder, TranslateResultHandler.this.chatInfo);
                }
            });
        }
    }
}
