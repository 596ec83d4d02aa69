/*
 * Shows a list of PaperSet entries in a RecyclerView as rows of three cover cells, with an
 * optional footer row at the end. getItemCount turns the list size, the current category and the
 * footer into a row count. onBindViewHolder hands each non-footer row position to
 * PapersViewHolder.setData, which maps it to list indices position*3 to position*3+2 and fills or
 * hides the three cells; when a category is set, one extra "more" cell follows the last entry.
 * Every click first checks the login state in AppStateManager: cover clicks log an event and open
 * PapersDetailActivity, "more" clicks store a category label and post a PaperSetGradeMessage, and
 * logged-out clicks go to login. setCurrentCategory switches between the two modes and rebinds all
 * rows.
 */
package com.solreno.testpaper.ui.testpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.ui.testpaper.activity.PapersDetailActivity;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.message.PaperSetGradeMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each adapter position is one row of up to three paper sets, not one paper set, so adapter
 * positions and list indices differ by a factor of three. The footer, when present, takes the last
 * position after all rows.
 */
public class PapersAdapter extends RecyclerView.Adapter<PapersAdapter.PapersViewHolder> {
    /**
     * Null or empty selects the plain grid. Any other value adds a trailing "more" cell whose
     * label and click result depend on whether it equals "1001", "1003" or neither. Changed
     * through setCurrentCategory so that the rows are rebound.
     */
    private String currentCategory;
    /**
     * The single footer view supplied by addFooterView; non-null means the footer row exists and
     * getItemCount counts it.
     */
    private View viewFooter;
    /**
     * Only the fact that these two view-type tags differ matters: getItemViewType returns one of
     * them and onCreateViewHolder compares against the footer tag.
     */
    private int TYPE_FOOTER = 0x03EA;
    private int TYPE_NORMAL = 0x03EB;

    /**
     * Only chooses the label sent with the "paper_compilations_clicks" event on cover clicks; the
     * constructor always overwrites this default.
     */
    boolean isHomePage = false;

