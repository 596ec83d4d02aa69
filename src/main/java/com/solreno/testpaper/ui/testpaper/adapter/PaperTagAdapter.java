/*
 * Shows a list of paper category tags, each a label with a matching icon, and reports a tap on a
 * label to an optional IOnClick listener as that tag's title. Pads inflate their own layout and
 * show the title on one line, while phones reflow it into lines of two characters. The icon is
 * picked by matching the title against a fixed set of category names.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.ui.testpaper.bean.TagDetail;

import java.util.List;

public class PaperTagAdapter extends RecyclerView.Adapter<PaperTagAdapter.PaperTagViewHolder> {

    private Context context;
    private List<TagDetail> tags;
    /**
     * Optional; while it is null, taps on a label do nothing.
     */
    IOnClick click;

    public void setClick(IOnClick click) {
        this.click = click;
    }

    public PaperTagAdapter(Context context, List<TagDetail> tags) {
        this.context = context;
        this.tags = tags;
    }

    @NonNull
    @Override
    public PaperTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Both layouts must provide iv_icon and tv_content for the holder's lookups.
        if (AppUtils.isPad(context)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_paper_tag_pad, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_paper_tag, parent, false);
        }
        return new PaperTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaperTagViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class PaperTagViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvContent;

        public PaperTagViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }

        public void setData(final int pos) {

            String title = tags.get(pos).getTitle();

            if (AppUtils.isPad(context)) {
                tvContent.setText(title);
            } else {

                //标题切行显示
                StringBuilder s = new StringBuilder();
                // Inserts a newline after every second character except the last one, so "ABCDE"
                // becomes "AB\nCD\nE" and "ABCD" becomes "AB\nCD" with no trailing break.
                for (int i = 0; i < title.length(); i++) {
                    s.append(title.charAt(i));
                    if ((i + 1) % 2 == 0 && i != (title.length() - 1)) { //每行两个字符
                        s.append("\n");
                    }
                }
                tvContent.setText(s.toString());
            }


            // Reset on each bind; the title is read from tags when the tap happens, so it reports
            // whatever tag sits at pos at that moment.
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (click != null) click.click(tags.get(pos).getTitle());
                }
            });


            // Matches on the raw title, so the line breaks inserted for phones do not affect it. A
            // title outside these cases leaves the ImageView with the image it already had, and
            // two of the cases set the same icon.
            switch (title) {
                case "开学考试":
                    ivIcon.setImageResource(R.mipmap.classify_ic_kxks);
                    break;
                case "期中试题":
                    ivIcon.setImageResource(R.mipmap.classify_ic_qzst);
                    break;
                case "期中期末":
                    ivIcon.setImageResource(R.mipmap.classify_ic_qzqm);
                    break;
                case "期末试题":
                    ivIcon.setImageResource(R.mipmap.classify_ic_qmst);
                    break;
                case "教材同步":
                    ivIcon.setImageResource(R.mipmap.classify_ic_ztbk);
                    break;
                case "中考模拟":
                    ivIcon.setImageResource(R.mipmap.classify_ic_zkmn);
                    break;
                case "高考模拟":
                    ivIcon.setImageResource(R.mipmap.classify_ic_gkmn);
                    break;
                case "真题备考":
                    ivIcon.setImageResource(R.mipmap.classify_ic_ztbk);
                    break;
                case "专题复习":
                    ivIcon.setImageResource(R.mipmap.classify_ic_ztfx);
                    break;
                case "水平会考":
                    ivIcon.setImageResource(R.mipmap.classify_ic_sphk);
                    break;
                case "名校月考":
                    ivIcon.setImageResource(R.mipmap.classify_ic_mxyk);
                    break;
                case "小升初":
                    ivIcon.setImageResource(R.mipmap.classify_ic_xsc);
                    break;
            }
        }
    }

    /**
     * Callback for label taps, receiving the tapped tag's title.
     */
    public interface IOnClick {
        void click(String title);
    }
}
