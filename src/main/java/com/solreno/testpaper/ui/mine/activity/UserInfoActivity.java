/*
 * Shows and edits the logged-in user's profile (nickname, avatar, grade and province), then sends
 * it to the presenter. initView builds four selectable grids: three fixed grade lists, and a
 * province list read from an online parameter. It then fills the form from the stored user and
 * wires the listeners. A tap in any grade grid clears the other two grids and stores a grade
 * number from 1 to 12 in grade. Nickname edits are filtered, then scored by editTextNicknameCheck,
 * which leaves its verdict in nicknameStatus and nicknameToast. The submit button checks grade and
 * nicknameStatus, reads the province from its grid and calls uploadInfo; modifyUserInfoSuccess
 * closes the screen.
 */
package com.solreno.testpaper.ui.mine.activity;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.PermissionUtils;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.databinding.ActivityUserInfoBinding;
import com.solreno.testpaper.ui.mine.contract.UserInfoContract;
import com.solreno.testpaper.ui.mine.dialog.SelectAvatarDialog;
import com.solreno.testpaper.ui.mine.presenter.UserInfoPresenter;
import com.solreno.testpaper.ui.testpaper.adapter.ScreenTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding, UserInfoPresenter> implements UserInfoContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * Verdict of the last editTextNicknameCheck run. It starts true, so an untouched nickname
     * passes the submit check, and it is only recomputed when a non-empty nickname is checked.
     */
    private boolean nicknameStatus = true;
    /**
     * Message shown on submit when nicknameStatus is false; editTextNicknameCheck overwrites it
     * with the reason for the latest failure.
     */
    private String nicknameToast = "请输入您的昵称";

    /**
     * Evaluated once when the activity object is created, so it holds the stored nickname until
     * afterTextChanged replaces it with the field's text.
     */
    String nickname = AppStateManager.getInstance().getLocalUser() == null ? "" : AppStateManager.getInstance().getLocalUser().getNickName();
    /**
     * Grade number as a string, 1 to 12 once chosen from a grid; while empty, submission is
     * blocked.
     */
    String grade = "";
    String area = "";
    /**
     * Avatar name sent on upload and resolved to an image through ResourceUtils for display; the
     * string default means no avatar has been chosen.
     */
    String uploadAvatar = "default";

    /**
     * Backing lists and adapters for the four grids; the adapters' selection, not these lists,
     * records what the user picked.
     */
    List<ScreenTypeBean> primaryList;
    List<ScreenTypeBean> juniorList;
    List<ScreenTypeBean> highList;
    List<ScreenTypeBean> areaList;
    ScreenTypeAdapter primaryAdapter;
    ScreenTypeAdapter juniorAdapter;
    ScreenTypeAdapter highAdapter;
    ScreenTypeAdapter areaAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected UserInfoPresenter getPresenter() {
        return new UserInfoPresenter(mActivity);
    }

    @Override
    public void modifyUserInfoSuccess() {
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first. It creates the four adapters that are attached below, preselected by
        // initUserData and given listeners in initEvent; any of those calls on a null adapter
        // would throw.
        initData();
        //年级
        RecyclerView.LayoutManager primaryLayoutManager = new GridLayoutManager(mActivity, 3);
        getBinding().rvPrimary.setLayoutManager(primaryLayoutManager);
        getBinding().rvPrimary.setAdapter(primaryAdapter);

        RecyclerView.LayoutManager juniorLayoutManager = new GridLayoutManager(mActivity, 3);
        getBinding().rvJunior.setLayoutManager(juniorLayoutManager);
        getBinding().rvJunior.setAdapter(juniorAdapter);

        RecyclerView.LayoutManager highLayoutManager = new GridLayoutManager(mActivity, 3);
        getBinding().rvHigh.setLayoutManager(highLayoutManager);
        getBinding().rvHigh.setAdapter(highAdapter);

        // Provinces use 4 columns, or 9 when AppUtils.isPad is true; the grade grids always use 3.
        RecyclerView.LayoutManager areaLayoutManager = new GridLayoutManager(mActivity, 4);
        if (AppUtils.isPad(mActivity)) {
            areaLayoutManager = new GridLayoutManager(mActivity, 9);
        }

        getBinding().rvArea.setLayoutManager(areaLayoutManager);
        getBinding().rvArea.setAdapter(areaAdapter);
        initUserData();
        initEvent();
    }

    /**
     * Copies the stored user into the form. Without login it returns at once, leaving grade empty,
     * no province selected and the avatar at default.
     */
    private void initUserData() {
        if (!AppStateManager.getInstance().isLoginStatus()) {
            return;
        }

        if (AppStateManager.getInstance().isLoginStatus()) {
            // Seeds the upload with the stored avatar, so saving without opening the picker keeps
            // it.
            uploadAvatar = AppStateManager.getInstance().getLocalUser().getAvatar();
        }
        // Shows the submit button as active from the start; later edits update it through
        // isCompleteFillUserInfo.
        getBinding().btChange.setSelected(true);
        getBinding().etUsername.setText(AppStateManager.getInstance().getLocalUser().getNickName());
        int intGrade;
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            intGrade = AppStateManager.getInstance().getLocalUser().getGrade();
        } else {
            // Reached only when the stored grade is null. The online parameter supplies a default,
            // or 7 if it is unset, which selects the first junior item.
            intGrade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }
        // Maps grade number to grid position, the inverse of the click handlers. Grades 2 to 6
        // become primary positions 1 to 5, 7 to 9 become junior 0 to 2, and 10 to 12 become high 0
        // to 2. Anything else, including 1, falls to primary position 0; for example, grade 11
        // selects the second high item.
        switch (intGrade) {
            case 2:
                primaryAdapter.setSelect(1);
                break;
            case 3:
                primaryAdapter.setSelect(2);
                break;
            case 4:
                primaryAdapter.setSelect(3);
                break;
            case 5:
                primaryAdapter.setSelect(4);
                break;
            case 6:
                primaryAdapter.setSelect(5);
                break;
            case 7:
                juniorAdapter.setSelect(0);
                break;
            case 8:
                juniorAdapter.setSelect(1);
                break;
            case 9:
                juniorAdapter.setSelect(2);
                break;
            case 10:
                highAdapter.setSelect(0);
                break;
            case 11:
                highAdapter.setSelect(1);
                break;
            case 12:
                highAdapter.setSelect(2);
                break;
            default:
                primaryAdapter.setSelect(0);
                break;
        }

        // Keeps the number itself, even when the default branch picked primary position 0 for a
        // value outside 1 to 12.
        grade = String.valueOf(intGrade);
        if (!TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
            // The adapter matches the selection by province text.
            areaAdapter.setSelect(AppStateManager.getInstance().getLocalUser().getArea());
        }

        // Only a real avatar name replaces the layout's picture; an empty name or default leaves
        // it as it is.
        if (AppStateManager.getInstance().isLoginStatus() && !TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getAvatar()) && !"default".equals(AppStateManager.getInstance().getLocalUser().getAvatar())) {
            getBinding().ivDefaultPortrait.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(mActivity, AppStateManager.getInstance().getLocalUser().getAvatar()));
        }
    }


    /**
     * Registers every listener; relies on initData having created the adapters.
     */
    private void initEvent() {
        getBinding().ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard while the field can still hold focus, because hideSoftInput
                // needs the focused view's window token.
                hideSoftInput();
                finish();
            }
        });
        getBinding().etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint is cleared on focus and restored on blur only if the field is empty.
                if (hasFocus) {
                    getBinding().etUsername.setHint("");
                } else {
                    if (TextUtils.isEmpty(getBinding().etUsername.getText().toString())) {
                        getBinding().etUsername.setHint(mActivity.getResources().getText(R.string.input_user_name));
                    }
                }
            }
        });
        getBinding().ivDefaultPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isAgreement()) {
                    EventUtils.onEvent(mActivity, "user_changeavatar_click", "编辑个人信息页面");
                    String currentAvatar = "";
                    // Passes the avatar picked in this session to the dialog as its current
                    // choice, or the stored one if none was picked.
                    if (!TextUtils.isEmpty(uploadAvatar) && !"default".equals(uploadAvatar)) {

                        currentAvatar = uploadAvatar;
                    } else {
                        currentAvatar = AppStateManager.getInstance().getLocalUser().getAvatar();
                    }
                    new SelectAvatarDialog(mActivity, currentAvatar).setLister(new SelectAvatarDialog.ISelectAvatarLister() {
                        @Override
                        public void click(String path) {
                            // Only the local choice changes here; nothing is sent until the submit
                            // button is pressed.
                            uploadAvatar = path;
                            getBinding().ivDefaultPortrait.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(
                                    mActivity, uploadAvatar));
                        }
                    }).show();
                }
            }
        });

        // Opens the same picker flow as a tap on the portrait.
        getBinding().ivChangeAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppStateManager.getInstance().isAgreement()) {
                    EventUtils.onEvent(mActivity, "user_changeavatar_click", "编辑个人信息页面");
                    String currentAvatar = "";
                    if (!TextUtils.isEmpty(uploadAvatar) && !"default".equals(uploadAvatar)) {
                        currentAvatar = uploadAvatar;
                    } else {

                        currentAvatar = AppStateManager.getInstance().getLocalUser().getAvatar();
                    }
                    new SelectAvatarDialog(mActivity, currentAvatar).setLister(new SelectAvatarDialog.ISelectAvatarLister() {
                        @Override
                        public void click(String uploadAvatar) {
                            // The parameter shadows the field, hence the qualified name.
                            UserInfoActivity.this.uploadAvatar = uploadAvatar;
                            getBinding().ivDefaultPortrait.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(
                                    mActivity, UserInfoActivity.this.uploadAvatar));
                        }
                    }).show();
                }
            }
        });

        //年级
        primaryAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                // Grades span three grids, so the other two are cleared to keep a single selection
                // overall.
                juniorAdapter.clearSelected();
                highAdapter.clearSelected();
                primaryAdapter.setSelect(position);
                // Primary positions 0 to 5 map to grades 1 to 6. Junior adds 7 and high adds 10,
                // so position 1 in the high grid is grade 11.
                grade = String.valueOf(position + 1);//1 2 3 4 5 6

                // Re-evaluates whether the submit button shows as active.
                isCompleteFillUserInfo();
            }
        });

        juniorAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                primaryAdapter.clearSelected();
                highAdapter.clearSelected();
                juniorAdapter.setSelect(position);
                grade = String.valueOf(position + 7);//7 8 9
                isCompleteFillUserInfo();
            }
        });

        highAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                primaryAdapter.clearSelected();
                juniorAdapter.clearSelected();
                highAdapter.setSelect(position);
                grade = String.valueOf(position + 10);//10 11 12
                isCompleteFillUserInfo();
            }
        });
        areaAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int position) {

                // The area field is not set here; the submit handler reads the selection from the
                // adapter.
                areaAdapter.setSelect(position);
                isCompleteFillUserInfo();
            }
        });

        getBinding().tvGetArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // With permission the lookup runs now; otherwise permission is requested.
                // onPermissionsGranted runs the same lookup for request code 6.
                if (PermissionUtils.checkLocation(mActivity)) {
                    final LoadingDialog dialog = new LoadingDialog(mActivity);
                    dialog.show();
                    LocationManager locationManager;
                    String provider;
                    // 获取LocationManager
                    locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // Only enabled providers are returned. Network is preferred over GPS; with
                    // neither, the user is told to pick a province by hand.
                    List<String> providers = locationManager.getProviders(true);
                    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                        provider = LocationManager.NETWORK_PROVIDER; // 网络定位
                    } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                        provider = LocationManager.GPS_PROVIDER; // GPS定位
                    } else {
                        ToastUtils.show(mActivity, "获取地理位置失败，请手动选择");
                        dialog.cancel();
                        return;
                    }
                    try {
                        // Uses the cached last fix rather than requesting a new one. With no
                        // recent fix the result is null, and the failure toast is shown.
                        Location location = locationManager.getLastKnownLocation(provider);
                        if (location != null) {
                            showArea(location);
                        } else {
                            ToastUtils.show(mActivity, "获取地理位置失败，请手动选择");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes the loading dialog on success, on a null location and on an
                        // exception alike.
                        dialog.cancel();
                    }
                } else {
                    PermissionUtils.requestLocation(mActivity);
                }
            }
        });

        InputFilter filter = new InputFilter() {

            // Matches any character that is not an ASCII letter, a digit, an underscore or a CJK
            // ideograph in U+4E00 to U+9FA5.
            Pattern ps = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //仅可输入中英文、数字和下划线
                Matcher m = ps.matcher(source);
                // No disallowed character, so returning null accepts the inserted text unchanged.
                if (!m.find()) {
                    return null;
                }
                // When input is rejected, the soft keyboard is also toggled.
                InputMethodManager imm = (InputMethodManager) UserInfoActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // Any disallowed character rejects the whole inserted chunk, not just that
                // character; pasting ab-c inserts nothing.
                return "";
            }
        };
        getBinding().etUsername.setFilters(new InputFilter[]{filter});

        getBinding().etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates nickname and scores it again, which keeps nicknameStatus
                // current for the submit handler.
                nickname = s.toString();
                isCompleteFillUserInfo();
            }
        });

        getBinding().btChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks grade first, then the cached nickname verdict; the first failure shows
                // its toast and stops.
                if (TextUtils.isEmpty(grade)) {
                    ToastUtils.show(mActivity, "请先选择年级");
                    return;
                }

                if (!nicknameStatus) {
                    ToastUtils.show(mActivity, nicknameToast);
                    return;
                }

                // The area field keeps its previous value, empty by default, unless the province
                // grid has a selection.
                if (areaAdapter.isStartSelect()) {
                    area = areaAdapter.getSelectContent();
                }

                // Analytics record the grade, and the province or a no-choice label when none is
                // selected.
                EventUtils.onEvent(mActivity, "sign_info_grade", grade);
                if (TextUtils.isEmpty(area)) {
                    EventUtils.onEvent(mActivity, "sign_info_location", "不选");
                } else {
                    EventUtils.onEvent(mActivity, "sign_info_location", area);
                }
                // Sends the field's current text, the avatar, the grade and the area.
                // modifyUserInfoSuccess, the view callback for success, finishes the activity.
                mPresenter.uploadInfo(AppStateManager.getInstance().getLocalUser().getPhoneNumber(), getBinding().etUsername.getText().toString(),
                        uploadAvatar, grade, area);
            }
        });
    }

    /**
     * Positions in each list line up with the grade arithmetic in the click handlers, so
     * reordering items would change the grades sent.
     */
    private void initData() {
        primaryList = new ArrayList<>();
        primaryList.add(new ScreenTypeBean("一年级"));
        primaryList.add(new ScreenTypeBean("二年级"));
        primaryList.add(new ScreenTypeBean("三年级"));
        primaryList.add(new ScreenTypeBean("四年级"));
        primaryList.add(new ScreenTypeBean("五年级"));
        primaryList.add(new ScreenTypeBean("六年级"));
        primaryAdapter = new ScreenTypeAdapter(mActivity, primaryList, true);

        juniorList = new ArrayList<>();

        juniorList.add(new ScreenTypeBean("七年级"));
        juniorList.add(new ScreenTypeBean("八年级"));
        juniorList.add(new ScreenTypeBean("九年级"));
        juniorAdapter = new ScreenTypeAdapter(mActivity, juniorList, true);

        highList = new ArrayList<>();

        highList.add(new ScreenTypeBean("高一"));
        highList.add(new ScreenTypeBean("高二"));
        highList.add(new ScreenTypeBean("高三"));
        highAdapter = new ScreenTypeAdapter(mActivity, highList, true);

        areaList = new ArrayList<>();
        // Province names come from an online parameter as one @-separated string, with the
        // built-in list of 34 names as fallback. The order sets each name's grid position and
        // which name selectLocation matches first.
        String provinceList = OnlineParamUtil.getString("province_setting", "北京@天津@河北@山西@内蒙古@辽宁@吉林@黑龙江@上海@江苏@浙江@安徽@福建@江西@山东@河南@湖北@湖南@广东@广西@海南@重庆@四川@贵州@云南@西藏@陕西@甘肃@青海@宁夏@新疆@香港@澳门@台湾");
        String[] split = provinceList.split("@");
        for (int i = 0; i < split.length; i++) {
            areaList.add(new ScreenTypeBean(split[i]));
        }
        areaAdapter = new ScreenTypeAdapter(mActivity, areaList, true);

    }

    /**
     * On an empty nickname it toasts and returns, leaving the button and nicknameStatus as they
     * were. Otherwise the button is active only when the nickname passes and a grade is set.
     */
    private void isCompleteFillUserInfo() {
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(mActivity, "请输入用户名");
            return;
        }

        if (editTextNicknameCheck(nickname) && !TextUtils.isEmpty(grade)) {
            getBinding().btChange.setSelected(true);
        } else {
            getBinding().btChange.setSelected(false);
        }
    }

    /**
     * Counts the CJK characters anywhere in the text (c) and the trimmed length (len), then sets
     * nicknameStatus and nicknameToast and returns the status.
     */
    private boolean editTextNicknameCheck(String nickname) {
        StringBuffer str = new StringBuffer();
        str.delete(0, str.length());
        int len = nickname.trim().length();
        // Each CJK ideograph is one match, so c ends up as str.length().
        Pattern pCmp = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher mCmp = pCmp.matcher(nickname);
        while (mCmp.find()) {
            str.append(mCmp.group());
        }

        Log.i("nicknameStatus", len + "--" + str.length() * 2 + "---" + str.length());

        // Two to eight CJK characters pass when len + c, which counts CJK characters twice, is at
        // most 16. For example, 张三abc has c=2 and len=5, a weight of 7, so it passes.
        if ((str.length() >= 2) && str.length() <= 8) {
            //中文字符2-8个
            nicknameStatus = true;
            if (len - str.length() + str.length() * 2 <= 16) {
                //非中文字符数加中文字符数*2不超过16
                nicknameStatus = true;
            } else {
                nicknameToast = "用户名须小于8个中文或13个英文字母或数字";
                nicknameStatus = false;
            }
        } else if (str.length() == 0) {
            if (len < 12 && len > 2) {
                nicknameStatus = true;
            } else if (len >= 12 || str.length() == 1 || ((len > 0) && (len <= 2)) ||
                    ((str.length() > 1) && ((len > 0) && (len <= 2)))) {
                nicknameToast = "用户名须小于8个中文或13个英文字母或数字";
                nicknameStatus = false;
            } else if (str.length() == 0 && len == 0) {
                nicknameStatus = false;
                nicknameToast = "请输入您的昵称";
            }
        } else if (str.length() == 1 || ((len > 0) && (len <= 2)) ||
                ((str.length() > 1) && ((len > 0) && (len <= 2)))) {
            nicknameToast = "用户名必须大于2个中文或3个英文字母或数字";
            nicknameStatus = false;
        } else {
            // More than eight CJK characters fail with the too-long message.
            nicknameToast = "用户名须小于8个中文或13个英文字母或数字";
            nicknameStatus = false;
        }
        return nicknameStatus;
    }

    /**
     * Reverse-geocodes to at most two addresses and uses the first. A geocoder IOException or an
     * empty result leaves the grid and the label unchanged.
     */
    private void showArea(Location location) {
        // 根据经纬度匹配省份
        Double latitude = location.getLatitude();
        Double longitude = location.getLongitude();
        Geocoder geocoder = new Geocoder(mActivity);
        List<Address> addresses = null;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 2);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (addresses != null && addresses.size() > 0) {
            Address address = addresses.get(0);

            // The admin area is matched against the province list by selectLocation; -1 means no
            // match.
            if (selectLocation(address.getAdminArea()) != -1) {
                int position = selectLocation(address.getAdminArea());
                // Shows the matched province on the button and moves the grid selection to it
                // alone.
                getBinding().tvGetArea.setText(areaList.get(position).getContent());
                areaAdapter.clearSelected();
                areaAdapter.setSelect(position);
            }
        }
    }

    /**
     * Returns the list index of the first entry whose name occurs inside area, or -1. With the
     * default list, an area of 河北省 contains 河北 and gives 2.
     */
    private int selectLocation(String area) {
        Iterator<ScreenTypeBean> iterator = areaList.iterator();
        while (iterator.hasNext()) {
            ScreenTypeBean bean = iterator.next();
            if (area.contains(bean.getContent())) {
                return areaList.indexOf(bean);
            }
        }

        return -1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions takes the raw result and calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // forward results to EasyPermission
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Handles only request code 6, repeating the area button's location lookup now that
        // permission is held.
        if (requestCode == 6) {
            final LoadingDialog dialog = new LoadingDialog(mActivity);
            dialog.show();
            LocationManager locationManager;
            String provider;
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // 查找到服务信息
            List<String> providers = locationManager.getProviders(true);

            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER; // 网络定位
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER; // GPS定位
            } else {
                ToastUtils.show(mActivity, "获取地理位置失败，请手动选择");
                dialog.cancel();
                return;
            }

            try {

                // 获取最后已知位置
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    showArea(location);
                } else {
                    ToastUtils.show(mActivity, "获取地理位置失败，请手动选择");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                dialog.cancel();
            }
        }
    }

    /**
     * Denial does nothing; the province can still be picked by hand.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard, then normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideSoftInput();
        }
        return super.onKeyDown(keyCode, event);
    }

    //隐藏键盘
    private void hideSoftInput() {
        // Needs a focused view for its window token; with no focused view nothing happens.
        InputMethodManager imm = (InputMethodManager) mActivity.getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            if (mActivity.getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
