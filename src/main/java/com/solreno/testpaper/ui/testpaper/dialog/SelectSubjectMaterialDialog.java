/*
 * A bottom dialog for picking a subject, a textbook version and a book. onCreate builds the
 * subject grid, wires the listeners and starts two requests: one for the user's preferred version
 * per subject and one for the versions of the current subject. The success callback of the
 * versions request rebuilds the version and book chips and restores the selection from the
 * constructor arguments, or picks a default. The shared index fields currentMaterialIndex and
 * currentBookIndex tie the chips to materialList and gradeList. The confirm button posts the
 * chosen pair on EventBus and saves it through AppStateManager.
 */
package com.solreno.testpaper.ui.testpaper.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.AbScreenUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.DateUtil;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.tagLayout.TagsLayout;
import com.solreno.testpaper.ui.testpaper.adapter.ScreenTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionBook;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionSelection;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;
import com.solreno.testpaper.ui.testpaper.message.MaterialSyncMessage;
import com.solreno.testpaper.ui.testpaper.model.SelectSubjectMaterialModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Selection lives in index fields that point into materialList and gradeList, so any method that
 * rebuilds those lists must reselect afterwards.
 */
public class SelectSubjectMaterialDialog extends AlertDialog {

    ImageView ivClose;
    RecyclerView rvSubject;
    TagsLayout tlMaterial;
    TagsLayout tlBook;
    TextView tvClear;
    TextView tvSure;

    /**
     * Subject name as shown in the grid; it is compared by string equality against subject names
     * and preferred selections.
     */
    String currentSubject;
    /**
     * Version id to restore when the dialog opens; selectMaterialButton and setMaterialSelect
     * overwrite it with the id of the highlighted chip.
     */
    int currentMaterial;
    /**
     * Position in materialList of the highlighted version chip; -1 until something is selected.
     */
    int currentMaterialIndex = -1;
    /**
     * Book id to restore on open; selectBookButton overwrites it with the id of the highlighted
     * book chip.
     */
    int bookId;
    /**
     * Position in gradeList of the highlighted book chip; -1 until a book is chosen.
     */
    int currentBookIndex = -1;

    List<ScreenTypeBean> subjectList;
    ScreenTypeAdapter subjectAdapter;
    List<PaperVersion> materialList;
    /**
     * Books of the selected version, always rebuilt with an id-0 entry first, so chip position 0
     * is that entry and real books start at 1.
     */
    List<PaperVersionBook> gradeList;
    SelectSubjectMaterialModel model;
    /**
     * Filled asynchronously by getChoiceMaterialList; stays null until that request succeeds.
     */
    List<PaperVersionSelection> paperVersionSelectionList;

    /**
     * The list passed as materialList is kept by reference, and getMaterial clears and refills it,
     * so the caller's list changes too.
     */
    public SelectSubjectMaterialDialog(Context context, String currentSubject,
                                       int currentMaterial, int bookId, List<PaperVersion> materialList) {
        super(context);
        this.currentSubject = currentSubject;
        this.materialList = materialList;
        this.currentMaterial = currentMaterial;
        this.bookId = bookId;
        this.model = new SelectSubjectMaterialModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own shape show at the dialog edges.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.layout_dialog_select_subject_material);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        // On tablets the dialog is 450dp wide, anchored bottom-start, and its root is offset 54dp
        // from the left and 46dp from the bottom. The cast requires the root's parent to be a
        // FrameLayout.
        if (AppUtils.isPad(getContext())) {
            attributes.width = AppUtils.dip2px(getContext(), 450);
            attributes.gravity = Gravity.BOTTOM | Gravity.START;
            ConstraintLayout cl_root = findViewById(R.id.cl_root);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cl_root.getLayoutParams();
            layoutParams.setMargins(AppUtils.dip2px(getContext(), 54), 0, 0, AppUtils.dip2px(getContext(), 46));
        }

        // Views must be found and the adapter created before initEvent attaches listeners to them.
        initView();
        initEvent();
        // Both requests run concurrently. The init path never reads the preferred selections, so
        // their order does not matter there.
        getChoiceMaterialList();
        // isInitSelect true tells the callback to restore the constructor's version and book
        // instead of taking defaults.
        getMaterial(String.valueOf(SubjectIdUtils.getSubjectId(this.currentSubject)), true);
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        rvSubject = findViewById(R.id.rv_subject);
        tlMaterial = findViewById(R.id.tl_material);
        tlBook = findViewById(R.id.tl_book);
        tvClear = findViewById(R.id.tv_clear);
        tvSure = findViewById(R.id.tv_sure);

