/*
 * Lets the user pick a school section, then a subject, then a textbook version and optionally a
 * volume, and saves that choice through the presenter. initView resolves the starting section from
 * the intent extra or the user's grade and asks the presenter for the section's subject list. The
 * presenter calls back into showChoiceSubjectMaterial, showSubjectMaterial and
 * updateSubjectMaterialStatus. The screen toggles between a subject list and a version/volume
 * picker, driven by isShowMaterial through switchUI. The selected subject row is held in
 * currentBean and updated in place once a save succeeds.
 */
package com.solreno.testpaper.ui.mine.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.ActivitySelectMaterialBinding;
import com.solreno.testpaper.ui.mine.adapter.SelectBookAdapter;
import com.solreno.testpaper.ui.mine.adapter.SelectCharacterAdapter;
import com.solreno.testpaper.ui.mine.adapter.SelectSubjectAdapter;
import com.solreno.testpaper.ui.mine.contract.SelectMaterialContract;
import com.solreno.testpaper.ui.mine.presenter.SelectMaterialPresenter;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersion;
import com.solreno.testpaper.ui.testpaper.bean.PaperVersionSelection;
import com.solreno.testpaper.ui.video.message.UpdateSubjectMaterialStatusMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter callbacks only refresh the adapters and switch modes. Every request is started
 * from a click handler or from initView.
 */
public class SelectMaterialActivity extends BaseActivity<ActivitySelectMaterialBinding, SelectMaterialPresenter> implements SelectMaterialContract.View{

    /**
     * Version picker adapter. Its current index of -1 means no version is selected, and most
     * handlers test for that value before reading materialList.
     */
    SelectCharacterAdapter materialAdapter;
    SelectBookAdapter bookAdapter;
    /**
     * Created once in initData and afterwards only cleared and refilled, never replaced, so the
     * adapter built on it and notifyDataSetChanged keep working.
     */
    List<PaperVersion> materialList;

    /**
     * The subject list follows the same create-once, refill-in-place rule as materialList.
     */
    SelectSubjectAdapter subjectAdapter;
    List<PaperVersionSelection> subjectList;

    /**
     * True while the version picker is showing, false while the subject list is showing. It is set
     * to true on a subject click, before the versions arrive.
     */
    boolean isShowMaterial = false;
    /**
     * Set by switchUI to true only when no version index exists on entering the picker. While
     * true, tapping a volume saves straight away; otherwise the user must press the change button.
     */
    private boolean isSelectVersion = false;

    /**
     * Holds one of the section codes "1001", "1002" or "1003". Every switch in the class maps any
     * other value to the "1002" label.
     */
    private String currentStudySection;

