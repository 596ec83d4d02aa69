/*
 * Lists reward tasks, each with an icon, a name and a coin reward, plus either a status label or a
 * claim-reward button. A row's state comes first from its isAwarded flag. For unclaimed rows it
 * then comes from AppStateManager, which is asked about daily test completion for type 1 and about
 * one-off completion for other types. Taps are forwarded to IClick with the row position, and the
 * host decides what completing or claiming does.
 */
package com.solreno.testpaper.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.ui.mine.bean.CoinTaskData;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

    private Context context;
    private List<CoinTaskData> taskBeanList;
    /**
     * Public and nullable. Both click handlers check it for null before calling it.
     */
    public IClick iClick;

    public TaskAdapter(Context context, List<CoinTaskData> taskBeanList) {
        this.context = context;
        this.taskBeanList = taskBeanList;
    }

    public void setiClick(IClick iClick) {
        this.iClick = iClick;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return taskBeanList.size();
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_task_icon;
        TextView tv_to_complete;
        TextView tv_task_name;
        TextView tv_task_reward;
        TextView tv_receive_reward;

        public TaskViewHolder(View view) {
            super(view);
            iv_task_icon = view.findViewById(R.id.iv_task_icon);
            tv_to_complete = view.findViewById(R.id.tv_to_complete);
            tv_task_name = view.findViewById(R.id.tv_task_name);
            tv_task_reward = view.findViewById(R.id.tv_task_reward);
            tv_receive_reward = view.findViewById(R.id.tv_receive_reward);
        }

        public void setData(int pos) {
            // The icon name is built from the task id. Type 1 ids are offset by 10000, and other
            // ids by 20000 and then shifted up by 2. For example, type 1 id 10001 gives
            // "task_list_pic_1", and id 20001 of another type gives "task_list_pic_3".
            int iconIndex;
            if (taskBeanList.get(pos).getType() == 1){
                iconIndex = taskBeanList.get(pos).getTaskId() - 10000;
            }else {
                iconIndex = 2 + taskBeanList.get(pos).getTaskId() - 20000;
            }

            iv_task_icon.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(context, "task_list_pic_" + iconIndex));
            tv_task_name.setText(taskBeanList.get(pos).getTaskName());
            // The reward text embeds the coin count from getAwardCoin between fixed prefix and
            // suffix strings.
            tv_task_reward.setText("获得" + taskBeanList.get(pos).getAwardCoin() + "枚能量币");
            //已领取的
            if (taskBeanList.get(pos).isAwarded()) {
                // A claimed row hides the claim button and shows the "claimed" label marked as
                // selected. The to-complete click handler uses that selected state to ignore taps.
                tv_receive_reward.setVisibility(View.GONE);
                tv_to_complete.setVisibility(View.VISIBLE);
                tv_to_complete.setSelected(true);
                tv_to_complete.setText("已领取");

            } else {
                // An unclaimed row that is complete shows the claim button. If it is not complete,
                // it shows the unselected "go complete" label. Only the source of the completion
                // flag differs between type 1 and other types.
                if (taskBeanList.get(pos).getType() == 1) {
                    //本地是否已完成考试
                    boolean isComplete = AppStateManager.getInstance().getDailyTaskTestResult(taskBeanList.get(pos).getTaskId());
                    if (isComplete) {
                        tv_receive_reward.setVisibility(View.VISIBLE);
                        tv_to_complete.setVisibility(View.GONE);
                    } else {
                        tv_receive_reward.setVisibility(View.GONE);
                        tv_to_complete.setVisibility(View.VISIBLE);
                        // Selection must be cleared explicitly here, because a recycled view may
                        // still be selected from a claimed row it showed before.
                        tv_to_complete.setSelected(false);
                        tv_to_complete.setText("去完成");
                    }
                } else {
                    //是否完成
                    boolean isComplete = AppStateManager.getInstance().getDisposableTask(taskBeanList.get(pos).getTaskId());
                    if (isComplete) {
                        tv_receive_reward.setVisibility(View.VISIBLE);
                        tv_to_complete.setVisibility(View.GONE);
                    } else {
                        tv_receive_reward.setVisibility(View.GONE);
                        tv_to_complete.setVisibility(View.VISIBLE);
                        tv_to_complete.setSelected(false);
                        tv_to_complete.setText("去完成");
                    }
                }
            }

            tv_to_complete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The isSelected check makes the claimed label inert, so clickToComplete fires
                    // only for tasks that are not yet complete.
                    if (iClick != null && !tv_to_complete.isSelected()) {
                        iClick.clickToComplete(pos);
                    }
                }
            });

            // This button is visible only for tasks that are complete but unclaimed, so
            // clickGetReward can only fire in that state.
            tv_receive_reward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iClick != null) {
                        iClick.clickGetReward(pos);
                    }
                }
            });

        }
    }

    public interface IClick {
        void clickToComplete(int pos);

        void clickGetReward(int pos);
    }
}
