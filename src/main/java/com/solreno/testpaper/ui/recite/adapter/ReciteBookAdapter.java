/*
 * Shows book cards for a recite catalogue, backed by one of three lists chosen by type: thematic
 * topics when type is 1, paper subjects when type is 2, and book trees otherwise. setThematics and
 * setPaperSubjects set the type, fill their list and reset the selected index; setBookTrees fills
 * the book list and sets the selected index. Every setter also rebuilds personNum with one random
 * count per row, so the counts stay fixed until the next setter call. The selected row has its
 * cover overlay hidden, and tapping a row reports it through OnItemClickListener and moves the
 * selection there.
 */
package com.solreno.testpaper.ui.recite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.RecitePaperSubject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class ReciteBookAdapter extends RecyclerView.Adapter<ReciteBookAdapter.ViewHolder> {
    /**
     * 0 by default. getItemCount and setData branch on it to pick the list, and the click handler
     * sends a book id only when it is 0.
     */
    private int type;
    private Context context;
    private List<ReciteCatalogueBook> bookTrees;
    /**
     * One count per row of the list in use, indexed by position; each setter clears it and refills
     * it to that list's size.
     */
    private List<Integer> personNum;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Row whose cover overlay is hidden. It stays 0 until a setter or a tap changes it.
     */
    private int currentSelectIndex = 0;
    private List<ReciteCatalogueThematic> thematics;
    /**
     * Chooses the background image in setData; setPaperSubjects forces it to 10.
     */
    private int subjectId;
    private List<RecitePaperSubject> paperSubjects;
    private String versionName;

    public ReciteBookAdapter(Context context) {
        this.context = context;
        bookTrees = new ArrayList<>();
        personNum = new ArrayList<>();
        thematics = new ArrayList<>();
        paperSubjects = new ArrayList<>();
    }

    /**
     * Rebinds every row, so both the previous and the new selection update their overlay.
     */
    public void setCurrentSelectIndex(int oldClickPosition) {
        this.currentSelectIndex = oldClickPosition;
        notifyDataSetChanged();
    }

    public int getCurrentSelectIndex() {
        return currentSelectIndex;
    }

    public void setThematics(List<ReciteCatalogueThematic> thematics, int subjectId, int clickPosition) {
        this.type = 1;
        this.thematics.clear();
        this.personNum.clear();
        this.subjectId = subjectId;
        this.currentSelectIndex = clickPosition;
        if (thematics != null && !thematics.isEmpty()) {
            this.thematics.addAll(thematics);
        }
        for (int i = 0; i < this.thematics.size(); i++) {
            this.personNum.add(getRandomNumber());
        }

        notifyDataSetChanged();
    }

    public void setPaperSubjects(List<RecitePaperSubject> paperSubjects) {
        this.type = 2;
        subjectId = 10;
        currentSelectIndex = 0;
        this.paperSubjects.clear();
        this.personNum.clear();
        if (paperSubjects != null && !paperSubjects.isEmpty()) {
            this.paperSubjects.addAll(paperSubjects);
        }
        for (int i = 0; i < this.paperSubjects.size(); i++) {
            this.personNum.add(getRandomNumber());
        }

        notifyDataSetChanged();
    }

    public void setBookTrees(List<ReciteCatalogueBook> bookTrees, int subjectId, int clickPosition) {
        this.bookTrees.clear();
        this.personNum.clear();
        this.currentSelectIndex = clickPosition;
        this.subjectId = subjectId;
        if (bookTrees != null && !bookTrees.isEmpty()) {
            this.bookTrees.addAll(bookTrees);
        }
        for (int i = 0; i < this.bookTrees.size(); i++) {
            this.personNum.add(getRandomNumber());
        }

        notifyDataSetChanged();
    }

    /**
     * Returns a value in an inclusive range, because nextInt(end - start + 1) yields 0 to end -
     * start. From hour 6 through hour 22 that gives 2000 plus 0..3000, so 2000 to 5000; at other
     * hours it gives 0 to 200.
     */
    public int getRandomNumber() {
        // 当前小时
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Random random = new Random();
        int rangeStart, rangeEnd;

        // 判断是否为高峰时段(06:00 至 23:00)
        if (currentHour >= 6 && currentHour < 23) {
            rangeStart = 2000;
            rangeEnd = 5000;
        } else {
            // 非高峰时段，设定为较低的人数范围
            rangeStart = 0;
            rangeEnd = 200;
        }

        return rangeStart + random.nextInt(rangeEnd - rangeStart + 1);
    }

    @NonNull
    @Override
    public ReciteBookAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recite_book, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReciteBookAdapter.ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        if (type == 1) {
            return thematics.size();
        } else if (type == 2) {
            return paperSubjects.size();
        }
        return bookTrees.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout cs_recite_book;
        View recite_subject_bg;
        ImageView iv_recite_book_cover;
        TextView tv_recite_book_tit, tv_main_point_num, tv_study_person_num;
        View view_cover;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cs_recite_book = itemView.findViewById(R.id.cs_recite_book);
            recite_subject_bg = itemView.findViewById(R.id.recite_subject_bg);
            iv_recite_book_cover = itemView.findViewById(R.id.iv_recite_book_cover);
            tv_recite_book_tit = itemView.findViewById(R.id.tv_recite_book_tit);
            tv_main_point_num = itemView.findViewById(R.id.tv_main_point_num);
            tv_study_person_num = itemView.findViewById(R.id.tv_study_person_num);
            view_cover = itemView.findViewById(R.id.view_cover);

            // Attached once per holder, so it reads the live position with getAdapterPosition
            // instead of a bound value. A tap is ignored when the position is NO_POSITION, as
            // happens after the data changes and before the next layout.
            cs_recite_book.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    int index = getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        // Only book rows pass an id; thematic and paper rows pass 0, so the
                        // listener must tell those rows apart by position.
                        if (type != 0) {
                            mOnItemClickListener.onButtonClicked(v, index, 0);
                        } else {
                            mOnItemClickListener.onButtonClicked(v, index, bookTrees.get(index).getId());
                        }
                        // Updated after the listener runs; rebinding all rows then moves the
                        // hidden overlay from the old row to the tapped one.
                        currentSelectIndex = index;
                        notifyDataSetChanged();
                    }
                }
            });
        }

        /**
         * Fills the title, cover and point count from the list chosen by type, then applies the
         * fields shared by every mode.
         */
        public void setData(int pos) {
            if (type == 1) {
                tv_recite_book_tit.setText(thematics.get(pos).getName());
                // The item's cover path is appended to a fixed base address, and the placeholder
                // is shown while Glide loads the image.
                Glide.with(context)
                        .load("http://files.example/" + thematics.get(pos).getCover())
                        .placeholder(R.mipmap.book_ls_db).into(iv_recite_book_cover);
                tv_main_point_num.setText(String.valueOf(thematics.get(pos).getReciteQuestionCount()));
            } else if (type == 2) {
                // Paper mode shows a fixed title, a bundled cover image and the first paper
                // subject's point count on every row.
                tv_recite_book_tit.setText("语文必背诗词");
                if (!paperSubjects.isEmpty()) {
                    tv_main_point_num.setText(String.valueOf(paperSubjects.get(0).getReciteQuestionCount()));
                }
                tv_study_person_num.setText(String.valueOf(personNum.get(pos)));
                iv_recite_book_cover.setImageResource(R.mipmap.book_jx_yw);
            } else {
                tv_recite_book_tit.setText(bookTrees.get(pos).getName());
                Glide.with(context)
                        .load("http://files.example/" + bookTrees.get(pos).getCover())
                        .placeholder(R.mipmap.book_ls_db).into(iv_recite_book_cover);
                tv_main_point_num.setText(String.valueOf(bookTrees.get(pos).getReciteQuestionCount()));
            }
            // GONE on the selected row reveals its cover, while every other row keeps the overlay
            // visible.
            view_cover.setVisibility(pos == currentSelectIndex ? View.GONE : View.VISIBLE);

            tv_study_person_num.setText(String.valueOf(personNum.get(pos)));

            // Any id other than the four tested uses the last background. In paper mode subjectId
            // is always 10.
            if (subjectId == 10) {
                recite_subject_bg.setBackgroundResource(R.mipmap.listpage_bg_yw);
            } else if (subjectId == 14) {
                recite_subject_bg.setBackgroundResource(R.mipmap.listpage_bg_zz);
            } else if (subjectId == 8) {
                recite_subject_bg.setBackgroundResource(R.mipmap.listpage_bg_sw);
            } else if (subjectId == 13) {
                recite_subject_bg.setBackgroundResource(R.mipmap.listpage_bg_dl);
            } else {
                recite_subject_bg.setBackgroundResource(R.mipmap.listpage_bg_ls);
            }
        }
    }

    public interface OnItemClickListener {
        void onButtonClicked(View view, int position, int bookId);

    }

    /**
     * Replaces any earlier listener. With none set, a tap changes nothing, not even the selection.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
