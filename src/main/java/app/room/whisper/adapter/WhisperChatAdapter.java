package app.room.whisper.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;

import java.util.Map;

/**
 * 私语聊天列表中某一类消息的适配器基类
 */
public abstract class WhisperChatAdapter<VH extends RecyclerView.ViewHolder> {
    /**
     * Subclasses pass this to holder.bindMessageStatus while binding. It stays null until
     * assigned.
     */
    public WhisperChatAdapterHolder host;
    /**
     * 创建对应类型的 ViewHolder
     *
     * @param parent 父容器
     * @param context 上下文
     * @return ViewHolder 实例
     */
    public abstract VH createViewHolder(ViewGroup parent, Context context);
    /**
     * 绑定数据到 ViewHolder
     *
     * @param holder 对应的 ViewHolder
     * @param info 绑定的消息对象 {@link LetterChatInfo}
     * @param userInfoMap 用户信息 Map，用户id-用户信息
     * @param context 上下文
     * @param position 当前列表索引
     */
    public abstract void bindViewHolder(VH holder, LetterChatInfo info, Map<String, UserInfo> userInfoMap, Context context, int position);

}
