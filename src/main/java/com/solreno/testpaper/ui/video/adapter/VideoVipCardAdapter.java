/*
 * Binds a fixed set of benefit cards to a RecyclerView. Membership is read again at each bind, so
 * setRefresh updates every card. TITLES and CONTENTS are parallel arrays indexed by adapter
 * position, and the card count comes from TITLES. A click handler is attached at each bind and
 * captures the membership seen at that moment.
 */
package com.solreno.testpaper.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.ui.vip.message.BackVipShowMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * Horizontal (looping) row of cards naming what the micro-lesson membership gives. A card shows
 * "已开通" to a super or video VIP and "去开通" to everyone else; tapping it as a non-member opens
 * the VIP page, or, with isToIndexVip, goes back to the VIP tab of the home screen.
 */
public class VideoVipCardAdapter extends RecyclerView.Adapter<VideoVipCardAdapter.CardViewHolder> {
    /**
     * Must be the same length as CONTENTS; getItemCount uses this array, so a shorter CONTENTS
     * would throw on bind.
     */
    private static final String[] TITLES = {"全科微课", "同步练习", "随堂测试", "错题讲解"};
    private static final String[] CONTENTS = {"名师精讲每一个知识点", "每节配套练习卷下载", "学完即测查漏补缺", "错题对应视频讲解"};

    private Context context;
    private boolean isToIndexVip;

    public VideoVipCardAdapter(Context context, boolean isToIndexVip) {
        this.context = context;
        this.isToIndexVip = isToIndexVip;
    }

    /**
     * Redraws the cards after the login or VIP state changed.
     */
    public void setRefresh() {
        notifyDataSetChanged();
    }

    /**
     * Only super and video VIPs count here, so users on the trial kinds that MediaPlayActivity
     * accepts still see the upgrade prompt.
     */
    private boolean isMember() {
        return AppStateManager.getInstance().isLoginStatus()
                && (AppStateManager.getInstance().getLocalUser().isSuperVip() || AppStateManager.getInstance().getLocalUser().isVideoVip());
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_vip_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        holder.tv_card_title.setText(TITLES[position]);
        holder.tv_card_content.setText(CONTENTS[position]);
        // Read once per bind. The click handler uses this value, so a card acts on the state from
        // its last bind until setRefresh redraws it.
        final boolean member = isMember();
        holder.tv_card_state.setText(member ? "已开通" : "去开通");
        holder.tv_card_state.setSelected(member);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Members already have access, so their taps are ignored.
                if (member) {
                    return;
                }
                EventUtils.onEvent(context, "class_video_list_click", "会员卡片");
                if (isToIndexVip) {
                    EventBus.getDefault().post(new BackVipShowMessage());
                } else {
                    JumpActivityUtils.toVip(context, "微课会员卡片");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        TextView tv_card_title;
        TextView tv_card_content;
        TextView tv_card_state;

        CardViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_card_title = itemView.findViewById(R.id.tv_card_title);
            tv_card_content = itemView.findViewById(R.id.tv_card_content);
            tv_card_state = itemView.findViewById(R.id.tv_card_state);
        }
    }
}
