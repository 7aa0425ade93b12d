/*
 * Applies the result of a vote submission for one item to the list fragment. On success it shows a
 * toast, stores the returned remaining vote count in the room's vote info and the prompt text, and
 * marks the item voted. On failure it reads a status code from the JSON error text to pick the
 * toast message.
 */
package app.vote.listener;

import android.widget.Toast;

import com.app.audio.room.vote.configuration.bean.VoteItemInfo;
import com.app.audio.room.vote.view.VoteListFragment;
import com.app.livesdk.R;

import feed.ResultCallback;
import app.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投票提交结果回调。
 *
 * <ul>
 *     <li>成功时同步更新剩余票数、提示文案，以及被投选项的票数和已投状态</li>
 *     <li>失败时根据服务端返回的错误码映射更准确的提示文案</li>
 * </ul>
 */
public class VoteSubmitResultCallback implements ResultCallback {

    public final VoteListFragment listFragment;
    public final VoteItemInfo voteItemInfo;

    public VoteSubmitResultCallback(VoteListFragment listFragment, VoteItemInfo voteItemInfo) {
        this.listFragment = listFragment;
        this.voteItemInfo = voteItemInfo;
    }

    @Override
    public void onResult(final int code, final Object result) {
        this.listFragment.mBaseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!listFragment.isActivityAlive()) {
                    return;
                }

                if (code == 1) {
                    // 投票成功后同步刷新本地剩余票数、提示文案，以及该选项的票数和已投状态。
                    ToastUtils.showResToast(listFragment.getActivity(), R.string.vote_success, Toast.LENGTH_SHORT);

                    // On success the result must be a non-null Integer, since it is unboxed to int
                    // here.
                    int voteNumber = (int) result;
                    if (listFragment.roomContext.getMusicPanel() != null
                            && listFragment.roomContext.getMusicPanel().getVoteContent() != null
                            && listFragment.roomContext.getMusicPanel().getVoteContent().getVoteActInfo() != null) {
                        listFragment.roomContext.getMusicPanel().getVoteContent().getVoteActInfo().voteNumber = voteNumber;
                    }
                    // The prompt is updated even when the vote info chain above is missing.
                    listFragment.votePromptText.setText(listFragment.getContext().getString(R.string.vote_voting_opp, voteNumber));
                    if (voteItemInfo != null) {
                        // Only the local item changes: a count of 10 becomes 11, and
                        // notifyDataSetChanged redraws the whole list.
                        voteItemInfo.voteNumber++;
                        voteItemInfo.isVoted = 1;
                        listFragment.voteAdapter.notifyDataSetChanged();
                    }
                } else {
                    // 提交失败时，根据后端返回的错误码选择提示文案，其余情况提示“投票失败”。
                    int tipResId = R.string.vote_failed;
                    if (result instanceof String) {
                        String errJson = (String) result;
                        try {
                            JSONObject object = new JSONObject(errJson);
                            // optInt yields 0 when status is absent, which matches neither code
                            // and keeps vote_failed.
                            int status = object.optInt("status");
                            // Both 40203 and 40202 choose the same message; only 40202 also clears
                            // the stored count, so {"status":40202} sets voteNumber to 0 and the
                            // prompt to 0.
                            if (status == 40203) {
                                tipResId = R.string.vote_chances_used;
                            } else if (status == 40202) {
                                // 40202 时本地剩余投票次数同步置 0。
                                tipResId = R.string.vote_chances_used;

                                // This chain has no null checks, so the panel, its vote content
                                // and its activity info must exist when 40202 arrives.
                                listFragment.roomContext.getMusicPanel().getVoteContent().getVoteActInfo().voteNumber = 0;
                                listFragment.votePromptText.setText(listFragment.getContext().getString(R.string.vote_voting_opp, 0));
                            }
                        } catch (JSONException e) {
                            // Malformed JSON keeps the vote_failed message.
                            e.printStackTrace();
                        }
                    }

                    ToastUtils.showResToast(listFragment.getActivity(), tipResId, Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
