/*
 * Shows a home-page row of one or two cards, each a plain "lx" card or a leaderboard card. The big
 * form is used when the list holds one entry, and a half-width small form when it holds two.
 * getItemViewType packs the entry's level and the capped list size into one int, and
 * onCreateViewHolder unpacks it to choose a layout and holder. onBindViewHolder then fills that
 * holder from the ListEntry at its position, painting the background from a colour pair kept in
 * the entry id. Taps on each card go through handleItemClick, which routes to the URL in the
 * entry's subtitle and records tracking events.
 */
package com.app.audio.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.home.view.LMLeaderBoardHorView;
import com.app.audio.home.view.LMLeaderBoardVerView;
import com.app.common.router.RouterFrom;
import com.app.homepage.R;
import com.app.view.LMCommonImageView;

import app.audio.data.ListEntry;
import app.audio.data.SectionMap;
import app.router.Router;
import app.core.base.util.DensityUtil;
import app.toast.ToastUtils;
import app.common.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeKingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by handleItemClick for routing and for the no-support toast.
     */
    public Context context;
    /**
     * Read by position during binding, view typing and click routing; callers that change it must
     * tell RecyclerView through its notify methods, as nothing here does.
     */
    public List<ListEntry> items = new ArrayList<>();

    public HomeKingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Full-width plain card; the title view shows the entry's description and the second text view
     * shows its name.
     */
    public class BigLxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvKingTitle;
        public TextView tvKingDec;
        public View clHomeKingLx;
        public LMCommonImageView ivKingTag;

        public BigLxViewHolder(@NonNull View view) {
            super(view);
            tvKingTitle = view.findViewById(R.id.tv_king_title);
            tvKingDec = view.findViewById(R.id.tv_king_dec);
            clHomeKingLx = view.findViewById(R.id.cl_home_king_lx);
            ivKingTag = (LMCommonImageView) view.findViewById(R.id.iv_king_tag);
            clHomeKingLx.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The position is passed on unchecked; handleItemClick does the bounds check, so a
            // stale value only skips routing.
            int adapterPosition = getPosition();
            if (id == R.id.cl_home_king_lx) {
                // Each tap here records two events in this order: 10201, then 102 inside
                // handleItemClick.
                AppUtils.trackFunction(10201);
                HomeKingAdapter.handleItemClick(HomeKingAdapter.this, adapterPosition);
            }
        }
    }

    /**
     * Full-width leaderboard card; only the entry's name is shown as text, and the rows come from
     * the entry's section list.
     */
    public class BigLeaderBoardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvKingDec;

        public View clHomeKingLeaderbord;
        public LMCommonImageView ivKingTag;
        public LMLeaderBoardHorView lmLeaderBoardView;


        public BigLeaderBoardViewHolder(@NonNull View itemView) {
            super(itemView);
            tvKingDec = (TextView) itemView.findViewById(R.id.tv_king_dec);
            clHomeKingLeaderbord = itemView.findViewById(R.id.cl_home_king_leaderbord);
            ivKingTag = (LMCommonImageView) itemView.findViewById(R.id.iv_king_tag);
            lmLeaderBoardView = itemView.findViewById(R.id.lm_leader_board_view);
            clHomeKingLeaderbord.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            int adapterPosition = getPosition();
            if (id == R.id.cl_home_king_leaderbord) {
                AppUtils.trackFunction(10202);
                HomeKingAdapter.handleItemClick(HomeKingAdapter.this, adapterPosition);
            }

        }
    }

    /**
     * Half-width plain card used when the list holds two entries; it binds text the same way as
     * the big lx card.
     */
    public class SmallLxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvKingTitle;
        public TextView tvKingDec;
        public View clHomeKingLx;
        public LMCommonImageView ivKingTag;

        public SmallLxViewHolder(@NonNull View view) {
            super(view);
            tvKingTitle = view.findViewById(R.id.tv_king_title);
            tvKingDec = view.findViewById(R.id.tv_king_dec);
            clHomeKingLx = view.findViewById(R.id.cl_home_king_lx);
            clHomeKingLx.setOnClickListener(this);
            int sWidth = DensityUtil.getScreenWidth();
            // Each card gets half of the screen width minus 45 dp; e.g. a 1080 px screen at
            // density 3 gives (1080 - 135) / 2 = 472 px, with integer division dropping the odd
            // pixel.
            int cWidth = (sWidth - DensityUtil.dpToPx(45.0F));
            int itemWidth = cWidth / 2;
            // The width is written once when the holder is created, so a recycled holder keeps it
            // without rebinding.
            clHomeKingLx.getLayoutParams().width = itemWidth;
            ivKingTag = view.findViewById(R.id.iv_king_tag);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            int adapterPosition = getPosition();
            if (id == R.id.cl_home_king_lx) {
                HomeKingAdapter.handleItemClick(HomeKingAdapter.this, adapterPosition);
                // Unlike the big lx card, tracking follows routing here, so the events come in the
                // order 102, then 10201.
                AppUtils.trackFunction(10201);
            }
        }
    }


    /**
     * Half-width leaderboard card; unlike the big one, it shows no name text, only the icon and
     * the rows.
     */
    public class SmallLeaderBoardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LMLeaderBoardVerView lmLeaderBoardView;
        public View clHomeKingLeaderbordSmall;
        public LMCommonImageView ivKingTag;


        public SmallLeaderBoardViewHolder(@NonNull View itemView) {
            super(itemView);
            lmLeaderBoardView = (LMLeaderBoardVerView) itemView.findViewById(R.id.lm_leader_board_view);
            clHomeKingLeaderbordSmall = itemView.findViewById(R.id.cl_home_king_leaderbord_small);

            int sWidth = DensityUtil.getScreenWidth();
            int cWidth = (sWidth - DensityUtil.dpToPx(45.0F));
            int itemWidth = cWidth / 2;
            clHomeKingLeaderbordSmall.getLayoutParams().width = itemWidth;

            ivKingTag = (LMCommonImageView) itemView.findViewById(R.id.iv_king_tag);
            clHomeKingLeaderbordSmall.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The click effect matches the big leaderboard card: event 10202, then 102 from
            // handleItemClick.
            if (id == R.id.cl_home_king_leaderbord_small) {
                int adapterPosition = getPosition();
                AppUtils.trackFunction(10202);
                HomeKingAdapter.handleItemClick(HomeKingAdapter.this, adapterPosition);
            }
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder class, fixed earlier by onCreateViewHolder from the view type, decides which
        // branch below fills it.
        ListEntry entry = items.get(position);
        if (holder instanceof BigLxViewHolder) {//lx大卡
            BigLxViewHolder bigLxViewHolder = (BigLxViewHolder) holder;
            TextView tvKingTitle = bigLxViewHolder.tvKingTitle;
            TextView tvKingDec = bigLxViewHolder.tvKingDec;
            tvKingTitle.setText(entry.description);
            tvKingDec.setText(entry.name);
            // entry.id is used here only as the background colour pair.
            setGradientBackground(entry.id, bigLxViewHolder.clHomeKingLx);
            bigLxViewHolder.ivKingTag.displayImage(entry.icon, -1, null);
        } else if (holder instanceof BigLeaderBoardViewHolder) {//排行大卡
            String bk = entry.id;
            BigLeaderBoardViewHolder bigLeaderBoardViewHolder = (BigLeaderBoardViewHolder) holder;
            setGradientBackground(bk, bigLeaderBoardViewHolder.clHomeKingLeaderbord);
            bigLeaderBoardViewHolder.ivKingTag.displayImage(entry.icon, -1, null);
            bigLeaderBoardViewHolder.tvKingDec.setText(entry.name);
            SectionMap user = entry.section;
            // With no section, setData is skipped, so nothing here resets the rows a recycled view
            // last received.
            if (user != null) {
                bigLeaderBoardViewHolder.lmLeaderBoardView.setData(user.sections);

            }
        } else if (holder instanceof SmallLxViewHolder) {//lx小卡
            SmallLxViewHolder bigLxViewHolder = (SmallLxViewHolder) holder;
            TextView tvKingTitle = bigLxViewHolder.tvKingTitle;
            TextView tvKingDec = bigLxViewHolder.tvKingDec;
            tvKingTitle.setText(entry.description);
            tvKingDec.setText(entry.name);

            setGradientBackground(entry.id, bigLxViewHolder.clHomeKingLx);
            bigLxViewHolder.ivKingTag.displayImage(entry.icon, -1, null);
            // Only the second of the two small cards gets a 13 dp left margin, which puts the gap
            // between the pair; setMargins also zeroes its top, right and bottom margins.
            if (position == 1) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bigLxViewHolder.clHomeKingLx.getLayoutParams();
                layoutParams.setMargins(DensityUtil.dpToPx(13.0F), 0, 0, 0);
            }

        } else if (holder instanceof SmallLeaderBoardViewHolder) {//排行小卡
            SmallLeaderBoardViewHolder bigLeaderBoardViewHolder = (SmallLeaderBoardViewHolder) holder;
            String ba1 = entry.id;
            setGradientBackground(ba1, bigLeaderBoardViewHolder.clHomeKingLeaderbordSmall);
            bigLeaderBoardViewHolder.ivKingTag.displayImage(entry.icon, -1, null);
            SectionMap user = entry.section;
            if (user != null) {
                bigLeaderBoardViewHolder.lmLeaderBoardView.setData(user.sections);
            }
            // Same gap as for the small lx cards, but only the start margin is set, so in a
            // right-to-left layout the gap falls on the card's right side.
            if (position == 1) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bigLeaderBoardViewHolder.clHomeKingLeaderbordSmall.getLayoutParams();
                layoutParams.setMarginStart(DensityUtil.dpToPx(13.0F));
            }

        }
    }

    /**
     * Expects two hex colours joined by a comma, without '#'; e.g. "FF0000,0000FF" paints a
     * left-to-right red-to-blue gradient with 8 dp rounded corners.
     */
    public final void setGradientBackground(String baKing, View clHomeKingLx) {
        // Any failure, such as a null id, a missing second part or a colour that parseColor
        // rejects, is caught below and leaves the background as it was.
        try {
            // Without a comma the view keeps its current background.
            if (baKing.contains(",")) {
                // Each part gets a '#' prefix, as Color.parseColor needs; "FF0000," splits into a
                // single part because split drops trailing empty strings, so index 1 throws and is
                // swallowed.
                int[] colors = {Color.parseColor("#" + baKing.split(",")[0]), Color.parseColor("#" + baKing.split(",")[1])};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                gradientDrawable.setCornerRadius(DensityUtil.dpToPx(8.0F));
                clHomeKingLx.setBackground(gradientDrawable);
            }
        } catch (Exception ignored) {
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The card size depends on how many entries the list held, which getItemViewType encodes
        // in the view type. One entry gives big layouts and two give small ones. The entry's level
        // only picks the lx or the leaderboard variant.
        int count = viewType % 10;
        // Example: level 2 with two entries gives type 22, so count is 2 and viewType becomes 2,
        // which selects the small leaderboard layout.
        viewType = viewType / 10;
        if (count == 1) {//只有一个卡片展示大卡
            if (viewType == 1) {
                View clHomeKingLx = LayoutInflater.from(parent.getContext()).inflate(R.layout.nujoom_home_king_lx_card, parent, false);
                return new BigLxViewHolder(clHomeKingLx);
            } else if (viewType == 2) {
                View clHomeKingLeaderbord = LayoutInflater.from(parent.getContext()).inflate(R.layout.nujoom_home_king_leaderboard, parent, false);
                return new BigLeaderBoardViewHolder(clHomeKingLeaderbord);
            }

        } else if (count == 2) {
            //2个卡片展示小卡
            if (viewType == 1) {
                View clHomeKingLx = LayoutInflater.from(parent.getContext()).inflate(R.layout.nujoom_home_king_lx_small, parent, false);
                return new SmallLxViewHolder(clHomeKingLx);

            } else if (viewType == 2) {
                View clHomeKingLeaderbordSmall = LayoutInflater.from(parent.getContext()).inflate(R.layout.nujoom_home_king_leaderboard_small, parent, false);
                return new SmallLeaderBoardViewHolder(clHomeKingLeaderbordSmall);
            }
        }
        // Reached when the list holds three or more entries (count 3, as the size is capped at 3)
        // or when the level is not 1 or 2; this bare holder matches no branch in onBindViewHolder,
        // so the item stays empty.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    /**
     * Click path shared by all four holders: it routes to the entry's subtitle and shows a long
     * no-support toast when the router returns false.
     */
    public static void handleItemClick(HomeKingAdapter adapter, int pos) {
        // A position outside the list skips routing, but event 102 below is still
        // tracked.
        if (pos >= 0 && pos < adapter.items.size()) {
            ListEntry entry = adapter.items.get(pos);
            String routerUrl = entry.subtitle;
            if (!Router.InstanceHolder.instance.routeUrl(adapter.context, routerUrl, RouterFrom.HOME_KING_ITEM)) {
                ToastUtils.showResToast(adapter.context, com.app.livesdk.R.string.no_support_type, Toast.LENGTH_LONG);
            }
        }
        AppUtils.trackFunction(102);
    }

    @Override
    public int getItemCount() {
        // Counts every entry, though only lists of one or two entries yield visible cards.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 occurs only for an empty list, where getItemCount is zero, so RecyclerView asks for
        // no type.
        if (items != null && items.size() > 0) {
            // The tens hold the entry level and the units hold the list size capped at 3; e.g.
            // level 1 in a one-entry list gives 11, a big lx card.
            return items.get(position).level * 10 + Math.min(items.size(), 3);
        }
        return -1;
    }
}
