/*
 * Draws a grid of numbered result cells, one per PaperResultBean. A cell is marked selected with a
 * right or wrong icon only when its item is not disabled. PaperResultShareAdapter creates one of
 * these for each group it displays.
 */
package com.solreno.testpaper.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.ui.mine.bean.PaperResultBean;

import java.util.List;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {

    private Context context;
    private List<PaperResultBean> list;

    public ResultAdapter(Context context, List<PaperResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_result_item, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clRoot;
        TextView tvIndex;
        ImageView ivRight;

        public ResultViewHolder(View view) {
            super(view);
            clRoot = view.findViewById(R.id.cl_root);
            tvIndex = view.findViewById(R.id.tv_index);
            ivRight = view.findViewById(R.id.iv_right);
        }

        private void setData(int position) {
            // Numbers are 1-based: position 0 shows "1" and position 5 shows "6".
            tvIndex.setText(String.valueOf(position+1));
            // Enabled items get the selected background and a visible icon, and isCorrect picks
            // the right or wrong image.
            if(!list.get(position).isDisabled()){
                clRoot.setSelected(true);
                ivRight.setVisibility(View.VISIBLE);
                if(list.get(position).isCorrect()){
                    ivRight.setImageResource(R.mipmap.score_ic_circleright);
                }else{
                    ivRight.setImageResource(R.mipmap.score_ic_circlewrong);
                }
            }else{
                // Disabled items reset both the selection and the icon, because recycled cells may
                // still show the state of an earlier enabled item.
                clRoot.setSelected(false);
                ivRight.setVisibility(View.GONE);
            }

        }
    }
}
