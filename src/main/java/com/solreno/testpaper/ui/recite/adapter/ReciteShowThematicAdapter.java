/*
 * Shows thematic recite items as cards in a RecyclerView, pairing each row of list with the
 * subject id at the same index in subjectIdList. setList appends to both lists and redraws, and
 * onBindViewHolder passes the row position to ViewHolder.setData. setData picks a background by
 * subject id, builds the title and cover, and wires two click targets. Each click logs the same
 * event, then hands a goListen callback to ReciteUtils.getFloatPermission; that callback opens a
 * pad or phone screen with the row's ids and section title. The context must be an Activity, since
 * the click handlers cast it to one.
 */
package com.solreno.testpaper.ui.recite.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.recite.activity.ListenActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteCataloguePadActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteThematicActivity;
import com.solreno.testpaper.ui.recite.util.GetPermissionListen;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.recite.view.ReciteCatalogueThematicInfoData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReciteShowThematicAdapter extends RecyclerView.Adapter<ReciteShowThematicAdapter.ViewHolder> {

    private Context context;
    private List<ReciteCatalogueThematicInfoData> list;
    /**
     * Rows and subject ids are matched by index, but getItemCount counts only list, so rows past
     * the end of subjectIdList bind nothing.
     */
    private List<Integer> subjectIdList;

    public ReciteShowThematicAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        this.subjectIdList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so a second call keeps earlier rows, and a null or empty
     * argument leaves that list unchanged. The two lists grow independently, so keep them the same
     * length or each row's subject id drifts out of line.
     */
    public void setList(List<ReciteCatalogueThematicInfoData> list, List<Integer> subjectIdList) {
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        if (subjectIdList != null && !subjectIdList.isEmpty()) {
            this.subjectIdList.addAll(subjectIdList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_thematic_catalogue_show, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout cs_recite_thematic_show;
        ImageView iv_thematic_cover;
        TextView tv_thematic_tit;
        ImageView iv_thematic_bg;
        LinearLayout ll_into_thematic;
        TextView tv_thematic_subject;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_thematic_bg = itemView.findViewById(R.id.iv_thematic_bg);
            tv_thematic_subject = itemView.findViewById(R.id.tv_thematic_subject);
            ll_into_thematic = itemView.findViewById(R.id.ll_into_thematic);
            iv_thematic_cover = itemView.findViewById(R.id.iv_thematic_cover);
            tv_thematic_tit = itemView.findViewById(R.id.tv_thematic_tit);
            cs_recite_thematic_show = itemView.findViewById(R.id.cs_recite_thematic_show);
        }

        /**
         * pos indexes both lists. A row whose index has no subject id gets no text, no image and
         * no click handlers.
         */
        public void setData(final int pos) {
            if (pos < subjectIdList.size()) {
                if (subjectIdList.isEmpty()) {
                    return;
                }
                // Subject ids 10, 14, 8 and 13 each get their own background, and any other id
                // falls back to book_jx_bg3.
                int i = subjectIdList.get(pos);
                if (i == 10) {
                    iv_thematic_bg.setImageResource(R.mipmap.book_jx_bg6);
                } else if (i == 14) {
                    iv_thematic_bg.setImageResource(R.mipmap.book_jx_bg4);
                } else if (i == 8) {
                    iv_thematic_bg.setImageResource(R.mipmap.book_jx_bg2);
                } else if (i == 13) {
                    iv_thematic_bg.setImageResource(R.mipmap.book_jx_bg1);
                } else {
                    iv_thematic_bg.setImageResource(R.mipmap.book_jx_bg3);
                }
                String string = SubjectIdUtils.getAllSubjectText(subjectIdList.get(pos));
                // Keeps only the last two characters of the subject text, so that text needs at
                // least two characters or substring throws.
                tv_thematic_subject.setText(SubjectIdUtils.getAllSubjectText(subjectIdList.get(pos)).substring(string.length() - 2));
                String sectionTit = null;
                // For subject 10, the title is cut out of the info name, and the cover is a fixed
                // local image instead of a loaded URL.
                if (subjectIdList.get(pos) == 10) {
                    String title = list.get(pos).getInfo().getName();
                    int startIndex = title.indexOf("《");
                    int endIndex = title.indexOf("》");
                    // Takes the text between the first 《 and the first 》, which must come after
                    // it. For example, the info name X《A B》 gives A B, then the part after the
                    // first space, B, so the row shows name-B and sectionTit is B. Without both
                    // marks, the whole trimmed name is used.
                    if (startIndex != -1 && endIndex != -1) {
                        String substring = title.substring(startIndex + 1, endIndex);
                        // 查找字符串是否包含 " "（空格）字符
                        int spaceIndex = substring.indexOf(" ");
                        // 如果包含空格字符，则截取空格字符后面的字符串
                        if (spaceIndex != -1) {
                            // substring(spaceIndex) starts at the space itself, and trim drops it
                            // along with any other edge whitespace.
                            sectionTit = substring.substring(spaceIndex).trim();
                            tv_thematic_tit.setText(list.get(pos).getName() + "-" + substring.substring(spaceIndex).trim());
                        } else {
                            sectionTit = substring.trim();
                            tv_thematic_tit.setText(list.get(pos).getName() + "-" + substring.trim());
                        }
                    } else {
                        sectionTit = title.trim();
                        tv_thematic_tit.setText(list.get(pos).getName() + "-" + title.trim());
                    }
                    iv_thematic_cover.setImageResource(R.mipmap.book_jx_yw);
                } else {
                    // Other subjects show name-infoName and use the row's own name as sectionTit.
                    // The cover comes from a fixed host plus info.getCover(), with a placeholder
                    // shown until Glide finishes.
                    tv_thematic_tit.setText(list.get(pos).getName() + "-" + list.get(pos).getInfo().getName());
                    sectionTit = list.get(pos).getName();
                    Glide.with(context).load("http://questionbank.example/" + list.get(pos).getInfo().getCover())
                            .placeholder(R.mipmap.book_ls_db).into(iv_thematic_cover);
                }
                // Copied into an effectively final local because the click lambdas capture it.
                String finalSectionTit = sectionTit;
                // Tapping the card logs the click. On a pad it opens ReciteCataloguePadActivity
                // with isStartPlay true; otherwise it opens ListenActivity with startPlay true and
                // a slide-in transition. Both carry subjectId, isThematic, sectionTit and the info
                // id as someId.
                cs_recite_thematic_show.setOnClickListener(v -> {
                    EventUtils.onEvent(context, "listen_subject_click");
                    if (AppUtils.isPad(context)) {
                        // The screen is started only inside goListen, so the launch depends on
                        // ReciteUtils.getFloatPermission invoking that callback; the info id is
                        // passed alongside it.
                        ReciteUtils.getFloatPermission((Activity) context, new GetPermissionListen() {
                            @Override
                            public void goListen() {
                                Intent intent = new Intent(context, ReciteCataloguePadActivity.class);
                                intent.putExtra("subjectId", (Serializable) subjectIdList.get(pos));
                                intent.putExtra("isStartPlay", true);
                                intent.putExtra("isThematic", true);
                                // chooseBookCurrentId carries the info pid and is sent only to the
                                // pad screen.
                                intent.putExtra("chooseBookCurrentId", list.get(pos).getInfo().getPid());
                                intent.putExtra("sectionTit", finalSectionTit);
                                intent.putExtra("someId", list.get(pos).getInfo().getId());
                                context.startActivity(intent);
                            }
                        }, list.get(pos).getInfo().getId());
                    } else {
                        ReciteUtils.getFloatPermission((Activity) context, new GetPermissionListen() {
                            @Override
                            public void goListen() {
                                Intent intent = new Intent(context, ListenActivity.class);
                                intent.putExtra("startPlay", true);
                                intent.putExtra("isThematic", true);
                                intent.putExtra("sectionTit", finalSectionTit);
                                intent.putExtra("subjectId", (Serializable) subjectIdList.get(pos));
                                intent.putExtra("someId", list.get(pos).getInfo().getId());
                                context.startActivity(intent);
                                ((Activity) context).overridePendingTransition(R.anim.activity_slide_in, 0);
                            }
                        }, list.get(pos).getInfo().getId());
                    }
                });
                // The enter button differs from the card. On a pad it opens the same screen with
                // isStartPlay false. On a phone it opens ReciteThematicActivity with only the
                // subject id, under the key subject, and passes 0 instead of the info id to
                // getFloatPermission.
                ll_into_thematic.setOnClickListener(v -> {
                    EventUtils.onEvent(context, "listen_subject_click");
                    if (AppUtils.isPad(context)) {
                        ReciteUtils.getFloatPermission((Activity) context, new GetPermissionListen() {
                            @Override
                            public void goListen() {
                                Intent intent = new Intent(context, ReciteCataloguePadActivity.class);
                                intent.putExtra("subjectId", (Serializable) subjectIdList.get(pos));
                                intent.putExtra("isStartPlay", false);
                                intent.putExtra("isThematic", true);
                                intent.putExtra("chooseBookCurrentId", list.get(pos).getInfo().getPid());
                                intent.putExtra("sectionTit", finalSectionTit);
                                intent.putExtra("someId", list.get(pos).getInfo().getId());
                                context.startActivity(intent);
                            }
                        }, list.get(pos).getInfo().getId());
                    } else {
                        ReciteUtils.getFloatPermission((Activity) context, new GetPermissionListen() {
                            @Override
                            public void goListen() {
                                Intent intent = new Intent(context, ReciteThematicActivity.class);
                                intent.putExtra("subject", (Serializable) subjectIdList.get(pos));
                                context.startActivity(intent);
                            }
                        }, 0);
                    }
                });
            }

        }
    }
}
