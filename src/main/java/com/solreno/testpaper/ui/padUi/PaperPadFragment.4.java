package com.solreno.testpaper.ui.padUi;
import android.text.TextUtils;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.solreno.testpaper.R;
import com.solreno.testpaper.base.api.callback.ApiCallBack;
import com.solreno.testpaper.base.api.entity.BaseEntity;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseFragment;
import com.solreno.testpaper.base.utils.ActivityUtils;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.MD5Utils;
import com.solreno.testpaper.base.utils.SubjectIdUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.databinding.FragmentPaperPadBinding;
import com.solreno.testpaper.ui.padUi.contract.IPaperPadContract;
import com.solreno.testpaper.ui.padUi.presenter.PaperPadPresenter;
import com.solreno.testpaper.ui.testpaper.adapter.HomePaperSetAdapter;
import com.solreno.testpaper.ui.testpaper.adapter.PaperSetTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.PaperSet;
import com.solreno.testpaper.ui.testpaper.bean.PaperSetCollection;
import com.solreno.testpaper.ui.testpaper.message.UpdatePaperSetMessage;
import com.solreno.testpaper.ui.testpaper.model.PapersModel;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Paper-set page. Depending on online switches and the selected level, it shows either the typed
 * layout (recommended tabs plus a horizontal type list) or the older category list.
 */