    @Override
    public PapersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer holder wraps the existing footer view instead of inflating a layout, so every
        // footer holder uses the same view object.
        if (viewType == TYPE_FOOTER) {
            return new PapersViewHolder(viewFooter);
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_papers, parent, false);
        return new PapersViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only after a footer was added.
        if (isFooterView(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(PapersViewHolder holder, int position) {
        // Footer rows carry no paper sets, so setData is skipped and the cell fields of a footer
        // holder are never touched.
        if (isFooterView(position)) {
            return;
        }
        holder.setData(position);
    }

    /**
     * The row count depends on the mode. With no category it is the list size divided by three,
     * rounded up. With a category the extra "more" cell always needs room, so the count is size/3
     * + 1 whatever the remainder. An added footer adds one more row in both modes.
     */
    @Override
    public int getItemCount() {
        // Examples: with no category, 6 sets give 2 rows, 7 give 3, and an empty list gives 0.
        // With a category, 5 sets give 2 rows (the more cell fills the third slot of row 1), and 6
        // give 3 (row 2 holds only the more cell).
        if (TextUtils.isEmpty(currentCategory) && paperSetList.size() % 3 == 0) {
            if (haveFooterView()) {
                return paperSetList.size() / 3 + 1;
            }
            return paperSetList.size() / 3;
        } else {
            if (haveFooterView()) {
                return paperSetList.size() / 3 + 2;
            }
            return paperSetList.size() / 3 + 1;
        }
    }

    /**
     * addFooterView, getItemCount and isFooterView all branch on this check.
     */
    public boolean haveFooterView() {
        return viewFooter != null;
    }

    private boolean isFooterView(int position) {
        // Depends on getItemCount, so any change to the row formula also moves the footer
        // position.
        return haveFooterView() && position == getItemCount() - 1;
    }

    public void addFooterView(View viewFooter) {
        // Only one footer is supported; a second call throws IllegalStateException rather than
        // replacing the first.
        if (haveFooterView()) throw new IllegalStateException("footerView has already exists!");
        // Full width and content height, so the footer spans the list whatever layout params it
        // arrived with.
        viewFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.viewFooter = viewFooter;
        // The field is assigned before this call so that getItemCount already includes the footer,
        // making getItemCount() - 1 the footer's new position. For example, 7 sets with no
        // category fill rows 0 to 2, and the footer is inserted at 3.
        notifyItemInserted(getItemCount() - 1);
    }


    /**
     * A non-static inner class, so its listeners can read the adapter's activity, paperSetList,
     * currentCategory and isHomePage. Each holder has three cells. Each cell has a frame (fl*), a
     * cover image (ivBook*), a count text (tv*Num) and a placeholder layout (llPlace*) holding a
     * "more" text (tvMore*).
     */
    class PapersViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBookOne, ivBookTwo, ivBookThree;
        ConstraintLayout flOne, flTwo, flThree;
        LinearLayout llPlaceOne, llPlaceTwo, llPlaceThree;
        TextView tvTwoNum, tvOneNum, tvThreeNum;
        TextView tvMoreOne, tvMoreTwo, tvMoreThree;
        /**
         * Looks up all fifteen cell views once per holder, so that setData can reuse them on every
         * rebind.
         */
        public PapersViewHolder(View view) {
            super(view);
            flOne = view.findViewById(R.id.fl_one);
            ivBookOne = view.findViewById(R.id.iv_book_one);
            tvOneNum = view.findViewById(R.id.tv_one_num);
            llPlaceOne = view.findViewById(R.id.ll_place_one);
            tvMoreOne = view.findViewById(R.id.tv_more_one);

            flTwo = view.findViewById(R.id.fl_two);
            ivBookTwo = view.findViewById(R.id.iv_book_two);
            tvTwoNum = view.findViewById(R.id.tv_two_num);
            llPlaceTwo = view.findViewById(R.id.ll_place_two);
            tvMoreTwo = view.findViewById(R.id.tv_more_two);

            flThree = view.findViewById(R.id.fl_three);
            ivBookThree = view.findViewById(R.id.iv_book_three);
            tvThreeNum = view.findViewById(R.id.tv_three_num);
            llPlaceThree = view.findViewById(R.id.ll_place_three);
            tvMoreThree = view.findViewById(R.id.tv_more_three);
        }

        /**
         * Binds one row. It picks a layout case from how many list entries remain, then sets the
         * visibility, cover, count and click listener of each cell. Holders are recycled, so every
         * view that a previous bind may have changed is reset or set again here.
         */
        public void setData(int position) {
            // Row position p covers list indices 3p, 3p+1 and 3p+2; for example, row 2 covers 6, 7
            // and 8. In category mode, the index equal to the list size is the "more" cell rather
            // than an entry.
            int one = position * 3;
            int two = one + 1;
            int three = one + 2;


            // The three "more" listeners are set on every bind even while their placeholders are
            // hidden. They only get clicks when setData makes a placeholder visible in category
            // mode.
            tvMoreOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is chosen from currentCategory at click time, not bind time:
                    // "1001" gives "小学", "1003" gives "高中", and any other value, including null,
                    // gives "初中".
                    if (AppStateManager.getInstance().isLoginStatus()){
                        String category = "";
                        if ("1001".equals(currentCategory)) {
                            category = "小学";
                        } else if ("1003".equals(currentCategory)) {
                            category = "高中";
                        } else {
                            category = "初中";
                        }
                        // The chosen label is stored in AppStateManager and is also posted on the
                        // default EventBus as a PaperSetGradeMessage, so subscribers get it along
                        // with the stored value.
                        AppStateManager.getInstance().setLocalPapersetCategory(category);
                        EventBus.getDefault().post(new PaperSetGradeMessage(category));
                    }else {
                        // Logged-out users are sent to login instead, and nothing is stored or
                        // posted.
                        JumpActivityUtils.login(activity,"");
                    }
                }
            });
            // Behaves the same as the first cell's "more" listener; the three differ only in the
            // view they are attached to.
            tvMoreTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppStateManager.getInstance().isLoginStatus()){
                        String category = "";
                        if ("1001".equals(currentCategory)) {
                            category = "小学";
                        } else if ("1003".equals(currentCategory)) {
                            category = "高中";
                        } else {
                            category = "初中";
                        }
                        AppStateManager.getInstance().setLocalPapersetCategory(category);
                        EventBus.getDefault().post(new PaperSetGradeMessage(category));
                    }else {
                        JumpActivityUtils.login(activity,"");
                    }
                }
            });
            // Third "more" listener, again identical apart from its view.
            tvMoreThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppStateManager.getInstance().isLoginStatus()){
                        String category = "";
                        if ("1001".equals(currentCategory)) {
                            category = "小学";
                        } else if ("1003".equals(currentCategory)) {
                            category = "高中";
                        } else {
                            category = "初中";
                        }
                        AppStateManager.getInstance().setLocalPapersetCategory(category);
                        EventBus.getDefault().post(new PaperSetGradeMessage(category));
                    }else {
                        JumpActivityUtils.login(activity,"");
                    }
                }
            });

            // Each bind starts with placeholders, counts and covers hidden. This stops a recycled
            // holder that last showed a "more" cell or a full row from leaking those views into
            // this row; each case below turns on only what it needs.
            llPlaceOne.setVisibility(View.GONE);
            llPlaceTwo.setVisibility(View.GONE);
            llPlaceThree.setVisibility(View.GONE);
            tvOneNum.setVisibility(View.GONE);
            tvTwoNum.setVisibility(View.GONE);
            tvThreeNum.setVisibility(View.GONE);
            ivBookOne.setVisibility(View.GONE);
            ivBookTwo.setVisibility(View.GONE);
            ivBookThree.setVisibility(View.GONE);

            // Plain-grid mode: the list holds only real entries, so the last row is detected by
            // comparing indices with size - 1.
            if (TextUtils.isEmpty(currentCategory)) {
                // Last row with one entry, for example size 7 and row 2 (one = 6). The other two
                // frames become INVISIBLE rather than GONE, so they keep their layout space in the
                // row.
                if (one == paperSetList.size() - 1) {
                    flOne.setVisibility(View.VISIBLE);
                    flTwo.setVisibility(View.INVISIBLE);
                    flThree.setVisibility(View.INVISIBLE);

                    tvOneNum.setVisibility(View.VISIBLE);
                    ivBookOne.setVisibility(View.VISIBLE);
                    // Glide shows book_placeholder while the cover loads, then scales the image
                    // with fitCenter.
                    Glide.with(activity)
                            .load(paperSetList.get(one).getCoverIcon())
                            .placeholder(R.drawable.book_placeholder).fitCenter()
                            .into(ivBookOne);
                    // The count text is the entry's paper count followed by "份".
                    tvOneNum.setText(paperSetList.get(one).getPaperCount() + "份");

                    // The listener captures the index, not the entry, and calls
                    // paperSetList.get(one) when clicked, so it opens whatever entry sits at that
                    // index at click time.
                    ivBookOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()){
                                // isHomePage only changes the label sent with the event; the
                                // detail screen opens the same way in both cases.
                                if (isHomePage){
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","首页");
                                }else {
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","试卷集二级页面");
                                }
                                // Intent.putExtra accepts the PaperSet under the key "paperSet",
                                // so PaperSet is Parcelable or Serializable.
                                Intent intent = new Intent(activity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSetList.get(one));
                                activity.startActivity(intent);
                            }else {
                                JumpActivityUtils.login(activity,"");
                            }
                        }
                    });

                } else if (two == paperSetList.size() - 1) {
                    // Last row with two entries, for example size 8 and row 2 (one = 6, two = 7);
                    // only the third frame is hidden.
                    flOne.setVisibility(View.VISIBLE);
                    flTwo.setVisibility(View.VISIBLE);
                    flThree.setVisibility(View.INVISIBLE);

                    tvOneNum.setVisibility(View.VISIBLE);
                    ivBookOne.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(paperSetList.get(one).getCoverIcon())
                            .placeholder(R.drawable.book_placeholder).fitCenter()
                            .into(ivBookOne);
                    tvOneNum.setText(paperSetList.get(one).getPaperCount() + "份");

                    ivBookOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()){
                                if (isHomePage){
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","首页");
                                }else {
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","试卷集二级页面");
                                }
                                Intent intent = new Intent(activity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSetList.get(one));
                                activity.startActivity(intent);
                            }else {
                                JumpActivityUtils.login(activity,"");
                            }
                        }
                    });

                    // The second cell repeats the first cell's binding with index two; its
                    // listener opens the entry at that index.
                    tvTwoNum.setVisibility(View.VISIBLE);
                    ivBookTwo.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(paperSetList.get(two).getCoverIcon())
                            .placeholder(R.drawable.book_placeholder).fitCenter()
                            .into(ivBookTwo);
                    tvTwoNum.setText(paperSetList.get(two).getPaperCount() + "份");
                    ivBookTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()){
                                if (isHomePage){
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","首页");
                                }else {
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","试卷集二级页面");
                                }
                                Intent intent = new Intent(activity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSetList.get(two));
                                activity.startActivity(intent);
                            }else {
                                JumpActivityUtils.login(activity,"");
                            }
                        }
                    });

                } else {
                    // Full row, reached for every row before the last and for a last row when the
                    // size is a multiple of three. For example, size 6 and row 1 covers indices 3,
                    // 4 and 5.
                    flOne.setVisibility(View.VISIBLE);
                    flTwo.setVisibility(View.VISIBLE);
                    flThree.setVisibility(View.VISIBLE);

                    tvOneNum.setVisibility(View.VISIBLE);
                    ivBookOne.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(paperSetList.get(one).getCoverIcon())
                            .placeholder(R.drawable.book_placeholder).fitCenter()
                            .into(ivBookOne);
                    tvOneNum.setText(paperSetList.get(one).getPaperCount() + "份");
                    ivBookOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()){
                                if (isHomePage){
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","首页");
                                }else {
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","试卷集二级页面");
                                }
                                Intent intent = new Intent(activity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSetList.get(one));
                                activity.startActivity(intent);
                            }else {
                                JumpActivityUtils.login(activity,"");
                            }
                        }
                    });

                    tvTwoNum.setVisibility(View.VISIBLE);
                    ivBookTwo.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(paperSetList.get(two).getCoverIcon())
                            .placeholder(R.drawable.book_placeholder).fitCenter()
                            .into(ivBookTwo);
                    tvTwoNum.setText(paperSetList.get(two).getPaperCount() + "份");
                    ivBookTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()){
                                if (isHomePage){
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","首页");
                                }else {
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","试卷集二级页面");
                                }
                                Intent intent = new Intent(activity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSetList.get(two));
                                activity.startActivity(intent);
                            }else {
                                JumpActivityUtils.login(activity,"");
                            }
                        }
                    });
                    // In plain-grid mode the third cell is bound only here, since the two cases
                    // above leave it INVISIBLE.
                    tvThreeNum.setVisibility(View.VISIBLE);
                    ivBookThree.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(paperSetList.get(three).getCoverIcon())
                            .placeholder(R.drawable.book_placeholder).fitCenter()
                            .into(ivBookThree);
                    tvThreeNum.setText(paperSetList.get(three).getPaperCount() + "份");
                    ivBookThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()){

                                if (isHomePage){
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","首页");
                                }else {
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","试卷集二级页面");
                                }
                                Intent intent = new Intent(activity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSetList.get(three));
                                activity.startActivity(intent);
                            }else {
                                JumpActivityUtils.login(activity,"");
                            }

                        }
                    });
                }
            } else {
                // Category mode: the index equal to paperSetList.size() is the "more" cell, so
                // these cases compare indices with size rather than size - 1.
                llPlaceOne.setVisibility(View.GONE);
                llPlaceTwo.setVisibility(View.GONE);
                llPlaceThree.setVisibility(View.GONE);
                // The row holds only the "more" cell; this happens when the size is a multiple of
                // three, for example size 6 and row 2 (one = 6). The first frame shows the
                // placeholder instead of a cover.
                if (one == paperSetList.size()) {
                    flOne.setVisibility(View.VISIBLE);
                    flTwo.setVisibility(View.INVISIBLE);
                    flThree.setVisibility(View.INVISIBLE);
                    llPlaceOne.setVisibility(View.VISIBLE);
                    tvOneNum.setVisibility(View.GONE);
                    ivBookOne.setVisibility(View.GONE);
                    // The isEmpty check above means currentCategory is non-null here, which a
                    // String switch needs. Case order does not matter: default runs only when
                    // neither "1001" nor "1003" matches, which agrees with the label chosen by the
                    // "more" click listeners.
                    switch (currentCategory) {
                        case "1001":
                            tvMoreOne.setText("查看小学学段\n所有试卷合集");
                            break;
                        default:
                            tvMoreOne.setText("查看初中学段\n所有试卷合集");
                            break;
                        case "1003":
                            tvMoreOne.setText("查看高中学段\n所有试卷合集");
                            break;
                    }

                } else if (two == paperSetList.size()) {
                    // One entry then the "more" cell, when the size leaves remainder 1; for
                    // example size 7 and row 2 (one = 6, two = 7).
                    flOne.setVisibility(View.VISIBLE);
                    flTwo.setVisibility(View.VISIBLE);
                    flThree.setVisibility(View.INVISIBLE);

                    tvOneNum.setVisibility(View.VISIBLE);
                    ivBookOne.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(paperSetList.get(one).getCoverIcon())
                            .placeholder(R.drawable.book_placeholder)
                            .into(ivBookOne);
                    tvOneNum.setText(paperSetList.get(one).getPaperCount() + "份");
                    ivBookOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()){
                                if (isHomePage){
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","首页");
                                }else {
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","试卷集二级页面");
                                }
                                Intent intent = new Intent(activity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSetList.get(one));
                                activity.startActivity(intent);
                            }else {
                                JumpActivityUtils.login(activity,"");
                            }
                        }
                    });

                    // The second frame becomes the "more" cell, with its cover and count hidden.
                    llPlaceTwo.setVisibility(View.VISIBLE);
                    tvTwoNum.setVisibility(View.GONE);
                    ivBookTwo.setVisibility(View.GONE);
                    switch (currentCategory) {
                        case "1001":
                            tvMoreTwo.setText("查看小学学段\n所有试卷合集");
                            break;
                        default:
                            tvMoreTwo.setText("查看初中学段\n所有试卷合集");
                            break;
                        case "1003":
                            tvMoreTwo.setText("查看高中学段\n所有试卷合集");
                            break;
                    }

                } else if (three == paperSetList.size()) {
                    // Two entries then the "more" cell, when the size leaves remainder 2; for
                    // example size 5 and row 1 (one = 3, two = 4, three = 5).
                    flOne.setVisibility(View.VISIBLE);
                    flTwo.setVisibility(View.VISIBLE);
                    flThree.setVisibility(View.VISIBLE);

                    tvOneNum.setVisibility(View.VISIBLE);
                    ivBookOne.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(paperSetList.get(one).getCoverIcon())
                            .placeholder(R.drawable.book_placeholder).fitCenter()
                            .into(ivBookOne);
                    tvOneNum.setText(paperSetList.get(one).getPaperCount() + "份");
                    ivBookOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()){
                                if (isHomePage){
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","首页");
                                }else {
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","试卷集二级页面");
                                }
                                Intent intent = new Intent(activity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSetList.get(one));
                                activity.startActivity(intent);
                            }else {
                                JumpActivityUtils.login(activity,"");
                            }
                        }
                    });

                    tvTwoNum.setVisibility(View.VISIBLE);
                    ivBookTwo.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(paperSetList.get(two).getCoverIcon())
                            .placeholder(R.drawable.book_placeholder).fitCenter()
                            .into(ivBookTwo);
                    tvTwoNum.setText(paperSetList.get(two).getPaperCount() + "份");
                    ivBookTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()){
                                if (isHomePage){
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","首页");
                                }else {
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","试卷集二级页面");
                                }
                                Intent intent = new Intent(activity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSetList.get(two));
                                activity.startActivity(intent);
                            }else {
                                JumpActivityUtils.login(activity,"");
                            }
                        }
                    });
                    // The third frame becomes the "more" cell.
                    llPlaceThree.setVisibility(View.VISIBLE);
                    tvThreeNum.setVisibility(View.GONE);
                    ivBookThree.setVisibility(View.GONE);
                    switch (currentCategory) {
                        case "1001":
                            tvMoreThree.setText("查看小学学段\n所有试卷合集");
                            break;
                        default:
                            tvMoreThree.setText("查看初中学段\n所有试卷合集");
                            break;
                        case "1003":
                            tvMoreThree.setText("查看高中学段\n所有试卷合集");
                            break;
                    }

                } else {
                    // Full row of three entries. In category mode this covers every row before the
                    // last, since the last row always holds the "more" cell.
                    flOne.setVisibility(View.VISIBLE);
                    flTwo.setVisibility(View.VISIBLE);
                    flThree.setVisibility(View.VISIBLE);

                    tvOneNum.setVisibility(View.VISIBLE);
                    ivBookOne.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(paperSetList.get(one).getCoverIcon())
                            .placeholder(R.drawable.book_placeholder).fitCenter()
                            .into(ivBookOne);
                    tvOneNum.setText(paperSetList.get(one).getPaperCount() + "份");
                    ivBookOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()){
                                if (isHomePage){
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","首页");
                                }else {
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","试卷集二级页面");
                                }
                                Intent intent = new Intent(activity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSetList.get(one));
                                activity.startActivity(intent);
                            }else {
                                JumpActivityUtils.login(activity,"");
                            }
                        }
                    });
                    tvTwoNum.setVisibility(View.VISIBLE);
                    ivBookTwo.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(paperSetList.get(two).getCoverIcon())
                            .placeholder(R.drawable.book_placeholder).fitCenter()
                            .into(ivBookTwo);
                    tvTwoNum.setText(paperSetList.get(two).getPaperCount() + "份");
                    ivBookTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()){
                                if (isHomePage){
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","首页");
                                }else {
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","试卷集二级页面");
                                }
                                Intent intent = new Intent(activity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSetList.get(two));
                                activity.startActivity(intent);
                            }else {
                                JumpActivityUtils.login(activity,"");
                            }
                        }
                    });
                    tvThreeNum.setVisibility(View.VISIBLE);
                    ivBookThree.setVisibility(View.VISIBLE);
                    Glide.with(activity)
                            .load(paperSetList.get(three).getCoverIcon())
                            .placeholder(R.drawable.book_placeholder).fitCenter()
                            .into(ivBookThree);
                    tvThreeNum.setText(paperSetList.get(three).getPaperCount() + "份");
                    ivBookThree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppStateManager.getInstance().isLoginStatus()){
                                if (isHomePage){
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","首页");
                                }else {
                                    EventUtils.onEvent(activity,"paper_compilations_clicks","试卷集二级页面");
                                }
                                Intent intent = new Intent(activity, PapersDetailActivity.class);
                                intent.putExtra("paperSet", paperSetList.get(three));
                                activity.startActivity(intent);
                            }else {
                                JumpActivityUtils.login(activity,"");
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, and every count and bind reads
     * it, so changes to that list reach the screen only after a notify call. currentCategory
     * starts null, so a new adapter is in plain-grid mode until setCurrentCategory is called.
     */
    public PapersAdapter(Activity activity, List<PaperSet> paperSetList,boolean isHomePage) {
        this.activity = activity;
        this.paperSetList = paperSetList;
        this.isHomePage = isHomePage;
    }

    /**
     * Used to inflate rows, to run Glide loads, and to start PapersDetailActivity and the login
     * screen.
     */
    private Activity activity;
    /**
     * A flat list of entries; row p reads indices 3p to 3p+2 from it.
     */
    private List<PaperSet> paperSetList;

    /**
     * Changing the category changes the row count, which row holds the "more" cell, and the
     * placeholder labels, so every row must be rebound. For example, 6 sets go from 2 rows to 3
     * when a category is set.
     */
    public void setCurrentCategory(String category) {
        this.currentCategory = category;
        notifyDataSetChanged();
    }
}
