/*
 * Builds share views for a paper, a paper set, a web page snapshot and a paper result, and turns
 * views into bitmaps. Each share method inflates layout_share_root and adds a content layout,
 * filled from the passed beans, into its fl_content frame. If the online parameter co_share_qrcode
 * is not "off", it also loads a QR image into the root's iv_code. The returned views are detached
 * from any window, so they must be measured and laid out before drawing; createBitmap3,
 * createBitmap4 and getBimapThumb do this and paint them onto a white bitmap. getThumb and
 * cropBitmap turn a view that is already shown on screen into a top-cropped thumbnail.
 */
package com.solreno.testpaper.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapThumbnailImageViewTarget;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.view.UiStateView;
import com.solreno.testpaper.base.view.tagLayout.TagsLayout;
import com.solreno.testpaper.ui.folder.adapter.FolderPaperAdapter;
import com.solreno.testpaper.ui.mine.adapter.PaperResultShareAdapter;
import com.solreno.testpaper.ui.mine.bean.PaperResultShareBean;
import com.solreno.testpaper.ui.testpaper.bean.Paper;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareDataToBitmapUtils {
    /**
     * 获取试卷
     *
     * @param paper
     * @return
     */
    public static View getPaperBitmap(Context context, Paper paper, Bitmap bitmap) {
        // Both layouts are inflated with no parent, so their XML root layout params are not
        // applied. The content view is then placed inside the share root's fl_content frame, while
        // iv_code is looked up in the share root itself.
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.layout_share_root, null);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_test_paper_show, null);
        ConstraintLayout clTitle = view.findViewById(R.id.cl_title);
        ImageView ivPaperIcon = view.findViewById(R.id.iv_paper_icon);
        TextView tvPaperTitle = view.findViewById(R.id.tv_paper_title);
        TextView tvTestCount = view.findViewById(R.id.tv_error_num);
        TextView tvTestState = view.findViewById(R.id.tv_is_done);
        TextView tvQuestionCount = view.findViewById(R.id.tv_question_num);
        TagsLayout tlTag = view.findViewById(R.id.tl_tag);

        FrameLayout cover = view.findViewById(R.id.fl_cover);
        TextView tvMsg = view.findViewById(R.id.tv_error_correction);
        FrameLayout fl_vip = view.findViewById(R.id.fl_vip);
        LinearLayout ll_feature = view.findViewById(R.id.ll_feature);
        UiStateView uvLoad = view.findViewById(R.id.uv_load);

        FrameLayout contentView = viewRoot.findViewById(R.id.fl_content);
        contentView.addView(view);
        // Hides the parts of the paper screen that only make sense on screen: the error-correction
        // text, the loading state, the VIP bar and the title bar. Only the paper summary and cover
        // stay in the shared image.
        tvMsg.setVisibility(View.GONE);
        uvLoad.setVisibility(View.GONE);
        fl_vip.setVisibility(View.GONE);
        clTitle.setVisibility(View.GONE);

        // VIP papers get the VIP cover icon and all others get the regular one;
        // getTestPaperResultView uses the same rule.
        if (paper.isVipPaper()) {
            ivPaperIcon.setImageResource(R.mipmap.word_cover_vip);
        } else {
            ivPaperIcon.setImageResource(R.mipmap.word_cover_regular);
        }
        tvPaperTitle.setText(paper.getTitle());
        tvTestCount.setVisibility(View.GONE);
        tvTestState.setVisibility(View.GONE);
        tvQuestionCount.setText("试卷共" + paper.getQuestionCount() + "题");
        ll_feature.setVisibility(View.GONE);
        tlTag.removeAllViews();
        // Tags are added in this order: subject, grade, tag, type, year. The year becomes text by
        // concatenation with an empty string.
        List<String> strings = new ArrayList<>();
        strings.add(SubjectIdUtils.getSubjectText(paper.getSubjectId()));
        strings.add(SubjectIdUtils.gradeNumber2Text(paper.getGrade()));
        strings.add(paper.getTag());
        strings.add(paper.getType());
        strings.add(paper.getYear() + "");
        // Each string gets its own TextView with 10dp horizontal and 4dp vertical padding and text
        // size 12 (sp). It is added with wrap-content margin params, so the TagsLayout decides how
        // the tags wrap. A null or empty value still adds an empty tag.
        for (int i = 0; i < strings.size(); i++) {
            TextView textView = new TextView(context);
            ViewGroup.MarginLayoutParams mParams =
                    new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            textView.setText(strings.get(i));
            textView.setPadding(AbScreenUtils.dp2px(context, 10), AbScreenUtils.dp2px(context, 4),
                    AbScreenUtils.dp2px(context, 10), AbScreenUtils.dp2px(context, 4));
            textView.setLineSpacing(AbScreenUtils.dp2px(context, 8), 1.0f);
            textView.setTextSize(12);
            textView.setBackgroundResource(R.drawable.shape_login_tag_bg);
            tlTag.addView(textView, mParams);
        }
        // The passed bitmap becomes the background drawable of fl_cover, so it is stretched to the
        // frame's size.
        cover.setBackground(new BitmapDrawable(bitmap));

        ImageView ivCode = viewRoot.findViewById(R.id.iv_code);
        // The QR image URL is the online parameter co_share_qrcode; the default "off" skips the
        // load and leaves iv_code as the layout defines it. Glide loads asynchronously, so a
        // bitmap drawn from this view before the load finishes has no QR image.
        String codeUrl = OnlineParamUtil.getString("co_share_qrcode", "off");
        if (!"off".equals(codeUrl)) {
            Glide.with(context).asBitmap().load(codeUrl).into(new BitmapThumbnailImageViewTarget(ivCode) {
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                }
            });
        }

        // The caller gets the share root, not the content view. It has no size until it is
        // measured and laid out, for example by createBitmap3.
        return viewRoot;
    }

    /**
     * 获取试卷集合详情
     *
     * @param context
     * @param paperSet
     * @param papers
     * @return
     */
    public static View getPaperSetBitmap(Context context, PaperSet paperSet, List<Paper> papers) {
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.layout_share_root, null);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_papers_detail, null);

        ImageView ivCloe = view.findViewById(R.id.iv_cloe);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        ImageView ivBookCover = view.findViewById(R.id.iv_book_cover);
        // The cover loads asynchronously and the placeholder shows until then, so an early render
        // shows the placeholder.
        Glide.with(context).load(paperSet.getCoverIcon())
                .placeholder(R.drawable.book_placeholder)
                .centerCrop()
                .into(ivBookCover);

        TextView tvTitle = view.findViewById(R.id.tv_papers_title);
        tvTitle.setText(paperSet.getTitle());
        TextView tvPapersNum = view.findViewById(R.id.tv_papers_num);
        tvPapersNum.setText("共" + paperSet.getPaperCount() + "份试卷");

        TextView tvStudyNum = view.findViewById(R.id.tv_studying_num);
        tvStudyNum.setText(paperSet.getAddCount() + "个同学在学");

        ConstraintLayout clOperate = view.findViewById(R.id.cl_operate);
        TextView tvCanPrint = view.findViewById(R.id.tv_can_print);
        TextView tvCanTest = view.findViewById(R.id.tv_can_test);

        TextView tvContent = view.findViewById(R.id.tv_papers_info);
        tvContent.setText(paperSet.getIntro());

        RecyclerView recyclerView = view.findViewById(R.id.rv_paper);
        List<Paper> selectPaper = new ArrayList<>();
        // A RecyclerView in a detached view creates its rows only when the view is measured and
        // laid out. Only rows that fit in the measured height end up in the image.
        FolderPaperAdapter adapter = new FolderPaperAdapter(context, papers, selectPaper, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // The close icon and message are GONE and take no space. The operation bar is INVISIBLE,
        // so it keeps its space, while the print and test labels are forced visible.
        ivCloe.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
        clOperate.setVisibility(View.INVISIBLE);
        tvCanPrint.setVisibility(View.VISIBLE);
        tvCanTest.setVisibility(View.VISIBLE);

        FrameLayout flContent = viewRoot.findViewById(R.id.fl_content);
        // The cast needs fl_content's parent in layout_share_root to be a ConstraintLayout, or it
        // throws ClassCastException. The 16dp top margin is set only for this paper-set share.
        ConstraintLayout.LayoutParams mParams = (ConstraintLayout.LayoutParams) flContent.getLayoutParams();
        mParams.topMargin = AppUtils.dip2px(context, 16);
        flContent.setLayoutParams(mParams);
        flContent.addView(view);

        ImageView ivCode = viewRoot.findViewById(R.id.iv_code);
        String codeUrl = OnlineParamUtil.getString("co_share_qrcode", "off");
        if (!"off".equals(codeUrl)) {
            Glide.with(context).asBitmap().load(codeUrl).into(new BitmapThumbnailImageViewTarget(ivCode) {
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                }
            });
        }

        return viewRoot;
    }

    /**
     * 将网页内容生成分享视图
     *
     * @param wbView
     * @return
     */
    public static View getTestDataBitmap(Context context, WebView wbView) {
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.layout_share_root, null);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_test_data, null);

        ImageView ivWeb = view.findViewById(R.id.iv_content);

        // The web view must already be laid out: a width or height of 0 makes createBitmap throw.
        // The snapshot covers only the web view's current on-screen bounds.
        Bitmap bmp = Bitmap.createBitmap(wbView.getWidth(), wbView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        wbView.draw(canvas);
        wbView.destroyDrawingCache();
        // Drops the top 72dp of the snapshot. For example, if 72dp is 216px and the view is 2000px
        // tall, the result is 1784px tall and starts at row 216. The view must be taller than 72dp
        // or createBitmap throws.
        bmp = Bitmap.createBitmap(bmp, 0, AppUtils.dip2px(context, 72), wbView.getWidth(), wbView.getHeight() - AppUtils.dip2px(context, 72));

        ivWeb.setImageBitmap(bmp);

        FrameLayout frameLayout = viewRoot.findViewById(R.id.fl_content);
        frameLayout.addView(view);

        ImageView ivCode = viewRoot.findViewById(R.id.iv_code);
        String codeUrl = OnlineParamUtil.getString("co_share_qrcode", "off");
        if (!"off".equals(codeUrl)) {
            Glide.with(context).asBitmap().load(codeUrl).into(new BitmapThumbnailImageViewTarget(ivCode) {
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                }
            });
        }

        return viewRoot;
    }

    public static View getTestPaperResultView(Context context, Paper paper, PaperResultShareBean resultBean) {
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.layout_share_root, null);

        FrameLayout flContent = viewRoot.findViewById(R.id.fl_content);
        View viewResult = LayoutInflater.from(context).inflate(R.layout.layout_paper_result, null);

        ImageView ivPaperIcon = viewResult.findViewById(R.id.iv_paper_icon);
        TextView tvPaperTitle = viewResult.findViewById(R.id.tv_paper_title);
        TextView tvQuestionCount = viewResult.findViewById(R.id.tv_question_num);
        TextView tvName = viewResult.findViewById(R.id.tv_name);
        TextView tvCorrect = viewResult.findViewById(R.id.tv_correct);
        TextView tvError = viewResult.findViewById(R.id.tv_error);
        RecyclerView recyclerView = viewResult.findViewById(R.id.rv_list);

        if (paper.isVipPaper()) {
            ivPaperIcon.setImageResource(R.mipmap.word_cover_vip);
        } else {
            ivPaperIcon.setImageResource(R.mipmap.word_cover_regular);
        }
        tvPaperTitle.setText(paper.getTitle());
        tvQuestionCount.setText("试卷共" + paper.getQuestionCount() + "题");
        // The fixed fallback name is used when no user is logged in; otherwise the local user's
        // nickname is used. The title then reads name followed by 的答题卡.
        String mName = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            mName = AppStateManager.getInstance().getLocalUser().getNickName();
        }
        tvName.setText(mName + "的答题卡");
        tvCorrect.setText("做对" + resultBean.getRight() + "题");
        tvError.setText("做错" + resultBean.getError() + "题");

        // Result rows come from getResulearr. As in getPaperSetBitmap, they are created only when
        // the detached view is measured and laid out.
        PaperResultShareAdapter paperResultShareAdapter = new PaperResultShareAdapter(context, resultBean.getResulearr());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(paperResultShareAdapter);
        flContent.addView(viewResult);

        ImageView ivCode = viewRoot.findViewById(R.id.iv_code);
        String codeUrl = OnlineParamUtil.getString("co_share_qrcode", "off");
        if (!"off".equals(codeUrl)) {
            Glide.with(context).asBitmap().load(codeUrl).into(new BitmapThumbnailImageViewTarget(ivCode) {
                @Override
                protected void setResource(Bitmap resource) {
                    super.setResource(resource);
                }
            });
        }
        return viewRoot;
    }

    public static View getTestPaperResultThumbView(Context context, Paper paper, PaperResultShareBean resultBean) {
        // Unlike the other builders, this view is not wrapped in layout_share_root. It has no QR
        // code and no tv_share_message, so getBimapThumb cannot be used on it.
        View viewThumb = LayoutInflater.from(context).inflate(R.layout.layout_paper_result_thumb, null);
        TextView tvTitle = viewThumb.findViewById(R.id.tv_title);
        TextView tvCorrect = viewThumb.findViewById(R.id.tv_correct);
        TextView tvError = viewThumb.findViewById(R.id.tv_error);
        RecyclerView recyclerView = viewThumb.findViewById(R.id.rv_list);
        tvTitle.setText(paper.getTitle());
        tvCorrect.setText("做对" + resultBean.getRight() + "题");
        tvError.setText("做错" + resultBean.getError() + "题");
        PaperResultShareAdapter paperResultShareAdapter = new PaperResultShareAdapter(context, resultBean.getResulearr());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(paperResultShareAdapter);
        return viewThumb;
    }

    /**
     * The view must contain tv_share_message, as the share-root views above do. After setting the
     * brief, the view is rendered at exactly the screen's width and height in pixels. Content
     * taller than the screen is cut off, and shorter content is stretched to that height.
     */
    public static Bitmap getBimapThumb(View view, String breif) {
        TextView tvBrief = view.findViewById(R.id.tv_share_message);
        tvBrief.setText(breif);
        return createBitmap3(view, view.getContext().getResources().getDisplayMetrics().widthPixels,
                view.getContext().getResources().getDisplayMetrics().heightPixels);
    }


    /**
     * v must already be laid out and drawable, since the drawing cache is built from its current
     * size. The cached image is copied before the cache is destroyed, then cropped by cropBitmap.
     */
    public static Bitmap getThumb(Context context, View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bp = Bitmap.createBitmap(v.getDrawingCache());
        v.destroyDrawingCache();
        return cropBitmap(bp);
    }

    /**
     * Keeps the top strip with height = width × 0.72, truncated to an int, and never taller than
     * the source. For example, a 1080×1920 source gives 1080×777, and a 1080×600 source keeps all
     * 600 rows.
     */
    private static Bitmap cropBitmap(Bitmap sourceBitmap) {
        int bitmapWidth = sourceBitmap.getWidth();
        int bitmapHeight = sourceBitmap.getHeight();
        double wHRatio = 0.72;
        double targetHeight = bitmapWidth * wHRatio;
        int resultHeight = (int) (targetHeight);
        if (targetHeight > bitmapHeight) {
            resultHeight = bitmapHeight;
        }//如果截取的高度比实际要大，按最终高度为基准
        // 创建一个指定大小的位图
        return Bitmap.createBitmap(sourceBitmap, 0, 0, bitmapWidth, resultHeight, null, false);
    }

    /**
     * 保存 View 到 Bitmap
     *
     * @param view 要保存的View
     * @return 保存后的Bitmap
     */
    public static Bitmap createBitmap3(View view, int width, int height) {

        // 测量使得view指定大小
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // EXACTLY specs force the given size whatever the view's own layout params say. This
        // matters because the share views were inflated without a parent.
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(measuredWidth, measuredHeight);

        // 调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // After layout, getWidth and getHeight equal the measured size. Without the layout call
        // they would be 0 and createBitmap would throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent. Filling it with white gives an opaque
        // background behind any transparent parts of the view.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存 View 到 Bitmap
     *
     * @param view 要保存的View
     * @return 保存后的Bitmap
     */
    public static Bitmap createBitmap4(View view, int width, int height) {

        // 测量使得view指定大小
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(measuredWidth, measuredHeight);

        // 调用layout方法布局后，可以得到view的尺寸大小
        view.layout(0, AppUtils.dip2px(view.getContext(), 48), view.getMeasuredWidth(), view.getMeasuredHeight());

        // Because layout starts at a top of 48dp, getHeight is the measured height minus 48dp. For
        // example, a 1920px height with 48dp = 144px gives a 1776px bitmap, which is shorter by
        // that amount than in createBitmap3.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