public class PaperPadFragment extends BaseFragment<FragmentPaperPadBinding, PaperPadPresenter>
        implements IPaperPadContract.View
{
    View footView;
    boolean isToBottom;
    List<PaperSetCollection> recommendTypes = new ArrayList<>();
    List<PaperSetCollection> paperSetCollectionList = new ArrayList<>();
    boolean paperSetTypeSwitch = true;


    /**
     * Result of the typed paper-set request. On success it splits the collections into recommended
     * tabs and other types. It falls back to the older list when fewer than two are recommended or
     * when the request failed.
     */
    @Override
    public void showPaperSetByType(List<PaperSetCollection> paperSetCollections, boolean success)
    {
        getBinding().usLoad.setVisibility(View.GONE);
        if (success)
        {
            getBinding().clEmpty.setVisibility(View.GONE);
            getBinding().rvPapers.setVisibility(View.VISIBLE);
        } else
        {
            getBinding().clEmpty.setVisibility(View.VISIBLE);
            getBinding().rvPapers.setVisibility(View.INVISIBLE);
            // With no network, the load view shows the network error in place of the empty view.
            if (!AppUtils.isNetok(mActivity))
            {
                getBinding().usLoad.setVisibility(View.VISIBLE);
                getBinding().usLoad.setNetError(R.mipmap.no_internet_ic_index, "无法链接网络，请检查手机网络", true);
                getBinding().clEmpty.setVisibility(View.GONE);
            }
        }
        if (success)
        {
            showNewPaperSetUI(true);
            String bookTypeSetting = OnlineParamUtil.getString("basic_booktype_setting", "off");
            // Entries are separated by '#', ordered primary#junior#senior. "off", or fewer than
            // three entries, leaves bookType empty.
            String[] bookTypes = bookTypeSetting.split("#");
            int grade = 0;
            String category = "";
            // The three fixed level labels map straight to category codes and keep grade 0. Any
            // other label is treated as a grade and converted to its category.
            if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString()))
            {
                category = "1001";
            } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString()))
            {
                category = "1002";

            } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString()))
            {
                category = "1003";
            } else
            {
                grade = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
                category = SubjectIdUtils.gradeToCategory(grade);
            }
            //知识点、暑假作业、学期试卷
            String bookType = "";
            if (!"off".equals(bookTypeSetting) && bookTypes.length > 2)
            {
                switch (category)
                {
                    case "1001":
                        bookType = bookTypes[0];
                        break;
                    case "1003":
                        bookType = bookTypes[2];
                        break;
                    // 1002, and any category other than 1001 or 1003, takes the middle entry.
                    default:
                        bookType = bookTypes[1];
                        break;
                }
            }
            String bookHotTypeSetting = OnlineParamUtil.getString("basic_bookhottype_setting", "off");
            // This setting is split on '@', not '#', but is indexed by level the same way.
            String[] bookHotTypes = bookHotTypeSetting.split("@");
            //默认知识点高亮
            String hotType = "";
            if (!"off".equals(bookHotTypeSetting) && bookHotTypes.length > 2)
            {
                switch (category)
                {
                    case "1001":
                        hotType = bookHotTypes[0];
                        break;
                    case "1003":
                        hotType = bookHotTypes[2];
                        break;
                    default:
                        hotType = bookHotTypes[1];
                        break;
                }
            }
            List<PaperSetCollection> paperTypes = new ArrayList<>();
            // Keeps every collection, before the split into recommended and other types.
            paperSetCollectionList.clear();
            paperSetCollectionList.addAll(paperSetCollections);
            recommendTypes.clear();
            for (PaperSetCollection setCollection : paperSetCollections)
            {
                // Substring match against the level's entry: a title recommended in "A,B" matches
                // "A". An empty bookType matches only empty titles, so with the setting off
                // nothing is recommended.
                if (bookType.contains(setCollection.getTitle()))
                {
                    recommendTypes.add(setCollection);
                } else
                {
                    paperTypes.add(setCollection);
                }
            }

            // Only two or three recommended tabs update the tab labels. Any other count leaves the
            // previous text in place.
            switch (recommendTypes.size())
            {
                case 2:
                    getBinding().tvTag1.setText(recommendTypes.get(0).getTitle());
                    getBinding().tvTag2.setText(recommendTypes.get(1).getTitle());
                    getBinding().tvKnowledgePoint.setText(recommendTypes.get(0).getTitle());
                    getBinding().tvSheets.setText(recommendTypes.get(1).getTitle());
                    getBinding().tvSummerBook.setVisibility(View.GONE);
                    getBinding().tvSelectedSummerBook.setVisibility(View.GONE);
                    break;
                case 3:
                    getBinding().tvSummerBook.setVisibility(View.VISIBLE);
                    getBinding().tvSelectedSummerBook.setVisibility(View.VISIBLE);
                    getBinding().tvKnowledgePoint.setText(recommendTypes.get(0).getTitle());
                    getBinding().tvSummerBook.setText(recommendTypes.get(1).getTitle());
                    getBinding().tvSheets.setText(recommendTypes.get(2).getTitle());
                    getBinding().tvSelectedKnowledge.setText(recommendTypes.get(0).getTitle());
                    getBinding().tvSelectedSummerBook.setText(recommendTypes.get(1).getTitle());
                    getBinding().tvSelectedSheets.setText(recommendTypes.get(2).getTitle());
                    break;
            }

            // With fewer than two recommended collections, the typed layout already shown above is
            // replaced by the older list.
            if (recommendTypes.size() > 1)
            {
                // grade is 0 when the label was one of the fixed level names.
                homePaperSetAdapter = new HomePaperSetAdapter(mActivity, recommendTypes, grade);
                getBinding().vpPaperSet.setAdapter(homePaperSetAdapter);
                // Swiping is off, so pages change only through selectIndex.
                getBinding().vpPaperSet.setUserInputEnabled(false);
                int selectIndex = 0;
                if (!TextUtils.isEmpty(hotType))
                {
                    for (PaperSetCollection paperSet : recommendTypes)
                    {
                        if (hotType.equals(paperSet.getTitle()))
                        {
                            // If several titles match, the last one wins. The index stays 0 when
                            // hotType is empty or matches nothing.
                            selectIndex = recommendTypes.indexOf(paperSet);
                        }
                    }
                }
                selectIndex(selectIndex);
                homePaperSetAdapter.setOnItemClick(new HomePaperSetAdapter.OnItemClick()
                {
                    @Override
                    public void click(int pos, PaperSet set)
                    {
                        //未登录则登录，已登录则添加
                        if (AppStateManager.getInstance().isLoginStatus())
                        {
                            addPaperSet(set, pos);
                        } else
                        {
                            JumpActivityUtils.login(mActivity, "");
                        }
                    }
                });
                paperSetTypeAdapter = new PaperSetTypeAdapter(mActivity, paperTypes);
                LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                getBinding().rvPaperSet.setLayoutManager(manager);
                getBinding().rvPaperSet.setAdapter(paperSetTypeAdapter);
            } else
            {
                getOldPaperSet();
            }
        } else
        {
            getOldPaperSet();
        }
    }

    private void addPaperSet(PaperSet set, int pos)
    {
        if (set != null && set.getSetId() != null)
        {
            HashMap map = new HashMap<>();
            String userId;
            if (AppStateManager.getInstance().isLoginStatus())
            {
                userId = AppStateManager.getInstance().getLocalUser().getUserId();
            } else
            {
                userId = "kbbk951STB";
            }
            // Taken once, so the timeStamp field and the signature use the same value.
            long timeStamp = System.currentTimeMillis();
            map.put("setId", String.valueOf(set.getSetId()));
            map.put("userId", userId);
            map.put("operationType", "1");
            map.put("timeStamp", String.valueOf(timeStamp));
            // The signature is the MD5 of userId, setId, timestamp and a fixed suffix joined with
            // no separators. For example, userId "u1", setId 42 and timestamp 123 hash "u142123"
            // followed by the suffix. The server-side check depends on this exact order.
            map.put("signature", MD5Utils.getMd5(userId + set.getSetId() + timeStamp + "SIGNATURE_SALT_PLACEHOLDER"));
            new PapersModel().operatePaperSet(new ApiCallBack<BaseEntity<String>>()
            {
                @Override
                public void onSucc(BaseEntity<String> stringBaseEntity)
                {
                    // The response can arrive after the activity has finished; then no toast or
                    // local update happens.
                    if (ActivityUtils.activityUnFinish(mActivity))
                    {
                        ToastUtils.show(mActivity, "添加成功");
                        set.setAdded(true);
                        //本地刷新
                        if (recommendTypes != null && recommendTypes.size() > pos && !recommendTypes.get(pos)
                                .getSets().isEmpty())
                        {

                            // Always writes into slot 0 of the collection at pos, whichever set
                            // was clicked. If pos is out of range or the collection is empty,
                            // there is no local refresh and no event.
                            recommendTypes.get(pos)
                                    .getSets().set(0, set);
                            if (homePaperSetAdapter != null)
                            {
                                homePaperSetAdapter.notifyDataSetChanged();
                            }
                            //发送消息
                            EventBus.getDefault()
                                    .post(new UpdatePaperSetMessage(set));
                        }
                    }

                }

                @Override
                public void onFail()
                {
                    if (ActivityUtils.activityUnFinish(mActivity))
                    {
                        ToastUtils.show(mActivity, "添加失败，请稍后再试");
                    }
                }

                @Override
                public void onMessage(int code, String message)
                {
                    if (ActivityUtils.activityUnFinish(mActivity))
                    {
                        ToastUtils.show(mActivity, "添加失败，请稍后再试");
                    }
                }
            }, map);
        }

    }

    HomePaperSetAdapter homePaperSetAdapter;
    PaperSetTypeAdapter paperSetTypeAdapter;

    private void getInternetData()
    {
        // Loads the page for the current level: sets the level label, decides between the typed
        // and older layouts, and refreshes the material cover for logged-in users.
        int localGrade = AppStateManager.getInstance().getLocalGrade();
        //初始时候直接设置上次选择的年级
        if (AppStateManager.getInstance().isLoginStatus() && !TextUtils.isEmpty(
                AppStateManager.getInstance().getLocalPapersetCategory()))
        {
            getBinding().tvPaperSetGrade.setText(AppStateManager.getInstance().getLocalPapersetCategory());
        } else
        {
            getBinding().tvPaperSetGrade.setText(SubjectIdUtils.gradeNumber2Text(localGrade));
        }
        String setSwitch = OnlineParamUtil.getString("basic_booktype_switch", "on@all");
        if ("off".equals(setSwitch) || "off@all".equals(setSwitch))
        {
            // Nothing in this class sets the flag back to true.
            paperSetTypeSwitch = false;
        } else
        {
            String[] sets = setSwitch.split("@");
            if (sets.length > 1)
            {
                String versionName = AppUtils.getVersionName(mActivity);
                if (setSwitch.startsWith("off"))
                {
                    if (sets[1].contains(versionName) || "all".equals(sets[1]))
                    {
                        paperSetTypeSwitch = false;
                    }
                } else if (setSwitch.startsWith("on"))
                {
                    if ("all".equals(sets[1]) || sets[1].contains(versionName))
                    {

                    } else
                    {
                        paperSetTypeSwitch = false;
                    }
                }
            }
        }
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance()
                .getLocalUser().getGrade() != null)
        {
            AppStateManager.getInstance()
                    .getLocalUser().getGrade().intValue();
        } else
        {
            OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }
        String category = "1003";
        int mGrade = 0;
        if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString()))
        {
            mGrade = 0;
            category = "1001";
        } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString()))
        {
            mGrade = 0;
            category = "1002";

        } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString()))
        {
            mGrade = 0;
            category = "1003";
        } else
        {
            mGrade = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
            category = SubjectIdUtils.gradeToCategory(mGrade);
        }
        if (!paperSetTypeSwitch)
        {
            getOldPaperSet();
        } else
        {
            String bookTypeSetting = OnlineParamUtil.getString("basic_booktype_setting", "off");
            String[] bookTypes = bookTypeSetting.split("#");

            //知识点、暑假作业、学期试卷
            String bookType = "";
            // 小学#初中#高中
            if (bookTypes.length > 2)
            {
                switch (category)
                {
                    case "1001":
                        bookType = bookTypes[0];
                        break;
                    case "1003":
                        bookType = bookTypes[2];
                        break;
                    default:
                        bookType = bookTypes[1];
                        break;
                }

                //清空UI
                getBinding().clEmpty.setVisibility(View.GONE);
                // Both containers are hidden and the loading view is shown until the request
                // answers.
                getBinding().usLoad.setVisibility(View.VISIBLE);
                getBinding().usLoad.startLoadAnim2(R.drawable.loading2, "加载中...");
                getBinding().clNewPaperSet.setVisibility(View.GONE);
                getBinding().clOldPaperSet.setVisibility(View.GONE);
                // A level entry of "off" skips the typed request and goes straight to the older
                // list.
                if ("off".equals(bookType))
                {
                    //不请求数据 直接系列接口
                    getOldPaperSet();
                } else
                {
                    mPresenter.getPaperSetByType(category, bookType, mGrade);
                }
            } else
            {
                getOldPaperSet();
            }
        }
        //刷新素材
        if (AppStateManager.getInstance().isLoginStatus())
        {
            // Book and material ids are looked up by the local grade as a string. bookId falls
            // back to "0".
            String grade = String.valueOf(AppStateManager.getInstance()
                    .getLocalGrade());
            String bookId =
                    !TextUtils.isEmpty(AppStateManager.getInstance()
                            .getBookId(grade)) ? AppStateManager.getInstance()
                            .getBookId(grade) : "0";
            int versionId = AppStateManager.getInstance()
                    .getLocalUser()
                    .getCurrentVersionId();
            if (!TextUtils.isEmpty(AppStateManager.getInstance()
                    .getMaterialId(grade)))
            {
                // A stored material id overrides the user's current version. A non-numeric value
                // throws NumberFormatException here.
                versionId = Integer.parseInt(AppStateManager.getInstance()
                        .getMaterialId(grade));
            }
            if (mPresenter != null)
            {
                mPresenter.getMaterialCover(bookId, versionId);
            }
        }
    }

    /**
     * Shows the older list layout, then hides the containers and queries paper sets for the level
     * in the label.
     */
    private void getOldPaperSet()
    {
        showNewPaperSetUI(false);
        int mGrade = 0;
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance()
                .getLocalUser().getGrade() != null)
        {
            AppStateManager.getInstance()
                    .getLocalUser().getGrade().intValue();
        } else
        {
            OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }
        // Same label-to-category mapping as the other methods. For fixed level names, mGrade stays
        // 0.
        String category = "1003";
        if ("小学".equals(getBinding().tvPaperSetGrade.getText().toString()))
        {
            mGrade = 0;
            category = "1001";
        } else if ("初中".equals(getBinding().tvPaperSetGrade.getText().toString()))
        {
            mGrade = 0;
            category = "1002";

        } else if ("高中".equals(getBinding().tvPaperSetGrade.getText().toString()))
        {
            mGrade = 0;
            category = "1003";
        } else
        {
            mGrade = SubjectIdUtils.gradeText2Number(getBinding().tvPaperSetGrade.getText().toString());
            category = SubjectIdUtils.gradeToCategory(mGrade);
        }
        //清空UI
        getBinding().rvPapers.setVisibility(View.INVISIBLE);
        getBinding().clEmpty.setVisibility(View.GONE);
        getBinding().usLoad.setVisibility(View.VISIBLE);
        getBinding().usLoad.startLoadAnim2(R.drawable.loading2, "加载中...");
        getBinding().clOldPaperSet.setVisibility(View.GONE);
        getBinding().clNewPaperSet.setVisibility(View.GONE);
        // A fresh query starts with the end-of-list state reset and the footer hidden. footView
        // must be set before this runs.
        isToBottom = false;
        footView.setVisibility(View.GONE);
        mPresenter.queryPaperSetsByCategory(category, mGrade);
    }

    /**
     * Switches between the older and the typed layouts. Only the older one also runs
     * initPaperSets.
     */
    private void showNewPaperSetUI(boolean isNew)
    {
        if (!isNew)
        {
            getBinding().clOldPaperSet.setVisibility(View.VISIBLE);
            getBinding().clNewPaperSet.setVisibility(View.GONE);
            getBinding().ivCheckAllPaperSet.setVisibility(View.GONE);
            initPaperSets();
        } else
        {
            getBinding().clOldPaperSet.setVisibility(View.GONE);
            getBinding().clNewPaperSet.setVisibility(View.VISIBLE);
            getBinding().ivCheckAllPaperSet.setVisibility(View.VISIBLE);
        }
    }
}
