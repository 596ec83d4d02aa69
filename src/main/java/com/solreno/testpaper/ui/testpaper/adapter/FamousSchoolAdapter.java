/*
 * Shows schools as rows with a rounded logo and a name. Each logo is loaded by Glide from a fixed
 * host prefix joined to the school's logo path, with a default image for blank paths, pending
 * loads and failures. Taps on a row go to an optional OnItemClick listener.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.GlideRoundTransform;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.ui.testpaper.bean.LocalSchoolBean;

import java.util.List;

public class FamousSchoolAdapter extends RecyclerView.Adapter<FamousSchoolAdapter.FamousSchoolViewHolder> {

    /**
     * context belongs to this adapter instance and is shared by its holders.
     */
    private Context context;
    private List<LocalSchoolBean> schoolList;
    /**
     * Each school's logo value is appended to this prefix as it stands, with no separator added.
     */
    public static final String schoolLogoHead = "http://questionbank.example/";
    private OnItemClick onItemClick;

    public FamousSchoolAdapter(Context context, List<LocalSchoolBean> schoolList) {
        this.context = context;
        this.schoolList = schoolList;
    }

    @NonNull
    @Override
    public FamousSchoolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_famous_school, parent, false);
        return new FamousSchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FamousSchoolViewHolder holder, int position) {
        // The bean is fetched here and handed to the holder, so setData never touches the
        // adapter's list itself.
        holder.setData(schoolList.get(position));
    }

    @Override
    public int getItemCount() {
        return schoolList.size();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class FamousSchoolViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_school_content;
        ImageView iv_famous_school_icon;
        TextView tv_famous_school_name;

        public FamousSchoolViewHolder(View itemView) {
            super(itemView);
            ll_school_content = itemView.findViewById(R.id.ll_school_content);
            iv_famous_school_icon = itemView.findViewById(R.id.iv_famous_school_icon);
            tv_famous_school_name = itemView.findViewById(R.id.tv_famous_school_name);
        }

        private void setData(LocalSchoolBean schoolBean) {
            // Options are rebuilt on every bind. They request a 17dp square image and run it
            // through GlideRoundTransform with radius 8 on all corners.
            RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(8, GlideRoundTransform.CornerType.ALL)).override(AppUtils.dip2px(context, 17), AppUtils.dip2px(context, 17));
            // A blank logo clears any pending Glide request and sets the default directly, which also
            // clears a recycled image. Failed loads fall back to the same default through error().
            if (StringUtil.isBlank(schoolBean.getLogo())) {
                Glide.with(context).clear(iv_famous_school_icon);
                iv_famous_school_icon.setImageResource(R.mipmap.school_icn_default);
            } else {
                // The placeholder shows while the request is pending, which also hides a recycled
                // row's old logo until the new one arrives.
                Glide.with(context).load(schoolLogoHead + schoolBean.getLogo()).placeholder(R.mipmap.school_icn_default).error(R.mipmap.school_icn_default).apply(options).into(iv_famous_school_icon);
            }
            tv_famous_school_name.setText(schoolBean.getName());
            // The listener is read when the tap happens, so one set after binding is still used.
            ll_school_content.setOnClickListener(view -> {
                if (onItemClick != null) {
                    // The argument is the literal 0, so every row reports the same value and the
                    // listener cannot tell rows apart from it.
                    onItemClick.click(0);
                }
            });
        }
    }

    public interface OnItemClick {
        void click(int pos);
    }

}
