/*
 * Shows teacher cards as a list that appears endless. getItemCount reports Integer.MAX_VALUE
 * whenever there is at least one teacher, and onBindViewHolder maps each position back into the
 * list with a modulo. A tablet or phone layout is inflated depending on AppUtils.isPad. Each card
 * shows the teacher's image, plus the name, title and position with a newline between characters
 * so they read vertically.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.ui.testpaper.bean.TeacherData;

import java.util.List;

public class SchoolTeacherAdapter extends RecyclerView.Adapter<SchoolTeacherAdapter.TeacherViewHolder> {

    private Context context;
    /**
     * Public, and read on every bind and count. It must hold at least one entry for any card to
     * appear.
     */
    public List<TeacherData> teacherDataList;

    public SchoolTeacherAdapter(Context context, List<TeacherData> teacherDataList) {
        this.context = context;
        this.teacherDataList = teacherDataList;
    }

    @NonNull
    @Override
    public TeacherViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder looks up the same ids in both layouts, so both layouts must define them.
        if (AppUtils.isPad(context)) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_school_teacher_pad, parent, false);
            return new TeacherViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_school_teacher, parent, false);
            return new TeacherViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TeacherViewHolder holder, int position) {
        // Wraps around the list: with 3 teachers, position 7 binds 7 % 3 = 1, the second teacher.
        // getItemCount returns 0 for an empty list, so this never divides by zero.
        holder.setData(teacherDataList.get(position % (teacherDataList.size())));
    }

    @Override
    public int getItemCount() {
        if (teacherDataList != null && !teacherDataList.isEmpty()) {
            // Effectively endless. The real list size only matters in the modulo at bind time.
            return Integer.MAX_VALUE;
        }
        return 0;
    }

    class TeacherViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_teacher_content;
        ImageView iv_teacher_img;
        TextView tv_teacher_title;
        TextView tv_teacher_position;
        TextView tv_teacher_name;

        public TeacherViewHolder(@NonNull View itemView) {
            super(itemView);
            rl_teacher_content = itemView.findViewById(R.id.rl_teacher_content);
            iv_teacher_img = itemView.findViewById(R.id.iv_teacher_img);
            tv_teacher_title = itemView.findViewById(R.id.tv_teacher_title);
            tv_teacher_position = itemView.findViewById(R.id.tv_teacher_position);
            tv_teacher_name = itemView.findViewById(R.id.tv_teacher_name);
        }

        public void setData(TeacherData item) {
            // The image is looked up through ResourceUtils by the string from getImage rather than
            // held as a resource id.
            iv_teacher_img.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(context, item.getImage()));

            String name = addNewlinesToString(item.getName());
            String title = addNewlinesToString(item.getTitle());
            String position = addNewlinesToString(item.getPosition());

            tv_teacher_name.setText(name);
            tv_teacher_position.setText(position);
            tv_teacher_title.setText(title);
        }

        /**
         * Puts a newline between characters but not after the last: "ABC" becomes "A\nB\nC". A
         * one-character string skips the loop and comes back as that character. Null or empty
         * input is returned unchanged.
         */
        public String addNewlinesToString(String input) {
            if (input == null || input.isEmpty()) {
                return input;
            }

            StringBuilder result = new StringBuilder();
            for (int i = 0; i < input.length() - 1; i++) {
                result.append(input.charAt(i));
                result.append("\n");
            }
            // 添加最后一个字符
            result.append(input.charAt(input.length() - 1));

            return result.toString();
        }
    }
}