    @Override
    protected SelectMaterialPresenter getPresenter() {
        // Built with mActivity, the activity context that the adapters, toasts and events also
        // use.
        return new SelectMaterialPresenter(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_material;
    }

    /**
     * Intent extra. When blank, the section may be changed through the popup; when set, the
     * section is fixed and a tap only shows a toast.
     */
    private String source;

    @Override
    public void showChoiceSubjectMaterial(List<PaperVersionSelection> data) {
        // Refilling the same list instance rather than assigning a new one keeps the adapter bound
        // to the data it displays.
        subjectList.clear();
        subjectList.addAll(data);
        subjectAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSubjectMaterial(boolean status, List<PaperVersion> data) {
        // On a failed load the list and mode stay unchanged, so the subject list remains visible
        // even though isShowMaterial is already true.
        if(status){
            materialList.clear();
            materialList.addAll(data);
            // switchUI runs before the notify. It pushes currentBean's version id into the adapter
            // and reads back the current index to decide which buttons and whether the volume list
            // appear.
            switchUI();

            materialAdapter.notifyDataSetChanged();
        }else{
            ToastUtils.show(mActivity,"未获取到数据，请稍后再试");
        }
    }

    @Override
    public void updateSubjectMaterialStatus(boolean success) {
        if(success){
            // currentBean is the element taken from subjectList, so these setters change the
            // subject row itself, and the later notifyDataSetChanged shows the new version and
            // volume.
            if(materialAdapter.getCurrentIndex() != -1){
                currentBean.setVersionName(materialList.get(materialAdapter.getCurrentIndex()).getVersionName());
                currentBean.setVersionId(materialList.get(materialAdapter.getCurrentIndex()).getVersionId());
            }
            // The volume is copied only when both indexes point inside the lists. Otherwise the
            // bean keeps its earlier book fields.
            if(hasSelectedBook()){
                currentBean.setBookName(materialList.get(materialAdapter.getCurrentIndex()).getBooks().get(bookAdapter.getCurrentIndex()).getBookName());
                currentBean.setBookId(materialList.get(materialAdapter.getCurrentIndex()).getBooks().get(bookAdapter.getCurrentIndex()).getBookId());
            }
            // The event label is the section name plus the subject plus the version. For example,
            // section "1003", subject "数学" and a chosen version "人教版" give "高中数学-人教版". Any section
            // code other than 1001 or 1003 gets the "初中" prefix.
            if("1001".equals(currentStudySection)){
                EventUtils.onEvent(mActivity, "operation_version_count","小学"+ currentBean.getSubjectName()+"-"+materialList.get(materialAdapter.getCurrentIndex()).getVersionName());
            }else if("1003".equals(currentStudySection)){
                EventUtils.onEvent(mActivity, "operation_version_count","高中"+ currentBean.getSubjectName()+"-"+materialList.get(materialAdapter.getCurrentIndex()).getVersionName());
            }else{
                EventUtils.onEvent(mActivity, "operation_version_count","初中"+ currentBean.getSubjectName()+"-"+materialList.get(materialAdapter.getCurrentIndex()).getVersionName());
            }
            // After a successful save the screen returns to the subject list, and the EventBus
            // message tells other listeners that the subject material changed.
            isShowMaterial = false;
            switchUI();
            EventBus.getDefault().post(new UpdateSubjectMaterialStatusMessage());
            subjectAdapter.notifyDataSetChanged();
        }else{
            ToastUtils.show(mActivity,"修改失败，请稍后再试");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        source = getIntent().getStringExtra("source");
        // The fallback grade comes from an online parameter with a default of 7, which falls in
        // the 7–9 range and so yields section "1002".
        int bookType = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        // 已登录且有年级时以用户年级为准
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            int gradeId = AppStateManager.getInstance().getLocalUser().getGrade();
            bookType = gradeId;
        }
        // Used by default, including for any grade outside 1–12, since the switch below has no
        // default branch.
        currentStudySection = "1002";
        // With no source, the grade picks the section: 1–6 give "1001", 7–9 give "1002", 10–12
        // give "1003". For example, a logged-in user with grade 11 starts on "1003".
        if(StringUtil.isBlank(source)) {
            switch (bookType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    currentStudySection = "1001";
                    break;
                case 7:
                case 8:
                case 9:
                    currentStudySection = "1002";
                    break;
                case 10:
                case 11:
                case 12:
                    currentStudySection = "1003";
                    break;
            }
        }else{
            // With a source, only "1003" changes the section. Every other value keeps "1002".
            if(source.equals("1003")){
                currentStudySection = "1003";
            }
        }
        // The order matters. initEvent attaches listeners to adapters created in initData, and
        // initPopup sets the section label and popup fields before any click can use them.
        initData();
        initPopup();
        initEvent();

        // The first subject list load. The result arrives in showChoiceSubjectMaterial.
        mPresenter.getChoiceSubjectMaterialList(currentStudySection);
    }


    private void initData(){
        materialList = new ArrayList<>();
        materialAdapter = new SelectCharacterAdapter(mActivity, materialList);
        // The version and volume lists use a wrapping flex row, so chips flow onto new lines. The
        // subject list is a plain vertical list.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mActivity);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        getBinding().rvMaterial.setLayoutManager(manager);
        getBinding().rvMaterial.setAdapter(materialAdapter);

        subjectList = new ArrayList<>();
        subjectAdapter = new SelectSubjectAdapter(mActivity, subjectList);
        LinearLayoutManager manager1 = new LinearLayoutManager(mActivity);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().rvSubject.setLayoutManager(manager1);
        getBinding().rvSubject.setAdapter(subjectAdapter);

        // The volume adapter is not given a list here. Its books are supplied later through
        // setBooks each time a version with books is chosen.
        bookAdapter = new SelectBookAdapter(mActivity);
        FlexboxLayoutManager manager2 = new FlexboxLayoutManager(mActivity);
        manager2.setFlexWrap(FlexWrap.WRAP);
        manager2.setFlexDirection(FlexDirection.ROW);
        getBinding().rvBook.setLayoutManager(manager2);
        getBinding().rvBook.setAdapter(bookAdapter);
    }

    /**
     * The subject row the user last tapped, taken directly from subjectList. It stays null until
     * the first subject click, and the version click handler does nothing while it is null.
     */
    PaperVersionSelection currentBean;

    private void initEvent() {
        getBinding().tvCurrentSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup labels are re-applied before each showing. name1 always holds the
                // current section, and name2 and name3 hold the other two.
                if(StringUtil.isBlank(source)){
                    if(popupWindow != null){
                        switch (currentStudySection) {
                            case "1001":
                                if (name1 != null) {
                                    name1.setText("小学");
                                }
                                if (name2 != null) {
                                    name2.setText("初中");
                                }
                                if (name3 != null) {
                                    name3.setText("高中");
                                }
                                getBinding().tvCurrentSection.setText("小学");
                                break;
                            case "1003":
                                if (name1 != null) {
                                    name1.setText("高中");
                                }
                                if (name2 != null) {
                                    name2.setText("小学");
                                }
                                if (name3 != null) {
                                    name3.setText("初中");
                                }
                                getBinding().tvCurrentSection.setText("高中");
                                break;
                            case "1002":
                            default:
                                if (name1 != null) {
                                    name1.setText("初中");
                                }
                                if (name2 != null) {
                                    name2.setText("小学");
                                }
                                if (name3 != null) {
                                    name3.setText("高中");
                                }
                                getBinding().tvCurrentSection.setText("初中");
                                break;
                        }
                        // The y offset of minus the anchor's height lifts the popup so its top
                        // lines up with the anchor's top, and the x offset shifts it 12 dp to the
                        // left.
                        popupWindow.showAsDropDown(getBinding().tvCurrentSection,-AppUtils.dip2px(mActivity, 12.0F), -getBinding().tvCurrentSection.getHeight());
                    }
                }else{
                    // With a fixed source, a tap only shows a toast. Sources other than "1002" and
                    // "1003" produce no feedback.
                    if(source.equals("1002")) {
                        ToastUtils.show(SelectMaterialActivity.this, "当前为初中微课，不支持修改学段");
                    }else if(source.equals("1003")){
                        ToastUtils.show(SelectMaterialActivity.this, "当前为高中微课，不支持修改学段");
                    }
                }
            }
        });

        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close acts as "back" while the version picker is open and finishes the activity
                // only from the subject list.
                if(isShowMaterial){
                    isShowMaterial = false;
                    switchUI();
                }else{
                    finish();
                }

            }
        });

        // The two branches differ only when the index was -1 before the tap. A first pick on a
        // version without books saves immediately, while a changed pick only updates the volume
        // list and waits for the change button.
        materialAdapter.setOnItemClick(new SelectCharacterAdapter.OnItemClick() {
            @Override
            public void onclick(int position) {

                if(currentBean != null){
                    if(materialAdapter.getCurrentIndex() == -1){
                        materialAdapter.setCurrentIndex(position);

                        // The volume row is shown only if the tapped version has a non-empty book
                        // list. The current book name is passed so the adapter can mark the saved
                        // volume.
                        if(materialList.size()>0 && materialList.get(position).getBooks() != null && materialList.get(materialAdapter.getCurrentIndex()).getBooks().size()>0){
                            getBinding().rvBook.setVisibility(View.VISIBLE);
                            getBinding().tvCurrentSubTitle.setVisibility(View.VISIBLE);
                            bookAdapter.setBooks(materialList.get(materialAdapter.getCurrentIndex()).getBooks());
                            bookAdapter.setCurrentText(currentBean.getBookName());
                        }else{
                            // 隐藏书册栏
                            // 请求更改
                            getBinding().rvBook.setVisibility(View.GONE);
                            getBinding().tvCurrentSubTitle.setVisibility(View.GONE);
                            // With no volumes to choose, the save sends book id "0" and an empty
                            // book name, which is the same encoding the change button uses for "no
                            // volume".
                            mPresenter.updateSubjectMaterial(currentStudySection,String.valueOf(currentBean.getSubjectId()),String.valueOf(materialList.get(materialAdapter.getCurrentIndex()).getVersionId()),materialList.get(materialAdapter.getCurrentIndex()).getVersionName(),"0","");
                        }
                    }else{
                        materialAdapter.setCurrentIndex(position);

                        if(materialList.size()>0 && materialList.get(position).getBooks() != null && materialList.get(materialAdapter.getCurrentIndex()).getBooks().size()>0){
                            getBinding().rvBook.setVisibility(View.VISIBLE);
                            getBinding().tvCurrentSubTitle.setVisibility(View.VISIBLE);
                            bookAdapter.setBooks(materialList.get(materialAdapter.getCurrentIndex()).getBooks());
                            bookAdapter.setCurrentText(currentBean.getBookName());
                        }else{
                            // 隐藏书册栏
                            getBinding().rvBook.setVisibility(View.GONE);
                            getBinding().tvCurrentSubTitle.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });

        // Both branches set the index and then save only when isSelectVersion is true and a
        // version is chosen. In that case the tapped volume is saved together with the current
        // version.
        bookAdapter.setOnItemClick(new SelectBookAdapter.OnItemClick() {
            @Override
            public void onclick(int position) {
                if(bookAdapter.getCurrentIndex() == -1){
                    bookAdapter.setCurrentIndex(position);
                    if(isSelectVersion && materialAdapter.getCurrentIndex() != -1){
                        mPresenter.updateSubjectMaterial(currentStudySection,String.valueOf(currentBean.getSubjectId()), String.valueOf(materialList.get(materialAdapter.getCurrentIndex()).getVersionId()),materialList.get(materialAdapter.getCurrentIndex()).getVersionName(),String.valueOf(materialList.get(materialAdapter.getCurrentIndex()).getBooks().get(position).getBookId()),materialList.get(materialAdapter.getCurrentIndex()).getBooks().get(position).getBookName());
                    }
                }else{
                    bookAdapter.setCurrentIndex(position);
                    if(isSelectVersion && materialAdapter.getCurrentIndex() != -1){
                        mPresenter.updateSubjectMaterial(currentStudySection,String.valueOf(currentBean.getSubjectId()), String.valueOf(materialList.get(materialAdapter.getCurrentIndex()).getVersionId()),materialList.get(materialAdapter.getCurrentIndex()).getVersionName(),String.valueOf(materialList.get(materialAdapter.getCurrentIndex()).getBooks().get(position).getBookId()),materialList.get(materialAdapter.getCurrentIndex()).getBooks().get(position).getBookName());
                    }
                }

            }
        });

        // Only the request is made here. The version picker becomes visible when
        // showSubjectMaterial receives a successful result.
        subjectAdapter.setOnItemClick(new SelectSubjectAdapter.OnItemClick() {
            @Override
            public void onclick(int position) {
                isShowMaterial = true;
                currentBean = subjectList.get(position);
                mPresenter.getSubjectMaterial(currentStudySection,String.valueOf(currentBean.getSubjectId()));

            }
        });


        // Returning to the subject list refreshes it so that any in-place changes to currentBean
        // are shown.
        getBinding().tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowMaterial = false;
                switchUI();
                subjectAdapter.notifyDataSetChanged();
            }
        });

        // The change button saves the current version. It sends the chosen volume if
        // hasSelectedBook confirms both indexes are valid, and otherwise sends "0" with an empty
        // name.
        getBinding().tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(materialAdapter.getCurrentIndex() != -1) {
                    if (!hasSelectedBook()) {
                        mPresenter.updateSubjectMaterial(currentStudySection,String.valueOf(currentBean.getSubjectId()), String.valueOf(materialList.get(materialAdapter.getCurrentIndex()).getVersionId()), materialList.get(materialAdapter.getCurrentIndex()).getVersionName(), "0", "");
                    } else {
                        mPresenter.updateSubjectMaterial(currentStudySection,String.valueOf(currentBean.getSubjectId()), String.valueOf(materialList.get(materialAdapter.getCurrentIndex()).getVersionId()), materialList.get(materialAdapter.getCurrentIndex()).getVersionName(), String.valueOf(materialList.get(materialAdapter.getCurrentIndex()).getBooks().get(bookAdapter.getCurrentIndex()).getBookId()), materialList.get(materialAdapter.getCurrentIndex()).getBooks().get(bookAdapter.getCurrentIndex()).getBookName());
                    }
                }else{
                    ToastUtils.show(SelectMaterialActivity.this,"请选择教材版本");
                }
            }
        });
    }


    /**
     * Popup rows. name1 shows the current section, and name2 and name3 show the two others,
     * relabelled before each showing.
     */
    private TextView name1, name2, name3;
    private PopupWindow popupWindow;

    /**
     * 初始化弹窗选择样式
     */
    private void initPopup() {
        View popupView = LayoutInflater.from(mActivity).inflate(R.layout.layout_search_study_section, null, false);
        // The three rows come from the popup layout. They are the only way the section changes
        // after initView.
        name1 = popupView.findViewById(R.id.tv_name_one);
        name2 = popupView.findViewById(R.id.tv_name_two);
        name3 = popupView.findViewById(R.id.tv_name_three);
        // The starting labels follow the same rotation as the anchor click handler. For example,
        // "1003" puts "高中" first, then "小学" and "初中".
        switch (currentStudySection) {
            case "1001":
                if (name1 != null) {
                    name1.setText("小学");
                }
                if (name2 != null) {
                    name2.setText("初中");
                }
                if (name3 != null) {
                    name3.setText("高中");
                }
                getBinding().tvCurrentSection.setText("小学");
                break;
            case "1003":
                if (name1 != null) {
                    name1.setText("高中");
                }
                if (name2 != null) {
                    name2.setText("小学");
                }
                if (name3 != null) {
                    name3.setText("初中");
                }
                getBinding().tvCurrentSection.setText("高中");
                break;
            case "1002":
            default:
                if (name1 != null) {
                    name1.setText("初中");
                }
                if (name2 != null) {
                    name2.setText("小学");
                }
                if (name3 != null) {
                    name3.setText("高中");
                }
                getBinding().tvCurrentSection.setText("初中");
                break;
        }
        // Tapping the first row picks the section already in use, so it only closes the popup.
        name1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // The section is recovered from the row's label text, not from a stored code. For example,
        // with section "1001" this row reads "初中", which falls to the default branch and sets
        // "1002".
        name2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = name2.getText().toString();
                switch (s) {
                    case "小学":
                        currentStudySection = "1001";
                        getBinding().tvCurrentSection.setText("小学");
                        break;
                    case "高中":
                        currentStudySection = "1003";
                        getBinding().tvCurrentSection.setText("高中");
                        break;
                    default:
                        currentStudySection = "1002";
                        getBinding().tvCurrentSection.setText("初中");
                        break;
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Changing the section reloads the subject list for the new code.
                mPresenter.getChoiceSubjectMaterialList(currentStudySection);
            }
        });
        name3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = name3.getText().toString();
                switch (s) {
                    case "小学":
                        currentStudySection = "1001";
                        getBinding().tvCurrentSection.setText("小学");
                        break;
                    case "高中":
                        currentStudySection = "1003";
                        getBinding().tvCurrentSection.setText("高中");
                        break;
                    default:
                        currentStudySection = "1002";
                        getBinding().tvCurrentSection.setText("初中");
                        break;
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                mPresenter.getChoiceSubjectMaterialList(currentStudySection);
            }
        });
        // 参数2,3：指明popupwindow的宽度和高度
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false leaves every touch to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // On dismissal, the anchor label is rewritten from currentStudySection, so the label
        // always matches the stored section however the popup was closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                switch (currentStudySection) {
                    case "1001":
                        getBinding().tvCurrentSection.setText("小学");
                        break;
                    case "1003":
                        getBinding().tvCurrentSection.setText("高中");
                        break;
                    case "1002":
                    default:
                        getBinding().tvCurrentSection.setText("初中");
                        break;
                }
            }
        });
        // A fully transparent background drawable is set, so the popup shows only its own layout.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
    }

    /**
     * Guards every book lookup. It returns true only when the version index is in range and the
     * book index is inside that version's non-null book list. For example, a version with 4 books
     * and a book index of 4 gives false.
     */
    private boolean hasSelectedBook(){
        int versionIndex = materialAdapter.getCurrentIndex();
        int bookIndex = bookAdapter.getCurrentIndex();
        if(versionIndex < 0 || bookIndex < 0 || versionIndex >= materialList.size()){
            return false;
        }
        return materialList.get(versionIndex).getBooks() != null && bookIndex < materialList.get(versionIndex).getBooks().size();
    }

    /**
     * Drives all visibility from isShowMaterial. The picker mode needs currentBean to be set,
     * since it reads the subject name and version id from it.
     */
    private void switchUI(){
        if(isShowMaterial){
            getBinding().tvTitle.setText("请选择教材版本");
            getBinding().tvCurrentSection.setVisibility(View.GONE);
            switch (currentStudySection) {
                case "1001":
                    getBinding().tvCurrentTitle.setText("小学"+currentBean.getSubjectName());
                    break;
                case "1003":
                    getBinding().tvCurrentTitle.setText("高中"+currentBean.getSubjectName());
                    break;
                default:
                    getBinding().tvCurrentTitle.setText("初中"+currentBean.getSubjectName());
                    break;
            }
            // The saved version id goes to the adapter, and the index checked below is read back
            // from the adapter afterwards.
            materialAdapter.setCurrentId(currentBean.getVersionId());

            getBinding().rvSubject.setVisibility(View.GONE);
            getBinding().rvMaterial.setVisibility(View.VISIBLE);

            // With no matching version, the back and change buttons are hidden and isSelectVersion
            // is set, so the first version or volume tap saves by itself.
            if(materialAdapter.getCurrentIndex() == -1){
                isSelectVersion = true;
                getBinding().tvBack.setVisibility(View.GONE);
                getBinding().tvChange.setVisibility(View.GONE);
            }else{
                // With an existing version, the volume list for that version is shown when it has
                // books. Saving then waits for the change button.
                isSelectVersion = false;
                getBinding().tvBack.setVisibility(View.VISIBLE);
                getBinding().tvChange.setVisibility(View.VISIBLE);
                if(materialList != null && materialList.size()>0 && materialList.get(materialAdapter.getCurrentIndex()).getBooks() != null && materialList.get(materialAdapter.getCurrentIndex()).getBooks().size()>0){
                    getBinding().rvBook.setVisibility(View.VISIBLE);
                    getBinding().tvCurrentSubTitle.setVisibility(View.VISIBLE);
                    bookAdapter.setBooks(materialList.get(materialAdapter.getCurrentIndex()).getBooks());
                    bookAdapter.setCurrentText(currentBean.getBookName());
                }else{
                    getBinding().rvBook.setVisibility(View.GONE);
                    getBinding().tvCurrentSubTitle.setVisibility(View.GONE);
                }
            }
        }else{
            // Subject-list mode hides every picker control and shows the section selector again.
            getBinding().tvTitle.setText("请点击科目调整版本");
            getBinding().tvCurrentSection.setVisibility(View.VISIBLE);
            getBinding().tvCurrentTitle.setText("当前学段");
            getBinding().tvCurrentSubTitle.setVisibility(View.GONE);
            getBinding().rvBook.setVisibility(View.GONE);
            getBinding().rvSubject.setVisibility(View.VISIBLE);
            getBinding().rvMaterial.setVisibility(View.GONE);
            getBinding().tvBack.setVisibility(View.GONE);
            getBinding().tvChange.setVisibility(View.GONE);
        }
    }
}
