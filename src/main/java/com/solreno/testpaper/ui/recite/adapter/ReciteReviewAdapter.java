/*
 * Lists recent recite study history, one row per entry, with a book cover, the section title, a
 * passage whose blanks are filled with highlighted answers, the subject and how long ago it was
 * studied. A row whose entry has no questions yet fetches them through ListenModel, stores them on
 * the entry and rebinds that row. A tap logs an event and asks ReciteUtils for the floating-window
 * permission, passing a callback that opens a pad or a phone listening screen with the entry's
 * version, book and section as extras. Rows appear only after setHistoryList supplies the data,
 * along with a subject and a book that can override each row's cover and subject.
 */
package com.solreno.testpaper.ui.recite.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.ui.recite.activity.ListenActivity;
import com.solreno.testpaper.ui.recite.activity.ReciteCataloguePadActivity;
import com.solreno.testpaper.ui.recite.bean.AnswerStartToEnd;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteStudyHistory;
import com.solreno.testpaper.ui.recite.model.ListenModel;
import com.solreno.testpaper.ui.recite.util.GetPermissionListen;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.recite.view.CustomUnderlineSpan;
import com.solreno.testpaper.ui.video.bean.QuestionApp;
import com.solreno.testpaper.ui.video.bean.QuestionDataApp;
import com.solreno.testpaper.ui.video.bean.UploadBodyApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReciteReviewAdapter extends RecyclerView.Adapter<ReciteReviewAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned copy of the caller's entries. getList edits these entries in place.
     */
    private List<ReciteStudyHistory> historyList = new ArrayList<>();
    ListenModel model;
    private int subjectId;
    private ReciteCatalogueBook book;

    public ReciteReviewAdapter(Context mContext) {
        this.context = mContext;
        model = new ListenModel();
    }

    /**
     * Replaces the held entries with a copy, and null or empty input gives an empty list.
     * subjectId and book apply to every row, as setData shows.
     */
    public void setHistoryList(List<ReciteStudyHistory> historyList, int subjectId, ReciteCatalogueBook book) {
        this.subjectId = subjectId;
        this.historyList.clear();
        this.book = book;
        if (historyList != null && !historyList.isEmpty()) {
            this.historyList.addAll(historyList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recite_review, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_recite_review_content;
        TextView tv_study_subject_day;
        TextView tv_his_recite_tit;
        ImageView iv_recite_cover;
        ConstraintLayout cs_recite_review;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_recite_review_content = itemView.findViewById(R.id.tv_recite_review_content);
            tv_study_subject_day = itemView.findViewById(R.id.tv_study_subject_day);
            tv_his_recite_tit = itemView.findViewById(R.id.tv_his_recite_tit);
            iv_recite_cover = itemView.findViewById(R.id.iv_recite_cover);
            cs_recite_review = itemView.findViewById(R.id.cs_recite_review);
        }

        public void setData(final int pos) {
            // A nonzero subjectId together with a book that has children makes every row use that
            // book's cover and that subject, in the label and in the tap extras. Otherwise each
            // row uses its own entry's cover and subject.
            int chooseSubject = historyList.get(pos).getSubjectId();
            if (subjectId != 0 && book != null && !book.getChildren().isEmpty()) {
                Glide.with(context).load("http://questionbank.example/" + book.getCover()).placeholder(R.mipmap.book_ls_db).into(iv_recite_cover);
                chooseSubject = subjectId;
            } else {
                Glide.with(context).load("http://questionbank.example/" + historyList.get(pos).getBookCover()).placeholder(R.mipmap.book_ls_db).into(iv_recite_cover);
            }
            tv_his_recite_tit.setText(historyList.get(pos).getSectionTit());
            List<QuestionApp> applist = historyList.get(pos).getQuestionList();
            List<AnswerStartToEnd> answerStartToEnds = new ArrayList<>();
            SpannableString spannableString;
            // No questions yet: the content view is cleared on this pass. getList fills the entry
            // and rebinds the row. Each bind of a still-empty row starts a new request.
            if (applist.isEmpty()){
                tv_recite_review_content.setText("");
                getList(chooseSubject,historyList.get(pos).getSomeId().intValue(),pos);
            }else {
                StringBuffer stringBuffer = new StringBuffer();
                for (QuestionApp app : applist) {
                    String content = app.getContent();
                    String answer = app.getAnswer();
                    // A '[' in the raw answer means several answers split by ','. Otherwise
                    // answers are split by the full-width '；'. The test runs before the brackets
                    // are stripped.
                    boolean isOneBlank = answer.contains("[");
                    // Strips brackets, quotes, spaces and escaped paragraph and space markup from
                    // the raw answer before it is parsed as HTML.
                    answer = answer.replace("[", "").replace("]", "")
                            .replace("\\u003cp\\u003e", "").replaceAll("\"", "")
                            .replace("\\u003c/p\\u003e\\r\\n\\u003c/div\\u003e", "")
                            .replace("\\u0026ensp;", "").replace(" ", "")
                            .replace("\\u003c/p\\u003e", "");
                    String[] textArr = Html.fromHtml(answer).toString().split(isOneBlank ? "," : "；");
                    // Puts '$$' inside each empty underline tag '></u>' so the blanks survive HTML
                    // parsing as split points.
                    content = content.replaceAll("\\>\\<\\/u\\>", "\\>\\$\\$\\<\\/u\\>");
                    String[] split = Html.fromHtml(content).toString().split("\\$\\$");
                    // Appends each text segment, then the answer with the same index, and records
                    // that answer's range. Example: content 'A<u></u>B' with answer '[x]' gives
                    // segments [A, B] and answers [x]. 'A' is appended, x fills offsets 1 to 2,
                    // and 'B' has no answer, giving 'AxB' with one range (1,2). Answers beyond the
                    // segment count are dropped, and all questions run together in one buffer.
                    for (int i = 0; i < split.length; i++) {
                        String t = Html.fromHtml(split[i]).toString().trim();
                        stringBuffer.append(t);
                        int start = stringBuffer.length();
                        if (i < textArr.length) {
                            stringBuffer.append(textArr[i].trim());
                            int end = stringBuffer.length();
                            AnswerStartToEnd answerStartToEnd = new AnswerStartToEnd(start, end);
                            answerStartToEnds.add(answerStartToEnd);
                        }

                    }
                }
                // The ranges are offsets into the combined buffer, so they index this string
                // directly.
                spannableString = new SpannableString(stringBuffer);

                for (AnswerStartToEnd answerStartToEnd : answerStartToEnds) {
                    // Each answer range gets dark text and a thick yellow underline drawn by
                    // CustomUnderlineSpan. The exclusive flags keep the spans from growing when
                    // text is inserted at their edges.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#191A1D")), answerStartToEnd.getStartPos(), answerStartToEnd.getEndPos(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new CustomUnderlineSpan(Color.parseColor("#FFE800"), AbScreenUtils.dp2px(context, 7.0F), AbScreenUtils.dp2px(context, -4.0F)), answerStartToEnd.getStartPos(), answerStartToEnd.getEndPos(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_recite_review_content.setText(spannableString);
            }
            StringBuilder subjectDayText = new StringBuilder();

            // Keeps the last two characters of the subject text, so that text must be at least two
            // characters long.
            subjectDayText.append(SubjectIdUtils.getAllSubjectText(chooseSubject).substring(SubjectIdUtils.getAllSubjectText(chooseSubject).length() - 2));
            Date studyTime = historyList.get(pos).getStudyTime();
            Date now = new Date();
            if (studyTime != null) {
                subjectDayText.append("｜");
                long diff = now.getTime() - studyTime.getTime();
                // Counts whole 24-hour periods, truncated, and not calendar days. 23 hours ago
                // gives 0 and shows 今天学习, and 47 hours gives 1 and shows 1天前学习. A study time in
                // the future also counts as today.
                long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                if (days <= 0) {
                    subjectDayText.append("今天学习");
                } else {
                    subjectDayText.append(days);
                    subjectDayText.append("天前学习");
                }
            }
            tv_study_subject_day.setText(subjectDayText);
            // Final copy so the lambda uses the subject chosen for this bind.
            final int clickSubject = chooseSubject;
            // context must be an Activity, since it is cast for the permission request and for the
            // transition. The callbacks read historyList at pos again when they run, so they rely
            // on the list not shifting in between.
            cs_recite_review.setOnClickListener(view -> {
                EventUtils.onEvent(context, "listen_funtion_click", "2、难点知识");
                if (AppUtils.isPad(context)) {
                    ReciteUtils.getFloatPermission((Activity) context, new GetPermissionListen() {
                        @Override
                        public void goListen() {
                            // The pad screen takes the start flag as isStartPlay and the book id
                            // as chooseBookCurrentId. The phone screen below uses startPlay and
                            // bookId and also receives the whole book.
                            Intent intent = new Intent(context, ReciteCataloguePadActivity.class);
                            intent.putExtra("subjectId", clickSubject);
                            intent.putExtra("isStartPlay", true);
                            intent.putExtra("versionId", historyList.get(pos).getVersionId());
                            intent.putExtra("chooseBookCurrentId", historyList.get(pos).getBookId());
                            intent.putExtra("versionName", historyList.get(pos).getVersionName());
                            intent.putExtra("someId", historyList.get(pos).getSomeId().intValue());
                            intent.putExtra("sectionTit", historyList.get(pos).getSectionTit());
                            context.startActivity(intent);
                        }
                    }, historyList.get(pos).getSomeId().intValue());
                } else {
                    ReciteUtils.getFloatPermission((Activity) context, new GetPermissionListen() {
                        @Override
                        public void goListen() {
                            Intent intent = new Intent(context, ListenActivity.class);
                            intent.putExtra("subjectId", clickSubject);
                            intent.putExtra("startPlay", true);
                            intent.putExtra("versionName", historyList.get(pos).getVersionName());
                            intent.putExtra("versionId", historyList.get(pos).getVersionId());
                            intent.putExtra("catalogueBook", book);
                            intent.putExtra("bookId", historyList.get(pos).getBookId());
                            intent.putExtra("someId", historyList.get(pos).getSomeId().intValue());
                            intent.putExtra("sectionTit", historyList.get(pos).getSectionTit());
                            context.startActivity(intent);
                            ((Activity) context).overridePendingTransition(R.anim.activity_slide_in, 0);
                        }
                    }, historyList.get(pos).getSomeId().intValue());
                }
            });
        }

        /**
         * Requests the first page of up to 40 questions for one subject and section. A user who is
         * not logged in is sent with a fixed fallback user id.
         */
        public void getList(int subjectId, int sectionId,int pos) {
            String userId;
            if (AppStateManager.getInstance().isLoginStatus()) {
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            } else {
                userId = "kbbk951STB";
            }
            UploadBodyApp app = new UploadBodyApp();
            app.setPage(1);
            app.setPageSize(40);
            app.setSubjectId(subjectId);
            app.setOrderBy(3);
            app.setProvinceID(-1);
            app.setOrderBy(1);
            app.setPaperCategoryIDs(Arrays.asList(8));
            // Captured now so the reply updates this entry and then looks up where it sits in
            // historyList at that moment.
            final ReciteStudyHistory entry = historyList.get(pos);
            List<Integer> sectionIds = new ArrayList<>();
            sectionIds.add(sectionId);
            app.setSectionIds(sectionIds);
            model.getQuestionListStudy(new ApiCallBack<BaseEntity<QuestionDataApp>>() {
                // Messages and failures change nothing, so the row stays blank and its next bind
                // sends the request again.
                @Override
                public void onMessage(int code, String msg) {
                }

                @Override
                public void onFail() {
                }

                @Override
                public void onSucc(BaseEntity<QuestionDataApp> entity) {
                    List<QuestionApp> filExamList = new ArrayList<>();
                    if (entity.getData() != null && !entity.getData().getQuestions().isEmpty()) {
                        for (QuestionApp questionApp : entity.getData().getQuestions()) {
                            // Keeps only questions whose first listening item has a positive
                            // duration. If none qualify, the entry stays empty and later binds
                            // keep requesting.
                            if (!questionApp.getListeningList().isEmpty() && questionApp.getListeningList().get(0).getDuration() > 0) {
                                filExamList.add(questionApp);
                            }
                        }
                        if (!filExamList.isEmpty()) {
                            // Changes the history entry captured when the request started, then
                            // rebinds the row where that entry is now, if it is still listed.
                            entry.setQuestionList(filExamList);
                            int index = historyList.indexOf(entry);
                            if (index >= 0) {
                                notifyItemChanged(index);
                            }
                        }
                    }
                }
            }, userId, app);
        }
    }
}
