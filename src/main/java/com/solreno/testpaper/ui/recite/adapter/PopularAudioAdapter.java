/*
 * Lists popular listening items as cards, each with a cover, a title, a formatted duration and a
 * study-person label, and opens a listening screen when a card is tapped. setSubjectList filters
 * the incoming items into the adapter's own list and builds a parallel list of person labels, one
 * per kept item; setData reads both lists at the same position. On a tap the card logs an event,
 * then hands ReciteUtils.getFloatPermission a callback that starts either a tablet catalogue
 * screen or a phone listening screen, together with the item's id. The context is cast to Activity
 * on a tap, so the adapter must be constructed with an Activity.
 */
package com.solreno.testpaper.ui.recite.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.ui.recite.activity.ListenActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteCataloguePadActivity;
import com.solreno.testpaper.ui.recite.bean.PopularAudioSubject;
import com.solreno.testpaper.ui.recite.util.GetPermissionListen;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;

import java.util.ArrayList;
import java.util.List;

public class PopularAudioAdapter extends RecyclerView.Adapter<PopularAudioAdapter.ViewHolder> {
    private List<PopularAudioSubject> subjectList;
    private Context context;
    /**
     * Holds one label per entry of subjectList at the same index. It is filled only in
     * setSubjectList, so a row shows the same label each time it is rebound or scrolled back into
     * view.
     */
    private List<String> personNum;

    public PopularAudioAdapter(Context context) {
        this.context = context;
        subjectList = new ArrayList<>();
        personNum = new ArrayList<>();
    }

