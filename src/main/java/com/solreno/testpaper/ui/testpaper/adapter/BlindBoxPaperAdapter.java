/*
 * Feeds paper pages to a ViewPager as an endless loop, mapping every pager position back to a real
 * paper with a modulo over the list size. Each page shows the paper's title with a small inline
 * icon, a subject tag, a text tag and a cover chosen by subject id. While the load flag is on, the
 * page instead shows its loader views in their loading state. setLoad and setData both call
 * notifyDataSetChanged so the pager rebuilds its pages.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.elyeproj.loaderviewlibrary.LoaderImageView;
import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.testpaper.bean.Paper;

import java.util.ArrayList;
import java.util.List;

public class BlindBoxPaperAdapter extends PagerAdapter {

    private Context context;
    private List<Paper> list;
    /**
     * When true, instantiateItem resets the loader views and leaves the tags and cover unset. When
     * false, it fills in real content.
     */
    private boolean isLoad = false;

    public BlindBoxPaperAdapter(Context context, List<Paper> list) {
        this.context = context;
        this.list = list;
    }

    public void setLoad(boolean load) {
        isLoad = load;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Any non-empty list reports Integer.MAX_VALUE pages. Positions are mapped back to real
        // entries with a modulo.
        if (list != null && !list.isEmpty()) {
            return Integer.MAX_VALUE;
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Wraps the huge pager position onto the list, e.g. with 3 papers, position 7 gives 7 % 3
        // = 1. getCount returns 0 for an empty list, so the pager should not reach this division
        // in that case.
        int index = position % list.size();
        View view = LayoutInflater.from(context).inflate(R.layout.item_blind_box_content, container, false);
        LoaderImageView ivPaper = view.findViewById(R.id.iv_paper);
        LoaderTextView tvTitle = view.findViewById(R.id.tv_title);
        LoaderTextView tvLoad = view.findViewById(R.id.tv_load);
        // The img source is a drawable resource id resolved by the image getter
        String addImgTxt = "<img src='" + R.mipmap.sheet_ic_pdf + "'/>  "+ list.get(index).getTitle();
        // On API 24 and up the title is built from HTML so the image getter can draw the icon
        // before the text. Older devices get the plain title with no icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvTitle.setText(Html.fromHtml(addImgTxt, getImageGetterInstance(), null));
        } else {
            tvTitle.setText(list.get(index).getTitle());
        }
        // Tablets get wider title margins: 16dp on each side and 10dp on top. The cast assumes the
        // title's parent is a ConstraintLayout.
        if(AppUtils.isPad(context)){
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams.setMargins(AppUtils.dip2px(context, 16), AppUtils.dip2px(context, 10),
                    AppUtils.dip2px(context, 16), 0);
            tvTitle.setLayoutParams(layoutParams);
        }
        TextView tvTag1 = view.findViewById(R.id.tv_tag1);
        TextView tvTag2 = view.findViewById(R.id.tv_tag2);
        // Loading pages keep the title and loader text in their loader state. tvLoad is shown only
        // in this branch and hidden in the other.
        if (isLoad) {
            tvTitle.resetLoader();
            tvLoad.setVisibility(View.VISIBLE);
            tvLoad.resetLoader();
            ivPaper.resetLoader();
        } else {
            // The same subject id selects both the tag text and the cover image, so the two always
            // agree for a page.
            tvTag1.setText(SubjectIdUtils.getSubjectText(list.get(index).getSubjectId().intValue()));
            tvTag2.setText(list.get(index).getTag());
            tvLoad.setVisibility(View.GONE);
            showPaperScreenshot(list.get(index).getSubjectId().intValue(), ivPaper);
        }
        container.addView(view);
        return view;
    }

    /**
     * A new getter is made on each call. It parses the img source back into a resource id. The
     * bounds run from 0 to 12dp across and from -2dp to 12dp down, so the icon sits 2dp higher
     * than a plain 12dp box.
     */
    public Html.ImageGetter getImageGetterInstance() {
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                int id = Integer.parseInt(source);
                Drawable drawable = context.getResources().getDrawable(id);
                int width = AppUtils.dip2px(context, 12);
                int height = AppUtils.dip2px(context, 12);
                drawable.setBounds(0, -AppUtils.dip2px(context, 2), width, height);
                return drawable;
            }
        };
        return imageGetter;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object handed back here is the page view returned by instantiateItem, which is why
        // isViewFromObject can compare with ==.
        container.removeView((View) object);
    }

    /**
     * Copies the data into a fresh list, so later edits to the caller's list, or to the one passed
     * to the constructor, do not reach the pages.
     */
    public void setData(List<Paper> dataList) {
        list = new ArrayList<>();
        list.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Gives the true number of papers, since getCount reports Integer.MAX_VALUE for any non-empty
     * list. Returns 0 when no list is set.
     */
    public int getDataRealSize(){
        if(list!=null){
            return list.size();
        }
        return 0;
    }

    /**
     * Uses the same mapping as instantiateItem, e.g. position 10 with 4 papers gives index 2. The
     * list must be non-empty, because the modulo divides by its size.
     */
    public int getCurrentIndex(int position){
        return position%list.size();
    }

    /**
     * Subject ids 2 to 10 each have their own cover. Any other id falls through to the default
     * cover resource.
     */
    private void showPaperScreenshot(int subjectId, ImageView ivPaper) {
        switch (subjectId) {
            case 2:
                ivPaper.setImageResource(R.mipmap.box_cover_math);
                break;
            case 3:
                ivPaper.setImageResource(R.mipmap.box_cover_english);
                break;
            case 4:
                ivPaper.setImageResource(R.mipmap.box_cover_physic);
                break;
            case 5:
                ivPaper.setImageResource(R.mipmap.box_cover_biology);
                break;
            case 6:
                ivPaper.setImageResource(R.mipmap.box_cover_chem);
                break;
            case 7:
                ivPaper.setImageResource(R.mipmap.box_cover_politic);
                break;
            case 8:
                ivPaper.setImageResource(R.mipmap.box_cover_history);
                break;
            case 9:
                ivPaper.setImageResource(R.mipmap.box_cover_geo);
                break;
            case 10:
                ivPaper.setImageResource(R.mipmap.box_cover_sci);
                break;
            default:
                ivPaper.setImageResource(R.mipmap.box_cover_chinese);
                break;
        }
    }

}
