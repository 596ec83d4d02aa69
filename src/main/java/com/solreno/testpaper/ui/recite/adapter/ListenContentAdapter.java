/*
 * Shows each listening question as one line of text with its answers filled into the question's
 * blanks, and highlights the row whose position equals clickPos. setQuestions copies the caller's
 * questions into the adapter's own list and rebinds all rows. setClickPos also forces a full
 * rebind, so both the old and the new highlighted rows are redrawn. Each ViewHolder rebuilds the
 * text from content and answer on every bind, and reports a tap on a row through the OnItemClick
 * callback with that row's bound position.
 */
package com.solreno.testpaper.ui.recite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.ui.recite.bean.AnswerStartToEnd;
import com.solreno.testpaper.ui.recite.view.CustomUnderlineSpan;
import com.solreno.testpaper.ui.video.bean.QuestionApp;

import java.util.ArrayList;
import java.util.List;

public class ListenContentAdapter extends RecyclerView.Adapter<ListenContentAdapter.ViewHolder> {
    private List<QuestionApp> questions;
    private Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setClickPos is called. It is compared with the bound position in setData, not with any item
     * id.
     */
    private int clickPos;

    public void setClickPos(int clickPos) {
        this.clickPos = clickPos;
        notifyDataSetChanged();
    }

    public int getClickPos() {
        return clickPos;
    }

    public ListenContentAdapter(Context context) {
        this.context = context;
        this.questions = new ArrayList<>();
    }

    public void setQuestions(List<QuestionApp> mQuestions) {
        // The adapter keeps its own list, so clearing and refilling it never touches the caller's
        // list; a null or empty argument leaves no rows.
        this.questions.clear();

        if (mQuestions != null && !mQuestions.isEmpty()) {
            this.questions.addAll(mQuestions);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListenContentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recite_listen_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListenContentAdapter.ViewHolder holder, int position) {
        holder.setData(questions.get(position), position);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Read when a row is tapped, not when it is bound, so a listener set after rows are bound
     * still receives taps; with none set, taps are ignored.
     */
    private ListenContentAdapter.OnItemClick onItemClick;

    public void setOnItemClick(ListenContentAdapter.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void click(int pos);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_recite_content;
        private RelativeLayout rl_recite_content_show;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_recite_content = itemView.findViewById(R.id.tv_recite_content);
            rl_recite_content_show = itemView.findViewById(R.id.rl_recite_content_show);
        }

        /**
         * Splits the question content at its empty underline blanks and appends the answer with
         * the same index after each piece. It records where each answer starts and ends so the
         * answer can be styled. Only a null question is skipped; content and answer are used
         * without null checks.
         */
        private void setData(QuestionApp question, int pos) {
            if (question == null) {
                return;
            }

            StringBuffer stringBuffer = new StringBuffer();

            List<AnswerStartToEnd> answerStartToEnds = new ArrayList<>();
            String content = question.getContent();
            String answer = question.getAnswer();
            // An answer containing square brackets is read as a comma-separated list; any other
            // answer is split on the full-width semicolon.
            boolean contains = answer.contains("[");

            // Removes brackets, quotes, spaces, and escaped paragraph and space markup that
            // appears as literal text, before any remaining HTML is turned into plain text.
            answer = answer.replace("[", "");
            answer = answer.replace("]", "");
            answer = answer.replace("\\u003cp\\u003e", "");
            answer = answer.replaceAll("\"", "");
            answer = answer.replace("\\u003c/p\\u003e\\r\\n\\u003c/div\\u003e", "");
            answer = answer.replace("\\u0026ensp;", "");
            answer = answer.replace(" ", "");
            answer = answer.replace("\\u003c/p\\u003e", "");
            answer = Html.fromHtml(answer).toString();

            String[] answerList = answer.split(contains ? "," : "；");

            // The regex matches a tag that closes right before </u>, which is an empty underline,
            // and puts a $$ marker inside it; once the HTML is stripped, the markers split the
            // text at each blank. Example: A<u></u>B<u></u>C becomes A$$B$$C and splits into A, B
            // and C.
            String contentString = Html.fromHtml(content.replaceAll("\\>\\<\\/u\\>", "\\>\\$\\$\\<\\/u\\>")).toString();
            String[] split = contentString.split("\\$\\$");

            // Continuing the example with answers x and y: the buffer becomes AxByC and the answer
            // ranges are (1,2) and (3,4). The last piece, C, gets no answer because there are only
            // two. Answers beyond the number of pieces are not shown.
            for (int i = 0; i < split.length; i++) {
                stringBuffer.append(Html.fromHtml(split[i]).toString().trim());
                // Taken after the piece is appended, so the range covers only the answer text.
                int startPos = stringBuffer.length();
                if (i < answerList.length) {
                    stringBuffer.append(answerList[i].trim());
                    int endPos = stringBuffer.length();
                    answerStartToEnds.add(new AnswerStartToEnd(startPos, endPos));
                }
            }
            SpannableString spannableString = new SpannableString(stringBuffer);

            // The highlighted row is bold in the theme color, and each answer gets its own color
            // plus a custom underline whose sizes are converted from dp. Other rows show all their
            // text, answers included, in one grey.
            if (clickPos == pos) {
                tv_recite_content.setTypeface(Typeface.DEFAULT_BOLD);
                tv_recite_content.setTextColor(context.getResources().getColor(R.color.theme));
                for (AnswerStartToEnd answerStartToEnd : answerStartToEnds) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#191A1D")), answerStartToEnd.getStartPos(), answerStartToEnd.getEndPos(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new CustomUnderlineSpan(Color.parseColor("#FFE800"), AbScreenUtils.dp2px(context, 7), AbScreenUtils.dp2px(context, -4)), answerStartToEnd.getStartPos(), answerStartToEnd.getEndPos(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                tv_recite_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_recite_content.setTextColor(Color.parseColor("#666660"));
                for (AnswerStartToEnd answerStartToEnd : answerStartToEnds) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666660")), answerStartToEnd.getStartPos(), answerStartToEnd.getEndPos(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#666660")), answerStartToEnd.getStartPos(), answerStartToEnd.getEndPos(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tv_recite_content.setText(spannableString);

            // The position is captured at bind time. Every data change in this adapter calls
            // notifyDataSetChanged, so rows are rebound and the captured value stays current.
            rl_recite_content_show.setOnClickListener(v -> {
                if (onItemClick != null) {
                    onItemClick.click(pos);
                }
            });
        }
    }
}