    public void setSubjectList(List<PopularAudioSubject> subjectList) {
        this.subjectList.clear();
        if (subjectList != null && !subjectList.isEmpty()) {
            for (PopularAudioSubject subject : subjectList
            ) {
                // Items whose id is null or 0 are dropped, so positions in this adapter need not
                // match positions in the caller's list. The null check comes first because
                // unboxing a null id for the comparison with 0 would throw.
                if (subject.getId() != null && subject.getId() != 0) {
                    this.subjectList.add(subject);
                }
            }
        }

        // Rebuilt after filtering, so its size equals the number of kept items; getItemCount uses
        // subjectList, and setData indexes both lists with the same position.
        personNum.clear();
        for (int i = 0; i < this.subjectList.size(); i++) {
            personNum.add(ReciteUtils.getStudyPerson());
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PopularAudioAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recite_hot, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PopularAudioAdapter.ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return subjectList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cs_recite_hot;
        ImageView iv_recite_thematic_cover;
        TextView tv_recite_hot_tit, tv_recite_hot_person, tv_recite_hot_duration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cs_recite_hot = itemView.findViewById(R.id.cs_recite_hot);
            iv_recite_thematic_cover = itemView.findViewById(R.id.iv_recite_thematic_cover);
            tv_recite_hot_tit = itemView.findViewById(R.id.tv_recite_hot_tit);
            tv_recite_hot_person = itemView.findViewById(R.id.tv_recite_hot_person);
            tv_recite_hot_duration = itemView.findViewById(R.id.tv_recite_hot_duration);
        }

        /**
         * Reads every value from the two lists by position, so it must only be called with
         * positions below getItemCount.
         */
        public void setData(int pos) {
            PopularAudioSubject popularAudioSubject = subjectList.get(pos);
            boolean isThematic = popularAudioSubject.getIsThematic();
            // The cover depends on the subject id and on whether the item is thematic. Any id
            // other than the four tested here falls through to the last pair of images.
            if (popularAudioSubject.getSubjectId() == 10) {
                if (isThematic) {
                    iv_recite_thematic_cover.setImageResource(R.mipmap.book_zt_yw);
                } else {
                    iv_recite_thematic_cover.setImageResource(R.mipmap.book_yw);
                }
            } else if (popularAudioSubject.getSubjectId() == 14) {
                if (isThematic) {
                    iv_recite_thematic_cover.setImageResource(R.mipmap.book_zt_zz);
                } else {
                    iv_recite_thematic_cover.setImageResource(R.mipmap.book_zz);
                }
            } else if (popularAudioSubject.getSubjectId() == 8) {
                if (isThematic) {
                    iv_recite_thematic_cover.setImageResource(R.mipmap.book_zt_sw);
                } else {
                    iv_recite_thematic_cover.setImageResource(R.mipmap.book_sw);
                }
            } else if (popularAudioSubject.getSubjectId() == 13) {
                if (isThematic) {
                    iv_recite_thematic_cover.setImageResource(R.mipmap.book_zt_dl);
                } else {
                    iv_recite_thematic_cover.setImageResource(R.mipmap.book_dl);
                }
            } else {
                if (isThematic) {
                    iv_recite_thematic_cover.setImageResource(R.mipmap.book_zt_ls);
                } else {
                    iv_recite_thematic_cover.setImageResource(R.mipmap.book_ls);
                }
            }

            // For subject 10 the title is the text inside the first 《 and 》, with everything up to
            // its first space removed. Example: for a name X《A B》 the inner text is A B, the space
            // is at index 1, substring keeps " B" and trim shows B. Without both marks the whole
            // trimmed name is shown, and other subjects show the name unchanged.
            if (popularAudioSubject.getSubjectId() == 10) {
                String name = popularAudioSubject.getName();
                int startIndex = name.indexOf("《");
                int endIndex = name.indexOf("》");
                if (startIndex != -1 && endIndex != -1) {
                    String result = name.substring(startIndex + 1, endIndex);
                    int spaceIndex = result.indexOf(" ");
                    if (spaceIndex != -1) {
                        result = result.substring(spaceIndex);
                        tv_recite_hot_tit.setText(result.trim());
                    } else {
                        result = result.trim();
                        tv_recite_hot_tit.setText(result.trim());
                    }
                } else {
                    tv_recite_hot_tit.setText(name.trim());
                }
            } else {
                tv_recite_hot_tit.setText(popularAudioSubject.getName());
            }
            tv_recite_hot_duration.setText(ReciteUtils.formatTime(popularAudioSubject.getReciteDuration()));
            tv_recite_hot_person.setText(personNum.get(pos));

            // The listener is reattached on every bind with the bound position captured, and when
            // the callback runs it re-reads the item from subjectList at that position.
            cs_recite_hot.setOnClickListener(v -> {
                EventUtils.onEvent(context, "listen_funtion_click", "1、大家都在听");
                // Tablets and phones open different screens, using different extra keys for the
                // same data. The tablet path uses isStartPlay and chooseBookCurrentId, while the
                // phone path uses startPlay and bookId and adds a slide-in animation. Any key
                // changed in one branch must stay in step with what the screen that branch starts
                // reads.
                if (AppUtils.isPad(context)) {
                    // The screen is not started directly: the launch is wrapped in a goListen
                    // callback and handed to ReciteUtils.getFloatPermission with the item's id, so
                    // the screen opens only if goListen is invoked.
                    ReciteUtils.getFloatPermission((((Activity) context)),
                            new GetPermissionListen() {
                                @Override
                                public void goListen() {
                                    Intent intent = new Intent(context, ReciteCataloguePadActivity.class);
                                    intent.putExtra("subjectId", subjectList.get(pos).getSubjectId());
                                    intent.putExtra("isStartPlay", true);
                                    // Thematic items send only the isThematic flag; the book id,
                                    // version id and version name are sent only for non-thematic
                                    // items.
                                    if (subjectList.get(pos).getIsThematic()) {
                                        intent.putExtra("isThematic", true);
                                    } else {
                                        intent.putExtra("chooseBookCurrentId", subjectList.get(pos).getBookId());
                                        intent.putExtra("versionId", subjectList.get(pos).getVersionId());
                                        intent.putExtra("versionName", subjectList.get(pos).getVersionName());
                                    }
                                    // someId and sectionTit are sent for both kinds of item. They
                                    // carry the item id and its full untrimmed name, not the
                                    // shortened title shown on the card.
                                    intent.putExtra("someId", subjectList.get(pos).getId());
                                    intent.putExtra("sectionTit", subjectList.get(pos).getName());
                                    context.startActivity(intent);
                                }
                            }, subjectList.get(pos).getId());
                } else {
                    ReciteUtils.getFloatPermission((((Activity) context)),
                            new GetPermissionListen() {
                                @Override
                                public void goListen() {
                                    Intent intent = new Intent(context, ListenActivity.class);
                                    intent.putExtra("subjectId", subjectList.get(pos).getSubjectId());
                                    intent.putExtra("startPlay", true);
                                    if (subjectList.get(pos).getIsThematic()) {
                                        intent.putExtra("isThematic", true);
                                    } else {
                                        intent.putExtra("bookId", subjectList.get(pos).getBookId());
                                        intent.putExtra("versionId", subjectList.get(pos).getVersionId());
                                        intent.putExtra("versionName", subjectList.get(pos).getVersionName());
                                    }
                                    intent.putExtra("someId", subjectList.get(pos).getId());
                                    intent.putExtra("sectionTit", subjectList.get(pos).getName());
                                    context.startActivity(intent);
                                    ((Activity) context).overridePendingTransition(R.anim.activity_slide_in, 0);
                                }
                            }, subjectList.get(pos).getId());
                }
            });
        }
    }
}
