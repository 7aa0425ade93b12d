package com.app.letter.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.view.GradientColorTextView;
import com.app.letter.data.BaseMessage;
import com.app.letter.data.DataController;
import com.app.letter.data.NoOpReceiver;
import com.app.letter.data.UserInfo;
import com.app.letter.view.fragment.MsgFragment;
import com.app.letter.view.ui.LetterUserNameTextView;
import com.app.letter.view.ui.SlidingMessageView;
import com.app.user.account.AccountInfo;
import com.app.user.view.RoundImageView;
import com.app.util.BugReportUtil;
import com.app.view.FlashNameLayout;
import com.app.view.FrescoImageWarpper;
import com.nujoom.live.R;

import app.context.AppContext;
import app.core.base.util.DensityUtil;
import app.util2.AppUtils;
import app.msg.ui.MessageListPresenter;
import app.msg.ui.NoDisturbManager;
import app.data.job.DataOperService;
import app.letter.chat.ChatTimeFormat;
import app.letter.chat.LetterDispatcher;
import d.a.k0.adapter.MomentsNoticeClickListener;
import d.a.k0.conversation.MsgBO;
import d.a.k0.conversation.MsgManager;
import app.common.helper.CommonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversation list adapter. Row kind comes from each item's convInfo.userType, and the adapter
 * listens to every sliding row so only one delete menu stays open.
 */
public class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingMessageView.OnSlidingButtonListener {
    public AdapterCallback callback = null;
    public LayoutInflater inflater = null;
    public Context context = null;

    public MsgManager dataSource = null;
    /**
     * The one row whose sliding menu is open, or null when none is.
     */
    public SlidingMessageView openedView = null;
    public PAGE_TYPE pageType = PAGE_TYPE.MAJOR;
    /**
     * Indexed by userSex: 0 selects the female icon, 1 the male icon.
     */
    public static final int[] GENDER_ICONS = new int[]{R.drawable.im_gender_female, R.drawable.im_gender_male};

    public final Activity activity;
    public String emptyHint;
    public String greetingHint;

    /**
     * The activity serves as both activity and context; both hint strings are read once here from
     * the application context.
     */
    public MsgAdapter(Activity context, MsgManager dataSource, PAGE_TYPE type, AdapterCallback callback) {
        this.activity = context;
        this.context = context;
        this.dataSource = dataSource;
        this.pageType = type;
        this.callback = callback;

        this.inflater = LayoutInflater.from(context);
        setHasStableIds(true);
        emptyHint = AppContext.application.getString(R.string.no_new_greetings);
        greetingHint = AppContext.application.getString(R.string.people_say_hi_to_you);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onSlidingOpened(View view) {
        openedView = (SlidingMessageView) view;
    }

    /**
     * Keeps at most one row open: when a different row starts sliding, the open one is closed
     * first.
     */
    @Override
    public void onSlidingMoved(SlidingMessageView view) {
        if(isSlidingOpen()){
            if(openedView != view){
                closeSlidingMenu();
            }
        }
    }

    public enum JUMP_TO {
        TO_SYS, TO_FOLLOW, TO_NOT_FOLLOW, TO_NOT_FOLLOW_ENTRY, TO_SYS_ENTRY, TO_SEARCH
    }

    public enum PAGE_TYPE {
        MAJOR, UN_FOL, SYS;
    }

    public interface AdapterCallback {

    }


    @Override
    public int getItemCount() {
        // A null item list counts as empty.
        List<MsgBO> items = dataSource.msgList;
        return items == null ? 0 : items.size();
    }

    /**
     * View types: userType -4 gives 5 (system entry), 9 gives 1 (not-followed entry), -1 gives 4
     * (moment entry), anything else 0 (message row). These values must match onCreateViewHolder,
     * which returns null for any type not listed.
     */
    @Override
    public int getItemViewType(int pos){
        if(dataSource.get(pos).convInfo.userType == -4){
            return 5;
        }else if(dataSource.get(pos).convInfo.userType == 9){    //未关注
            return 1;
        }else if(dataSource.get(pos).convInfo.userType == -1){
            return 4;
        }else{
            return 0;
        }
    }

    public class MomentEntryHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public TextView redDot;
        public MomentEntryHolder(@NonNull View itemView) {
            super(itemView);
            // Every row type uses a fixed 85dp height.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(85.0f)));
            contentText= (TextView) itemView.findViewById(R.id.tv_content);
            redDot= (TextView)itemView.findViewById(R.id.img_red_dot);
            itemView.setOnClickListener(new MomentsNoticeClickListener(this));
        }
    }

    public class SystemEntryHolder extends RecyclerView.ViewHolder {
        public ViewGroup contentLayout;
        public View dividerLine;
        public RoundImageView avatar;
        public TextView redDot;

        public View dividerSpacing;

        public TextView deleteButton;