        subjectList = new ArrayList<>();
        // Grades 7 to 9 get ten subjects, grades 10 to 12 the first nine of those, and any other
        // grade value gets four.
        int localGrade = AppStateManager.getInstance().getLocalGrade();
        if (localGrade > 6 && localGrade < 10) {
            subjectList.add(new ScreenTypeBean("数学"));
            subjectList.add(new ScreenTypeBean("语文"));
            subjectList.add(new ScreenTypeBean("英语"));
            subjectList.add(new ScreenTypeBean("物理"));
            subjectList.add(new ScreenTypeBean("化学"));
            subjectList.add(new ScreenTypeBean("生物"));
            subjectList.add(new ScreenTypeBean("政治"));
            subjectList.add(new ScreenTypeBean("历史"));
            subjectList.add(new ScreenTypeBean("地理"));
            subjectList.add(new ScreenTypeBean("科学"));
        } else if (localGrade > 9 && localGrade < 13) {
            subjectList.add(new ScreenTypeBean("数学"));
            subjectList.add(new ScreenTypeBean("语文"));
            subjectList.add(new ScreenTypeBean("英语"));
            subjectList.add(new ScreenTypeBean("物理"));
            subjectList.add(new ScreenTypeBean("化学"));
            subjectList.add(new ScreenTypeBean("生物"));
            subjectList.add(new ScreenTypeBean("政治"));
            subjectList.add(new ScreenTypeBean("历史"));
            subjectList.add(new ScreenTypeBean("地理"));
        } else {
            subjectList.add(new ScreenTypeBean("数学"));
            subjectList.add(new ScreenTypeBean("语文"));
            subjectList.add(new ScreenTypeBean("英语"));
            subjectList.add(new ScreenTypeBean("科学"));
        }
        // The grid shows five subjects per row on tablets and four otherwise.
        subjectAdapter = new ScreenTypeAdapter(getContext(), subjectList, true);
        GridLayoutManager gridLayoutManager;
        if (AppUtils.isPad(getContext())) {
            gridLayoutManager = new GridLayoutManager(getContext(), 5);
        } else {
            gridLayoutManager = new GridLayoutManager(getContext(), 4);
        }
        rvSubject.setLayoutManager(gridLayoutManager);
        rvSubject.setAdapter(subjectAdapter);
        // The book list starts with only the id-0 entry, so the book area is not empty before the
        // network result arrives.
        gradeList = new ArrayList<>();
        gradeList.add(new PaperVersionBook(0, "不限"));