        public SystemEntryHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(85.0f)));
            contentLayout = (ViewGroup) itemView.findViewById(R.id.layout_content);
            dividerLine = itemView.findViewById(R.id.txt_divider_line);

            dividerSpacing = itemView.findViewById(R.id.txt_divider_spacing);
            avatar = (RoundImageView) itemView.findViewById(R.id.img_avatar);
            redDot = (TextView) itemView.findViewById(R.id.img_red_dot);

            // The layout root must be a SlidingMessageView, or the cast that registers the slide
            // listener fails.
            deleteButton = (TextView) itemView.findViewById(R.id.txt_delete);

            ((SlidingMessageView) itemView).setSlidingButtonListener(MsgAdapter.this);
        }
    }

    /**
     * Shared fields read by bindRowClicks; only MessageHolder and NoFollowEntryHolder extend it.
     */
    public class BaseHolder extends RecyclerView.ViewHolder {
        public ViewGroup contentLayout;
        public TextView deleteButton;

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    public class MessageHolder extends BaseHolder {
        public RoundImageView avatar;
        public ImageView genderIcon;
        public View livingView;
        public FrescoImageWarpper badge;

        public TextView redDot;
        public ImageView disturbIcon;
        public ImageView tuDingIcon;
        public LetterUserNameTextView nameText;
        public FlashNameLayout msgContent;
        public TextView timeText;
        public GradientColorTextView giftContent;


        public MessageHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(85.0f)));
            contentLayout = (ViewGroup) itemView.findViewById(R.id.layout_content);
            avatar = (RoundImageView) itemView.findViewById(R.id.img_avatar);
            livingView = itemView.findViewById(R.id.img_living);
            badge = (FrescoImageWarpper) itemView.findViewById(R.id.img_badge);
            redDot = (TextView) itemView.findViewById(R.id.img_red_dot);
            nameText = (LetterUserNameTextView) itemView.findViewById(R.id.txt_name);
            msgContent = (FlashNameLayout) itemView.findViewById(R.id.txt_msg_content);
            timeText = (TextView) itemView.findViewById(R.id.txt_time);

            deleteButton = (TextView) itemView.findViewById(R.id.txt_delete);
            genderIcon = (ImageView) itemView.findViewById(R.id.img_gender);

            ImageView ivLevel = (ImageView) itemView.findViewById(R.id.img_level);
            giftContent = (GradientColorTextView) itemView.findViewById(R.id.tv_gift_content);

            disturbIcon = (ImageView) itemView.findViewById(R.id.iv_disturb);
            // The layout root must be a SlidingMessageView, or the cast that registers the slide
            // listener fails.
            tuDingIcon = (ImageView) itemView.findViewById(R.id.iv_tuding);

            ((SlidingMessageView) itemView).setSlidingButtonListener(MsgAdapter.this);
        }
    }

    public class NoFollowEntryHolder extends BaseHolder {
        public TextView strangerName;
        public TextView redDot;

        public TextView timeText;
        public ImageView disturbIcon;

        public NoFollowEntryHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(85f)));
            contentLayout = (ViewGroup) itemView.findViewById(R.id.layout_content);
            ImageView redPoint = (ImageView) itemView.findViewById(R.id.img_red_point);
            strangerName = (TextView) itemView.findViewById(R.id.msg_strangers_name);
            redDot = (TextView) itemView.findViewById(R.id.img_red_dot);
            itemView.findViewById(R.id.txt_divider_line);

            deleteButton = (TextView) itemView.findViewById(R.id.txt_delete);
            timeText = (TextView) itemView.findViewById(R.id.txt_time);
            // The layout root must be a SlidingMessageView, or the cast that registers the slide
            // listener fails.
            disturbIcon = (ImageView) itemView.findViewById(R.id.iv_disturb);
            ((SlidingMessageView) itemView).setSlidingButtonListener(MsgAdapter.this);
        }
    }

    /**
     * Wires row tap and delete for a BaseHolder; passing a SystemEntryHolder or MomentEntryHolder
     * would fail the cast. Positions are read at click time with getAdapterPosition, so a tap
     * after rows above were removed still uses the current index; NO_POSITION (row being removed
     * or not yet laid out) ignores the tap.
     */
    public final void bindRowClicks(final RecyclerView.ViewHolder holder, final MsgBO msg) {
        BaseHolder baseHolder = (BaseHolder) holder;
        ViewGroup contentLayout = baseHolder.contentLayout;
        TextView deleteButton = baseHolder.deleteButton;
        if (contentLayout != null) {
            contentLayout.setOnClickListener(new View.OnClickListener() {// 单击
                @Override
                public void onClick(View v) {
                    // While any row's sliding menu is open, the first tap only closes it and does
                    // not open a conversation.
                    if (isSlidingOpen()) {
                        closeSlidingMenu();
                    } else {    //响应点击事件处理
                        final int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        final UserInfo user = msg.convInfo; //有聊天信息的用户

                        // Routing: userType 2 goes to TO_SYS, userType 1 to TO_FOLLOW or
                        // TO_NOT_FOLLOW by follow status; any other userType does nothing on tap.
                        // The callback must be a MsgFragment.
                        if (user.userType == 2) {
                            ((MsgFragment) callback).handleJump(JUMP_TO.TO_SYS, position);
                        }else if(user.userType == 1 && AccountInfo.isFollowed(user.followStatus)) {
                            ((MsgFragment) callback).handleJump(JUMP_TO.TO_FOLLOW, position);
                        }else if(user.userType == 1 && !AccountInfo.isFollowed(user.followStatus)){
                            ((MsgFragment) callback).handleJump(JUMP_TO.TO_NOT_FOLLOW, position);
                        }
                    }
                }
            });
        }

        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {// 删除
                @Override
                public void onClick(View v) {
                    if (isSlidingOpen()) {
                        closeSlidingMenu();
                    }
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Blocks repeat taps once a delete has gone past the position check, so a
                    // quick second tap cannot remove the row that slid into this position.
                    v.setClickable(false);

                    // The adapter position is used as an index into the presenter's msgManager,
                    // not into dataSource, so this relies on both lists holding the same rows in
                    // the same order.
                    MessageListPresenter presenter = MessageListPresenter.SingletonHolder.INSTANCE;
                    // The list can change between the tap and this point; an index outside
                    // 0..length-1 aborts before anything is removed.
                    if (position < 0 || position > presenter.chatList.size() - 1) {
                        return;
                    }

                    // The row is read before removal because it is still needed after the list has
                    // shrunk: for clearing its unread count and for building the worker requests
                    // below.
                    MsgBO current = presenter.chatList.get(position);
                    MsgBO removed = presenter.chatList.removeAt(position);
                    if (removed != null) {
                        int removedType = removed.convInfo.userType;
                        // Only rows of userType 1 and -5 are held in the presenter's
                        // conversationCache, so only those need removing from it.
                        if (removedType == 1 || removedType == -5) {
                            presenter.conversationCache.remove(removed);
                        }
                        // Recounted after removal so totals no longer include the deleted row.
                        presenter.refreshUnreadCount();
                    }

                    // The removed row is only animated out and the empty view refreshed when the
                    // presenter has a listener, which must be a MsgFragment.
                    MessageListPresenter.ViewCallback listener = presenter.viewCallback;
                    if (listener != null) {
                        MsgFragment fragment = (MsgFragment) listener;
                        fragment.adapter.notifyItemRemoved(position);
                        fragment.updateEmptyView();
                    }

                    // Priority holds the unread count shown in the red dot. A deleted row with
                    // unread messages is marked read with that count, then set to 0 so it is not
                    // counted again.
                    if (current != null && current.getPriority() > 0) {
                        UserInfo user = current.convInfo;
                        presenter.markMessagesRead(1, user.userType, user.userId, current.getPriority());
                        current.setPriority(0);
                    }

                    int userType = current.convInfo.userType;
                    ArrayList<String> userIdList = new ArrayList<>(Collections.singletonList(current.convInfo.userId));
                    // Each userType gets its own cleanup request to the DataOperService: type 1 sends
                    // request_type 9 with the id list, type 2 sends request_type 8 with a single
                    // id and skips an empty id, type 4 sends request_type 38. Other types get only
                    // the request_type 17 request below.
                    if (userType == 1) {
                        presenter.cleanUnreadMsg(userType, userIdList);
                        DataController controller = DataController.getInstance();
                        // userIdList always holds exactly one element here, so the worker always
                        // receives its own copy of the list.
                        ArrayList<String> params = !userIdList.isEmpty() ? new ArrayList<>(userIdList) : userIdList;
                        Intent intent = new Intent();
                        intent.putExtra("request_msg_content", true);
                        intent.putExtra("request_param", params);
                        intent.putExtra("result_call_back", new NoOpReceiver());
                        intent.putExtra("request_type", 9);
                        DataOperService worker = controller.messenger;
                        Handler handler = worker.handler;
                        // Without a worker handler the request is dropped with no retry or error.
                        if (handler != null) {
                            CommonHelper.postIntentHandler(worker, intent, handler);
                        }
                    } else if (userType == 2) {
                        if (userIdList.size() > 0) {
                            presenter.cleanUnreadMsg(userType, userIdList);
                            DataController controller = DataController.getInstance();
                            String userId = userIdList.get(0);
                            if (!TextUtils.isEmpty(userId)) {
                                Intent intent = new Intent();
                                intent.putExtra("request_userid", userId);
                                intent.putExtra("result_call_back", new NoOpReceiver());
                                intent.putExtra("request_type", 8);
                                DataOperService worker = controller.messenger;
                                Handler handler = worker.handler;
                                if (handler != null) {
                                    CommonHelper.postIntentHandler(worker, intent, handler);
                                }
                            }
                        }
                    } else if (userType == 4) {
                        presenter.cleanUnreadMsg(userType, userIdList);
                        DataController controller = DataController.getInstance();
                        ArrayList<String> params = !userIdList.isEmpty() ? new ArrayList<>(userIdList) : userIdList;
                        Intent intent = new Intent();
                        intent.putExtra("request_msg_content", true);
                        intent.putExtra("request_param", params);
                        intent.putExtra("result_call_back", new NoOpReceiver());
                        intent.putExtra("request_type", 38);
                        DataOperService worker = controller.messenger;
                        Handler handler = worker.handler;
                        if (handler != null) {
                            CommonHelper.postIntentHandler(worker, intent, handler);
                        }
                    }

                    // Sent for every deleted row whatever its userType, and posted after the
                    // type-specific request above.
                    DataController controller = DataController.getInstance();
                    ArrayList<String> params = !userIdList.isEmpty() ? new ArrayList<>(userIdList) : userIdList;
                    Intent intent = new Intent();
                    intent.putExtra("request_param", params);
                    intent.putExtra("request_type", 17);
                    DataOperService worker = controller.messenger;
                    Handler handler = worker.handler;
                    if (handler != null) {
                        CommonHelper.postIntentHandler(worker, intent, handler);
                    }
                }
            });
        }
    }

    /**
     * Never returns null: true exactly when a row's menu is recorded as open.
     */
    public Boolean isSlidingOpen() {
        return openedView != null ? true : false;
    }

    /**
     * Requires an open row; callers check isSlidingOpen first, since openedView is dereferenced
     * without a check.
     */
    public void closeSlidingMenu(){
        openedView.close();
        openedView = null;
    }

    /**
     * Returns null when there is no data source or the lookup throws, for example an index past
     * the end, and reports the list length and position with the exception.
     */
    public MsgBO getMessage(int position) {
        if (dataSource == null) {
            return null;
        }
        try {
            return dataSource.get(position);
        } catch (Exception e) {
            BugReportUtil.reportBug(2018, 0,
                    CommonHelper.printAndBuilder(e, "length : ").append(dataSource.size()).append(", position : ").append(position)
                    .append(", exception : ").append(e.getMessage()).toString());
        }
        return null;
    }

    /**
     * Binds a message row for userType 2 (system conversation) and 1 (user conversation); other
     * types get only the click wiring. A null message from getMessage leaves the row unbound.
     */
    public final void bindMessageItem(final MessageHolder contentHolder, final int position) {
        contentHolder.contentLayout.getLayoutParams().width = DensityUtil.getScreenWidth();

        final MsgBO msg = getMessage(position);
        if (msg == null) {
            return;
        }

        // Click handlers are attached before the type checks, so every bound row has them.
        bindRowClicks(contentHolder, msg);

        int mStatus = msg.convInfo.userStatus;
        int type = msg.convInfo.userType;
        if (type == 2) {
            contentHolder.deleteButton.setVisibility(View.VISIBLE);
            contentHolder.badge.setVisibility(View.GONE);
            // System rows take their fallback icon and their title from the userId, not from a
            // nickname.
            contentHolder.avatar.displayImage(msg.convInfo.icon, AppUtils.getInboxIconRes(msg.convInfo.userId),
                    null);
            contentHolder.avatar.setVirefiedType(-1);
            contentHolder.avatar.setTag(msg);
            contentHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's current position, read at click time.
                    int current = contentHolder.getLayoutPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onEntryClick(MsgAdapter.this, v, current);
                }
            });

            contentHolder.livingView.setVisibility(View.GONE);
            bindBadge(contentHolder, msg);


            bindTime(contentHolder, msg);

            contentHolder.nameText.setMaxWidth(DensityUtil.dp2px(200));
            contentHolder.nameText.setText(AppUtils.getInboxTitleRes(msg.convInfo.userId));
            contentHolder.msgContent.getTextView().setText(msg.getContent());
            contentHolder.msgContent.setFlashColor(false, Color.parseColor("#9D1DFF"), Color.parseColor("#99333333"), null);

            contentHolder.genderIcon.setVisibility(View.GONE);
            // Level 1 marks a pinned row: pin icon and grey background. Any other level, or none,
            // gets a white background with the icon hidden; both are set every bind so recycled
            // rows do not keep a pin.
            final Integer level = LetterDispatcher.getInstance().getLevel(msg.convInfo.userId);
            if (level != null) {
                if (level == 1) {
                    contentHolder.tuDingIcon.setVisibility(View.VISIBLE);
                    contentHolder.contentLayout.setBackgroundColor(Color.parseColor("#FFF9F9F9"));
                } else {
                    contentHolder.tuDingIcon.setVisibility(View.GONE);
                    contentHolder.contentLayout.setBackgroundColor(Color.WHITE);
                }
            } else {
                contentHolder.tuDingIcon.setVisibility(View.GONE);
                contentHolder.contentLayout.setBackgroundColor(Color.WHITE);
            }
        } else if (type == 1) {
            final Integer level = LetterDispatcher.getInstance().getLevel(msg.convInfo.userId);
            if (level != null) {
                if (level == 1) {
                    contentHolder.tuDingIcon.setVisibility(View.VISIBLE);
                    contentHolder.contentLayout.setBackgroundColor(Color.parseColor("#FFF9F9F9"));
                } else {
                    contentHolder.tuDingIcon.setVisibility(View.GONE);
                    contentHolder.contentLayout.setBackgroundColor(Color.WHITE);
                }
            } else {
                contentHolder.tuDingIcon.setVisibility(View.GONE);
                contentHolder.contentLayout.setBackgroundColor(Color.WHITE);
            }
            contentHolder.deleteButton.setVisibility(View.VISIBLE);
            contentHolder.badge.setVisibility(View.GONE);
            contentHolder.avatar.displayImage(msg.convInfo.icon, R.drawable.default_icon, null);
            int branchStatus = msg.convInfo.userStatus;
            // userStatus 0 shows the live indicator, 1 puts the online overlay on the avatar, any
            // other value shows the plain avatar. The overlay is cleared in the other cases so a
            // recycled row does not keep it.
            if (branchStatus == 0) {
                contentHolder.avatar.setLabelBitmapAndRefresh(null,true);
                contentHolder.livingView.setVisibility(View.VISIBLE);
            } else if (branchStatus == 1) {
                // The cast requires im_online to resolve to a bitmap drawable.
                BitmapDrawable drawable = (BitmapDrawable) AppContext.application.getResources().getDrawable(R.drawable.im_online);
                contentHolder.avatar.setLabelBitmapAndRefresh(drawable,true);
                contentHolder.livingView.setVisibility(View.GONE);
            } else {
                //头像原样
                contentHolder.avatar.setLabelBitmapAndRefresh(null,true);
                contentHolder.livingView.setVisibility(View.GONE);
            }

            contentHolder.avatar.setTag(msg);
            contentHolder.avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = contentHolder.getLayoutPosition();
                    if (current == RecyclerView.NO_POSITION) {
                        return;
                    }
                    onEntryClick(MsgAdapter.this, v, current);
                }
            });

            bindBadge(contentHolder, msg);
            bindTime(contentHolder, msg);

            // User names are capped at 120dp, system titles at 200dp.
            contentHolder.nameText.setMaxWidth(DensityUtil.dp2px(120));
            contentHolder.nameText.setText(msg.convInfo.userNickName);
            contentHolder.msgContent.getTextView().setText(msg.getContent());
            contentHolder.msgContent.setFlashColor(false, Color.parseColor("#9D1DFF"), Color.parseColor("#99333333"), null);
            // Unread gifts show the teal gradient gift line; when the last message is type 53 the
            // text line is hidden, otherwise both lines show.
            if (msg.convInfo.unreadGiftCount > 0) {
                if (msg.convInfo.lastMsgType == 53) {
                    contentHolder.msgContent.setVisibility(View.GONE);
                } else {
                    contentHolder.msgContent.setVisibility(View.VISIBLE);
                }
                contentHolder.giftContent.setVisibility(View.VISIBLE);
                contentHolder.giftContent.setText(app.common.helper.AppUtils.getString(R.string.receive_gifts_default_content));
                contentHolder.giftContent.startColor = Color.parseColor("#FF00D9E0");
                contentHolder.giftContent.endColor = Color.parseColor("#FF0FDAB7");
                contentHolder.giftContent.invalidate();
            } else if (msg.convInfo.lastMsgType == 53) {
                BaseMessage message = null;
                String json = msg.convInfo.extra2;
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONObject object = new JSONObject(json);
                        JSONObject baseMessageObject = object.optJSONObject("baseMessage");
                        if (baseMessageObject != null) {
                            message = new BaseMessage();
                            message.friendId = baseMessageObject.optString("friendId");
                            message.msgText = baseMessageObject.optString("msgText");
                            message.extra = baseMessageObject.optString("extra");
                            message.sendOrReceive = baseMessageObject.optInt("sendOrReceive");

                            message.type = baseMessageObject.optInt("type");
                            message.msgStatus = baseMessageObject.optInt("msgStatus");
                            message.msgLocalTime = baseMessageObject.optInt("msgLocalTime");
                            message.msgOnlineTime = baseMessageObject.optInt("msgOnlineTime");
                            message.sendStatus = baseMessageObject.optInt("sendStatus");

                            message.needDisplayTime = baseMessageObject.optInt("needDisplayTime");
                            message.version = baseMessageObject.optInt("version");
                            message.miniVersion = baseMessageObject.optInt("miniVersion");

                            message.extra1 = baseMessageObject.optString("extra1");
                            message.extra2 = baseMessageObject.optInt("source");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (message != null && message.sendOrReceive == 2) {
                    contentHolder.giftContent.setVisibility(View.VISIBLE);
                    contentHolder.msgContent.setVisibility(View.GONE);
                    contentHolder.giftContent.setText(app.common.helper.AppUtils.getString(R.string.receive_gifts_default_content));

                    contentHolder.giftContent.startColor = Color.parseColor("#FF999999");
                    contentHolder.giftContent.endColor = Color.parseColor("#FF999999");
                    contentHolder.giftContent.invalidate();
                } else {
                    contentHolder.giftContent.setVisibility(View.GONE);
                    contentHolder.msgContent.setVisibility(View.VISIBLE);
                }
            } else {
                contentHolder.giftContent.setVisibility(View.GONE);
                contentHolder.msgContent.setVisibility(View.VISIBLE);
            }


            // set gender
            contentHolder.genderIcon.setVisibility(View.VISIBLE);
            if (msg.convInfo.userSex == Integer.parseInt("1")) {
                contentHolder.genderIcon.setImageResource(GENDER_ICONS[1]);
            } else if (msg.convInfo.userSex == Integer.parseInt("0")) {
                contentHolder.genderIcon.setImageResource(GENDER_ICONS[0]);
            } else {
                contentHolder.genderIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder must be a MessageHolder. Muted rows get a 12dp dot with no number, 4dp top and end
     * margins and the mute icon. Unmuted rows show the count in an 18dp dot, or "..." in a 26x18dp
     * dot from 100 up: 7 shows "7", 150 shows "...". A count of 0 hides the dot either way.
     */
    public final void bindBadge(RecyclerView.ViewHolder holder, MsgBO msg) {
        String userId = msg.convInfo.userId;
        boolean isNoDisturb = NoDisturbManager.Holder.INSTANCE.isMuted(msg.convInfo.userType, userId);
        MessageHolder contentHolder = (MessageHolder) holder;
        TextView view = contentHolder.redDot;
        ImageView ivDisturb = contentHolder.disturbIcon;
        if (view != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if(isNoDisturb){
                //免打扰
                if (lp != null) {
                    lp.topMargin = DensityUtil.dp2px(4.0f);
                    lp.setMarginEnd(DensityUtil.dp2px(4.0f));
                    // Margins and size are reset on every bind because recycled holders keep the
                    // values from the row they last showed.
                    view.setLayoutParams(lp);
                }
                if (msg.getPriority() == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    // These write into the same params object set just above, so the new size
                    // applies at the next layout pass.
                    view.getLayoutParams().width = DensityUtil.dp2px(12.0f);
                    view.getLayoutParams().height = DensityUtil.dp2px(12.0f);
                    view.setVisibility(View.VISIBLE);
                    view.setText("");
                }
                if(ivDisturb != null){
                    ivDisturb.setVisibility(View.VISIBLE);
                }
            }else{
                if(ivDisturb != null){//清空免打扰
                    ivDisturb.setVisibility(View.GONE);
                }
                if (lp != null) {
                    lp.topMargin = 0;
                    lp.setMarginEnd(0);
                    view.setLayoutParams(lp);
                }

                if (msg.getPriority() == 0) {
                    view.setVisibility(View.GONE);
                }else if(msg.getPriority() >= 100){
                    view.setVisibility(View.VISIBLE);
                    view.setText("...");
                    view.getLayoutParams().width = DensityUtil.dp2px(26.0f);
                    view.getLayoutParams().height = DensityUtil.dp2px(18.0f);
                } else {
                    view.setVisibility(View.VISIBLE);
                    view.setText(msg.getPriority() + "");
                    view.getLayoutParams().width = DensityUtil.dp2px(18.0f);
                    view.getLayoutParams().height = DensityUtil.dp2px(18.0f);
                }
            }
        }

    }

    /**
     * Fills the time for a MessageHolder or NoFollowEntryHolder and does nothing for other
     * holders. lastMsgTime is in milliseconds and formatted relative to now; 0 means no message
     * and clears the text.
     */
    public final void bindTime(RecyclerView.ViewHolder holder, MsgBO msg) {
        long time = msg.convInfo.lastMsgTime;
        TextView timeView = null;
        if (holder instanceof MessageHolder) {
            MessageHolder contentHolder = (MessageHolder) holder;
            timeView = contentHolder.timeText;
        } else if (holder instanceof NoFollowEntryHolder) {
            NoFollowEntryHolder contentHolder = (NoFollowEntryHolder) holder;
            timeView = contentHolder.timeText;
        }

        if (timeView != null) {
            if (time != 0) {
                long currentTime = System.currentTimeMillis();
                timeView.setText(ChatTimeFormat.formatRelativeDate(new Date(time), new Date(currentTime)));
            } else {
                timeView.setText("");
            }
        }
    }

    /**
     * Avatar tap. Ignored unless the view's tag is the MsgBO set at bind and a callback exists.
     * userType 9 goes to TO_NOT_FOLLOW_ENTRY, 2 to TO_SYS, every other type to TO_FOLLOW whatever
     * its follow status.
     */
    public static void onEntryClick(MsgAdapter adapter, View v, int position) {
        if (v.getTag() == null
                || !(v.getTag() instanceof MsgBO)
                || adapter.callback == null) {
            return;
        }

        MsgBO msg = (MsgBO) v.getTag();
        if (msg != null) {
            JUMP_TO dest = JUMP_TO.TO_FOLLOW;
            if (msg.convInfo.userType == 9) {
                dest = JUMP_TO.TO_NOT_FOLLOW_ENTRY;
            } else if (msg.convInfo.userType == 2) {
                dest = JUMP_TO.TO_SYS;
            }
            ((MsgFragment) adapter.callback).handleJump(dest, position);
        }
    }


    /**
     * Dispatches first on pageType, then on holder class. MAJOR binds all four holder kinds,
     * UN_FOL binds only message rows of unfollowed users, SYS binds message rows through
     * bindMessageItem.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        if (pageType == PAGE_TYPE.MAJOR) {
            if (holder instanceof MessageHolder) {
                bindMessageItem((MessageHolder) holder, position);
            } else if (holder instanceof NoFollowEntryHolder) {
                final NoFollowEntryHolder nfh = (NoFollowEntryHolder) holder;
                nfh.contentLayout.getLayoutParams().width = DensityUtil.getScreenWidth();

                // Delete stays hidden on this entry even though bindRowClicks attaches a delete
                // listener below.
                nfh.deleteButton.setVisibility(View.GONE);
                final MsgBO msg = getMessage(position);
                if (msg == null) {
                    return;
                }
                bindRowClicks(nfh, msg);

                if (msg.convInfo.userType == 9) {
                    // This replaces the row click listener that bindRowClicks set just above, so
                    // it must stay after that call; otherwise a type 9 entry would route through
                    // the TO_SYS/TO_FOLLOW/TO_NOT_FOLLOW checks instead of opening the
                    // not-followed entry.
                    nfh.contentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isSlidingOpen()) {
                                closeSlidingMenu();
                            } else {
                                final int position = holder.getAdapterPosition();
                                if (position == RecyclerView.NO_POSITION) {
                                    return;
                                }
                                ((MsgFragment) callback).handleJump(JUMP_TO.TO_NOT_FOLLOW_ENTRY, position);
                            }
                        }
                    });

                    bindTime(nfh, msg);

                    // Unread entries read as the count followed directly by greetingHint, for
                    // example 3 gives "3" plus that text with no separator; no unread shows
                    // emptyHint.
                    String name = "";
                    if (msg.getPriority() > 0) {
                        name = msg.getPriority() + greetingHint;
                    } else {
                        name = emptyHint;
                    }

                    // Same badge rules as unmuted rows in bindBadge; the mute icon is always
                    // hidden on this entry.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nfh.redDot.getLayoutParams();
                    if (msg.getPriority() > 0) {
                        if (lp != null) {
                            lp.topMargin = 0;
                            lp.setMarginEnd(0);
                            nfh.redDot.setLayoutParams(lp);
                        }
                        nfh.redDot.setVisibility(View.VISIBLE);
                        if(msg.getPriority() >= 100){
                            nfh.redDot.setText("...");
                            nfh.redDot.getLayoutParams().width = DensityUtil.dp2px(26.0f);
                            nfh.redDot.getLayoutParams().height = DensityUtil.dp2px(18.0f);
                        } else {
                            nfh.redDot.setText(msg.getPriority() + "");
                            nfh.redDot.getLayoutParams().width = DensityUtil.dp2px(18.0f);
                            nfh.redDot.getLayoutParams().height = DensityUtil.dp2px(18.0f);
                        }
                        nfh.disturbIcon.setVisibility(View.GONE);
                    } else {
                        if (lp != null) {
                            lp.topMargin = DensityUtil.dp2px(4.0f);
                            lp.setMarginEnd(DensityUtil.dp2px(4.0f));
                            nfh.redDot.setLayoutParams(lp);
                        }
                        nfh.disturbIcon.setVisibility(View.GONE);
                        nfh.redDot.setVisibility(View.GONE);
                    }

                    nfh.strangerName.setText(name);
                }
            } else if (holder instanceof SystemEntryHolder) {
                final SystemEntryHolder sysEntryHolder = (SystemEntryHolder) holder;
                sysEntryHolder.contentLayout.getLayoutParams().width = DensityUtil.getScreenWidth();

                MsgBO msg = getMessage(position);
                // A system entry holder is only filled for userType -4 rows.
                if (msg == null || msg.convInfo.userType != -4) {
                    return;
                }

                if (msg.getPriority() == 0) {
                    sysEntryHolder.redDot.setVisibility(View.GONE);
                }else if(msg.getPriority() >= 100){
                    sysEntryHolder.redDot.setVisibility(View.VISIBLE);
                    sysEntryHolder.redDot.setText("...");
                    sysEntryHolder.redDot.getLayoutParams().width = DensityUtil.dp2px(26.0f);
                    sysEntryHolder.redDot.getLayoutParams().height = DensityUtil.dp2px(18.0f);
                } else {
                    sysEntryHolder.redDot.setVisibility(View.VISIBLE);
                    sysEntryHolder.redDot.setText(msg.getPriority() + "");
                    sysEntryHolder.redDot.getLayoutParams().width = DensityUtil.dp2px(18.0f);
                    sysEntryHolder.redDot.getLayoutParams().height = DensityUtil.dp2px(18.0f);
                }

                sysEntryHolder.avatar.setVisibility(View.GONE);
                sysEntryHolder.dividerSpacing.setVisibility(View.VISIBLE);
                sysEntryHolder.dividerLine.setVisibility(View.VISIBLE);
                // System entries cannot be deleted and skip bindRowClicks, since SystemEntryHolder
                // is not a BaseHolder; the tap listener is set here instead.
                sysEntryHolder.deleteButton.setVisibility(View.GONE);

                sysEntryHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSlidingOpen()) {
                            closeSlidingMenu();
                        } else {
                            final int position = holder.getAdapterPosition();
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            ((MsgFragment) callback).handleJump(JUMP_TO.TO_SYS_ENTRY, position);
                        }
                    }
                });
            }else if (holder instanceof MomentEntryHolder) {
                final MomentEntryHolder entryHolder = (MomentEntryHolder) holder;
                // Moment entries show the raw count with no 99 cap; contentText is only updated
                // while the count is above 0.
                MsgBO msg = getMessage(position);
                if (msg.getPriority() > 0) {
                    entryHolder.redDot.setVisibility(View.VISIBLE);
                    entryHolder.redDot.setText(String.valueOf(msg.getPriority()));
                    if (!TextUtils.isEmpty(msg.getContent())) {
                        entryHolder.contentText.setText(msg.getContent());
                        entryHolder.contentText.setVisibility(View.VISIBLE);
                    } else {
                        entryHolder.contentText.setVisibility(View.GONE);
                    }
                } else {
                    entryHolder.redDot.setVisibility(View.GONE);
                }
            }
        } else if (pageType == PAGE_TYPE.UN_FOL) {
            if (holder instanceof MessageHolder) {
                ((MessageHolder) holder).contentLayout.getLayoutParams().width = DensityUtil.getScreenWidth();

                final MessageHolder contentHolder = (MessageHolder) holder;
                MsgBO msg = getMessage(position);
                if (msg == null) {
                    return;
                }
                bindRowClicks(contentHolder, msg);

                msg.getPriority();
                int userType = msg.convInfo.userType;
                // Only userType 1 or 8 rows of users not followed get content here; other rows get
                // just the width and click wiring.
                if ((userType == 1 || userType == 8) //显示非关注列表的item
                        && !AccountInfo.isFollowed(msg.convInfo.followStatus)) {

                    contentHolder.deleteButton.setVisibility(View.VISIBLE);
                    contentHolder.badge.setVisibility(View.GONE);
                    contentHolder.avatar.displayImage(msg.convInfo.icon, R.drawable.default_icon, null);
                    int mStatus = msg.convInfo.userStatus;

                    if (mStatus == 0) {
                        contentHolder.avatar.setLabelBitmapAndRefresh(null,true);
                        contentHolder.livingView.setVisibility(View.VISIBLE);
                    } else if (mStatus == 1) {
                        BitmapDrawable drawable = (BitmapDrawable) AppContext.application.getResources().getDrawable(R.drawable.im_online);
                        contentHolder.avatar.setLabelBitmapAndRefresh(drawable,true);
                        contentHolder.livingView.setVisibility(View.GONE);
                    } else {
                        //头像原样
                        contentHolder.avatar.setLabelBitmapAndRefresh(null,true);
                        contentHolder.livingView.setVisibility(View.GONE);
                    }
                    contentHolder.avatar.setTag(msg);
                    contentHolder.avatar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int current = contentHolder.getLayoutPosition();
                            if (current == RecyclerView.NO_POSITION) {
                                return;
                            }
                            onEntryClick(MsgAdapter.this, v, current);
                        }
                    });

                    bindBadge(contentHolder, msg);
                    bindTime(contentHolder, msg);

                    contentHolder.nameText.setMaxWidth(DensityUtil.dp2px(120));
                    contentHolder.nameText.setText(msg.convInfo.userNickName);
                    contentHolder.msgContent.getTextView().setText(msg.getContent());

                    // A last message of type 24 that is still unread makes the text flash between
                    // the two colours.
                    if (msg.convInfo.lastMsgType == 24
                            && msg.getPriority() != 0) {
                        contentHolder.msgContent.setFlashColor(true, Color.parseColor("#9D1DFF"), Color.parseColor("#FF1AE1"),null);
                    } else {
                        contentHolder.msgContent.setFlashColor(false, Color.parseColor("#9D1DFF"), Color.parseColor("#99333333"), null);
                    }

                    // Gender icon shows for userSex 0 or 1 and is hidden for any other value.
                    contentHolder.genderIcon.setVisibility(View.VISIBLE);
                    if (msg.convInfo.userSex == Integer.parseInt("1")) {
                        contentHolder.genderIcon.setImageResource(GENDER_ICONS[1]);
                    } else if (msg.convInfo.userSex == Integer.parseInt("0")) {
                        contentHolder.genderIcon.setImageResource(GENDER_ICONS[0]);
                    } else {
                        contentHolder.genderIcon.setVisibility(View.GONE);
                    }
                }
            }
        } else if (pageType == PAGE_TYPE.SYS) {
            if (holder instanceof MessageHolder) {
                bindMessageItem((MessageHolder) holder, position);
            }
        }
    }

    /**
     * Inflates the layout for each type from getItemViewType: 0 message row, 1 not-followed entry,
     * 5 system entry, 4 moment entry. Layouts for 0, 1 and 5 must have a SlidingMessageView root.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_list_msg, parent, false);
            return new MessageHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_no_fol_entry, parent, false);
            return new NoFollowEntryHolder(view);
        }else if (viewType == 5) {
            View view = inflater.inflate(R.layout.item_sys_entry, parent, false);
            return new SystemEntryHolder(view);
        }else if (viewType == 4) {
            View view = inflater.inflate(R.layout.item_moment_entry, parent, false);
            return new MomentEntryHolder(view);
        }else {
            return null;
        }
    }
}