        // Highlights the constructor's subject if it appears in the list built for this grade;
        // otherwise no subject is highlighted.
        setSubjectSelect();
    }

    private void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Choosing a subject updates currentSubject before the request, because the callback and
        // getSelectMaterial compare against it.
        subjectAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                subjectAdapter.setSelect(position);
                currentSubject = subjectList.get(position).getContent();
                getMaterial(String.valueOf(SubjectIdUtils.getSubjectId(subjectList.get(position).getContent())), false);
            }
        });

        // Resets to the user's preferred version for the current subject if one is known.
        // Otherwise it selects the first version, then reapplies the term-based book choice.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperVersionSelection selectMaterial = getSelectMaterial();
                if (selectMaterial != null) {
                    autoSelectMaterial(selectMaterial);
                } else {
                    // Index 0 is ignored by selectMaterialButton when there are no version chips,
                    // so an empty list leaves nothing selected.
                    currentMaterialIndex = 0;
                    selectMaterialButton();
                }
                autoSelectBook();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops with a toast when no book is chosen or the book list is empty, for example
                // after a failed request cleared it.
                if (currentBookIndex < 0 || gradeList.size() < 1) {
                    ToastUtils.show(getContext(), "未选择书本");
                    return;
                }
                // The upper bound matters because a failed reload clears materialList without
                // resetting currentMaterialIndex.
                if (currentMaterialIndex < 0 || materialList.size() < 1 || currentMaterialIndex >= materialList.size()) {
                    ToastUtils.show(getContext(), "未选择教材版本");
                    return;
                }
                // Receivers get the whole refreshed version list along with the chosen version and
                // book.
                EventBus.getDefault().post(new MaterialSyncMessage(currentSubject,
                        materialList.get(currentMaterialIndex).getVersionId(),
                        materialList.get(currentMaterialIndex).getVersionName(),
                        gradeList.get(currentBookIndex).getBookId(),
                        gradeList.get(currentBookIndex).getBookName(),
                        materialList)
                );

                // 缓存该课本
                String grade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
                // Ids are stored as strings, together with the current local grade.
                AppStateManager.getInstance().saveSyncMaterial(currentSubject,
                        String.valueOf(materialList.get(currentMaterialIndex).getVersionId()),
                        materialList.get(currentMaterialIndex).getVersionName(),
                        String.valueOf(gradeList.get(currentBookIndex).getBookId()),
                        gradeList.get(currentBookIndex).getBookName(),
                        grade);

                dismiss();
            }
        });
    }

    /**
     * Every subject whose name matches is passed to setSelect. Because names are distinct in the
     * lists built above, at most one matches.
     */
    private void setSubjectSelect() {
        for (ScreenTypeBean subject : subjectList) {
            if (subject.getContent().equals(currentSubject)) {
                subjectAdapter.setSelect(subjectList.indexOf(subject));
            }
        }
    }

    /**
     * Looks up the first version whose id equals currentMaterial; if none matches,
     * currentMaterialIndex keeps its value, -1 on first load. It rebuilds the book chips but,
     * unlike selectMaterialButton, picks no book, leaving that to the caller.
     */
    private void setMaterialSelect() {
        for (PaperVersion paperVersion : materialList) {
            if (paperVersion.getVersionId() == currentMaterial) {
                currentMaterialIndex = materialList.indexOf(paperVersion);
                break;
            }
        }
        // Looping over chip count means nothing is selected when the chips have not been built
        // from materialList yet.
        for (int i = 0; i < tlMaterial.getChildCount(); i++) {
            if (currentMaterialIndex == i) {
                currentMaterial = materialList.get(currentMaterialIndex).getVersionId();
                tlMaterial.getChildAt(i).setSelected(true);
                gradeList.clear();
                gradeList.add(new PaperVersionBook(0, "不限"));
                gradeList.addAll(materialList.get(currentMaterialIndex).getBooks());
                showBook();
            } else {
                tlMaterial.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * Highlights the book whose id equals bookId. A bookId of 0 matches the leading id-0 entry,
     * and with no match currentBookIndex is left unchanged.
     */
    private void setBookSelect() {
        for (PaperVersionBook paperVersionBook : gradeList) {
            if (paperVersionBook.getBookId() == bookId) {
                currentBookIndex = gradeList.indexOf(paperVersionBook);
                selectBookButton();
            }
        }
    }


    /**
     * Fetches versions for the given subject id and the user's local grade. Guests send a fixed
     * phone value in place of a phone number.
     */
    private void getMaterial(String subjectId, boolean isInitSelect) {
        HashMap<String, String> param = new HashMap<>();
        String grade = String.valueOf(AppStateManager.getInstance().getLocalGrade());
        String phone = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
        }
        long timeStamp = System.currentTimeMillis();
        param.put("phoneNumber", phone);
        param.put("grade", grade);
        param.put("subjectId", subjectId);
        param.put("bookType", "1");
        param.put("timeStamp", String.valueOf(timeStamp));
        // The signature is an MD5 over phone, grade, subject id and timestamp concatenated in that
        // order with a fixed suffix, so it must change whenever any of those parameters changes.
        param.put("signature", MD5Utils.getMd5(phone + grade + subjectId + timeStamp + "YOUR_SIGNATURE_SALT"));
        model.getMaterials(new ApiCallBack<BaseEntity<List<PaperVersion>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersion>> entity) {
                // Refills in place so the index fields and the caller's list stay tied to the same
                // list object.
                materialList.clear();
                materialList.addAll(entity.getData());
                showMaterial();
                // On the init path, the saved version is tried first. If it is absent, index 0 is
                // used, so a version no longer offered falls back to the first one.
                if (isInitSelect) {
                    setMaterialSelect();
                    if (currentMaterialIndex == -1) {
                        currentMaterialIndex = 0;
                        selectMaterialButton();
                    }
                } else {
                    currentMaterialIndex = 0;
                    selectMaterialButton();
                }

                // The book list is rebuilt here as well, because selectMaterialButton does nothing
                // when the version list is empty and the book chips must still be reset.
                gradeList.clear();
                gradeList.add(new PaperVersionBook(0, "不限"));
                if (currentMaterialIndex >= 0 && currentMaterialIndex < materialList.size()) {
                    gradeList.addAll(materialList.get(currentMaterialIndex).getBooks());
                }
                showBook();
                // The init path restores the saved bookId and falls back to the term-based pick
                // only if that id is missing from this version's books.
                if (isInitSelect) {
                    setBookSelect();
                    if (currentBookIndex == -1) {
                        autoSelectBook();
                    }
                } else {
                    autoSelectBook();
                }
                // 根据首选课本选中教材版本
                if (!isInitSelect) {
                    // A preferred selection for the new subject overrides the first-version
                    // default, and the book is picked again for the new version.
                    PaperVersionSelection selectMaterial = getSelectMaterial();
                    if (selectMaterial != null) {
                        autoSelectMaterial(selectMaterial);
                        autoSelectBook();
                    }
                }
            }

            @Override
            public void onFail() {
                // On failure, both chip areas are emptied but the index fields keep their old
                // values; the confirm checks cover that state.
                ToastUtils.show(getContext(), "获取教材版本失败");
                materialList.clear();
                showMaterial();
                gradeList.clear();
                showBook();
            }

            @Override
            public void onMessage(int code, String message) {
                ToastUtils.show(getContext(), "获取教材版本失败");
                materialList.clear();
                showMaterial();
                gradeList.clear();
                showBook();
            }
        }, param);
    }

    /**
     * Grades 1 to 6 map to category 1001, grades 10 to 12 to 1003, and every other value,
     * including 7 to 9, to 1002.
     */
    private void getChoiceMaterialList() {
        int localGrade = AppStateManager.getInstance().getLocalGrade();
        String category;
        switch (localGrade) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                category = "1001";
                break;
            case 10:
            case 11:
            case 12:
                category = "1003";
                break;
            default:
                category = "1002";
                break;
        }
        HashMap<String, String> param = new HashMap<>();
        String userId = "kbbk951STB";
        String phone = "kbbk951STB";
        if (AppStateManager.getInstance().isLoginStatus()) {
            phone = AppStateManager.getInstance().getLocalUser().getPhoneNumber();
            userId = AppStateManager.getInstance().getLocalUser().getUserId();
        }
        long timeStamp = System.currentTimeMillis();
        param.put("phoneNumber", phone);
        param.put("userId", userId);
        param.put("category", category);
        param.put("timeStamp", String.valueOf(timeStamp));
        // Signed the same way as getMaterial, but over phone, user id, category and timestamp.
        param.put("signature", MD5Utils.getMd5(phone + userId + category + timeStamp + "YOUR_SIGNATURE_SALT"));
        model.getChoiceSubjectMaterial(new ApiCallBack<BaseEntity<List<PaperVersionSelection>>>() {
            @Override
            public void onSucc(BaseEntity<List<PaperVersionSelection>> entity) {
                // Failures are silent, so the list stays null and getSelectMaterial then returns
                // null.
                paperVersionSelectionList = entity.getData();
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        }, param);
    }

    /**
     * Returns the first preferred selection for currentSubject, or null if none is loaded or none
     * matches.
     */
    private PaperVersionSelection getSelectMaterial() {
        if (paperVersionSelectionList != null && paperVersionSelectionList.size() > 0) {
            for (PaperVersionSelection select : paperVersionSelectionList) {
                // Entries whose version name is the marker string 未选择 are skipped, so they never
                // count as a preference.
                if (select.getSubjectName().equals(currentSubject) && !select.getVersionName().equals("未选择")) {
                    return select;
                }
            }
        }
        return null;
    }

    /**
     * If the preferred version id is not among the fetched versions, the current selection stays
     * as it was.
     */
    private void autoSelectMaterial(PaperVersionSelection select) {
        for (PaperVersion version : materialList) {
            // equals compares the version ids as objects, so the two getters must return
            // comparable boxed values.
            if (version.getVersionId().equals(select.getVersionId())) {
                currentMaterialIndex = materialList.indexOf(version);
                selectMaterialButton();
            }
        }
    }

    /**
     * Builds a label from the grade text plus a term suffix. Months 2 to 7 from DateUtil append 下
     * and any other month appends 上; for example, month 3 gives the grade text followed by 下.
     * Every book whose name contains that label is selected in turn, so the last match in
     * gradeList wins.
     */
    private void autoSelectBook() {
        int localGrade = AppStateManager.getInstance().getLocalGrade();
        StringBuilder sb = new StringBuilder(SubjectIdUtils.gradeNumber2Text(localGrade));
        int currentMonth = DateUtil.getCurrentMonth();
        if (currentMonth >= 2 && currentMonth <= 7) {
            sb.append("下");
        } else {
            sb.append("上");
        }

        boolean isBookMatched = false;
        for (PaperVersionBook book : gradeList) {
            if (book.getBookName().contains(sb)) {
                currentBookIndex = gradeList.indexOf(book);
                selectBookButton();
                isBookMatched = true;
            }
        }
        // 如果没有选上书本年级，则默认选中第二项
        if (!isBookMatched) {
            // Index 1 is the first real book after the id-0 entry. An empty list sets 1, but
            // selectBookButton then finds no chip to mark.
            if (gradeList.size() == 1) {
                currentBookIndex = 0;
            } else {
                currentBookIndex = 1;
            }
            selectBookButton();
        }
    }

    /**
     * Replaces all version chips. Each chip's listener captures its version object, not a
     * position.
     */
    private void showMaterial() {
        tlMaterial.removeAllViews();
        for (PaperVersion version : materialList) {
            TextView textView = new TextView(getContext());
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setText(version.getVersionName());
            textView.setPadding(AbScreenUtils.dp2px(getContext(), 8),
                    AbScreenUtils.dp2px(getContext(), 8),
                    AbScreenUtils.dp2px(getContext(), 8),
                    AbScreenUtils.dp2px(getContext(), 8));
            textView.setLineSpacing(AbScreenUtils.dp2px(getContext(), 8), 1);
            textView.setTextSize(14);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // indexOf returns the position in the current list, so a chip still maps
                    // correctly as long as its object remains in materialList.
                    currentMaterialIndex = materialList.indexOf(version);
                    selectMaterialButton();
                    autoSelectBook();
                }
            });
            textView.setBackgroundResource(R.drawable.selector_paper_type_bg);
            textView.setTextColor(getContext().getResources().getColorStateList(R.color.selector_select_character_text_bg));
            tlMaterial.addView(textView, marginLayoutParams);
        }
    }

    /**
     * Highlights chip currentMaterialIndex, records its version id, rebuilds gradeList with the
     * id-0 entry plus that version's books, then picks a book by term. An index outside the chip
     * range leaves every chip unselected and the books untouched.
     */
    private void selectMaterialButton() {
        for (int i = 0; i < tlMaterial.getChildCount(); i++) {
            if (currentMaterialIndex == i) {
                currentMaterial = materialList.get(currentMaterialIndex).getVersionId();
                tlMaterial.getChildAt(i).setSelected(true);
                gradeList.clear();
                gradeList.add(new PaperVersionBook(0, "不限"));
                gradeList.addAll(materialList.get(currentMaterialIndex).getBooks());
                showBook();
                autoSelectBook();
            } else {
                tlMaterial.getChildAt(i).setSelected(false);
            }
        }
    }

    /**
     * New chips start unselected, so callers must run a book selection after every rebuild.
     */
    private void showBook() {
        tlBook.removeAllViews();
        for (PaperVersionBook book : gradeList) {
            TextView textView = new TextView(getContext());
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setText(book.getBookName());
            textView.setPadding(AbScreenUtils.dp2px(getContext(), 8),
                    AbScreenUtils.dp2px(getContext(), 8),
                    AbScreenUtils.dp2px(getContext(), 8),
                    AbScreenUtils.dp2px(getContext(), 8));
            textView.setLineSpacing(AbScreenUtils.dp2px(getContext(), 8), 1);
            textView.setTextSize(14);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Books with equal content may compare equal under indexOf, which would map
                    // this chip to the first such position.
                    currentBookIndex = gradeList.indexOf(book);
                    selectBookButton();
                }
            });
            textView.setBackgroundResource(R.drawable.selector_paper_type_bg);
            textView.setTextColor(getContext().getResources().getColorStateList(R.color.selector_select_character_text_bg));
            tlBook.addView(textView, marginLayoutParams);
        }
    }

    /**
     * Only one chip stays selected. bookId follows the highlighted book so it can be restored
     * later.
     */
    private void selectBookButton() {
        for (int i = 0; i < tlBook.getChildCount(); i++) {
            if (currentBookIndex == i) {
                bookId = gradeList.get(currentBookIndex).getBookId();
                tlBook.getChildAt(i).setSelected(true);
            } else {
                tlBook.getChildAt(i).setSelected(false);
            }
        }
    }
}
