/*
 * Collects a new user's nickname, grade, region and avatar, then submits them through the
 * presenter. initView builds the grade and region lists in initData and attaches them to grids. It
 * pre-fills the nickname and only then wires listeners in initEvent, because the listeners attach
 * to adapters that initData creates. Text edits and grade taps rerun nickname validation, which
 * stores its verdict and toast text in nicknameStatus and nicknameToast; the start button reads
 * those fields instead of validating again. Region comes from a grid tap or from the device's last
 * known location, and the presenter answers through uploadSuccess or uploadFail, both of which
 * close the page.
 */
package com.solreno.testpaper.ui.login.activity;

import android.content.Context;
import android.content.Intent;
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

import com.solreno.testpaper.R;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.mvp.BaseActivity;
import com.solreno.testpaper.base.utils.AppUtils;
import com.solreno.testpaper.base.utils.EventUtils;
import com.solreno.testpaper.base.utils.JumpActivityUtils;
import com.solreno.testpaper.base.utils.PermissionUtils;
import com.solreno.testpaper.base.utils.ResourceUtils;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.base.view.LoadingDialog;
import com.solreno.testpaper.databinding.ActivityFillUserInfoBinding;
import com.solreno.testpaper.ui.login.contract.FillUserInfoContact;
import com.solreno.testpaper.ui.login.presenter.FillUserInfoPresenter;
import com.solreno.testpaper.ui.mine.activity.SelectCharacterActivity;
import com.solreno.testpaper.ui.mine.dialog.SelectAvatarDialog;
import com.solreno.testpaper.ui.testpaper.adapter.ScreenTypeAdapter;
import com.solreno.testpaper.ui.testpaper.bean.ScreenTypeBean;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pub.devrel.easypermissions.EasyPermissions;

public class FillUserInfoActivity extends BaseActivity<ActivityFillUserInfoBinding, FillUserInfoPresenter> implements FillUserInfoContact.View, EasyPermissions.PermissionCallbacks {
    /**
     * One list and one adapter per grid: three grade bands and the region list. The click handlers
     * in initEvent keep the three grade adapters mutually exclusive.
     */
    List<ScreenTypeBean> primaryList;
    List<ScreenTypeBean> juniorList;
    List<ScreenTypeBean> highList;
    List<ScreenTypeBean> areaList;
    ScreenTypeAdapter primaryAdapter;
    ScreenTypeAdapter juniorAdapter;
    ScreenTypeAdapter highAdapter;
    ScreenTypeAdapter areaAdapter;
    /**
     * Result of the last nickname check. It starts false, so the start button rejects the form
     * until the check has run once; picking a grade runs it, and a grade is required before this
     * flag is read.
     */
    private boolean nicknameStatus = false;
    /**
     * Toast shown by the start button when nicknameStatus is false; each failing branch of the
     * checks overwrites it.
     */
    private String nicknameToast = "请输入您的昵称";
    /**
     * Pre-filled nickname: the local user's nickname plus one character from generateRandomString,
     * or an empty string when there is no local user. It is evaluated when the activity object is
     * constructed and replaced on every later text change.
     */
    String nickname = (AppStateManager.getInstance().getLocalUser() == null ? "" : AppStateManager.getInstance().getLocalUser().getNickName() + generateRandomString());
    /**
     * Grade number as a string, "1" to "12", set by the grade click handlers; empty means no grade
     * is chosen.
     */
    String grade = "";
    /**
     * Region name, read from the area adapter only when the start button is pressed; it is sent
     * empty if no region was picked.
     */
    String area = "";
    /**
     * "default" marks that no avatar was picked on this page; the avatar dialog then opens on the
     * user's stored avatar, and "default" itself is what gets uploaded.
     */
    String uploadAvatar = "default";

    private static final String CHARACTERS = "0123456789abcdefghijklmnopqrstuvwxyz";

    /**
     * Returns one character drawn from the 36 in CHARACTERS. Both branches yield a single
     * character: index 10 gives substring(10, 11) = "a", and the last index, 35, gives
     * substring(35) = "z".
     */
    public static String generateRandomString() {
        Random random = new Random();
        int index = random.nextInt(CHARACTERS.length());

        if (index == CHARACTERS.length() - 1) {
            return CHARACTERS.substring(index);
        } else {
            return CHARACTERS.substring(index, index + 1);
        }
    }

    /**
     * A logged-in user whose current subject is 0 goes on to choose a character; everyone else
     * goes to the main screen. finish() then removes this page so it cannot be returned to.
     */
    @Override
    public void uploadSuccess() {
        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getCurrentSubject() == 0) {
            startActivity(new Intent(mActivity, SelectCharacterActivity.class));
        } else {
            JumpActivityUtils.toMain(mActivity);
        }
        finish();
    }

    /**
     * A failed upload closes the page without navigating anywhere else.
     */
    @Override
    public void uploadFail() {
        finish();
    }

    @Override
    protected FillUserInfoPresenter getPresenter() {
        return new FillUserInfoPresenter(mActivity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_user_info;
    }

    /**
     * The grade grids use 3 columns; the region grid uses 4, or 9 when AppUtils reports a tablet.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Must run first: it creates the adapters used by the grids below and by the listeners in
        // initEvent.
        initData();
        int gradeSpanCount = 3;
        GridLayoutManager manager = new GridLayoutManager(mActivity, gradeSpanCount);
        getBinding().rvPrimary.setLayoutManager(manager);
        getBinding().rvPrimary.setAdapter(primaryAdapter);

        GridLayoutManager manager2 = new GridLayoutManager(mActivity, gradeSpanCount);
        getBinding().rvJunior.setLayoutManager(manager2);
        getBinding().rvJunior.setAdapter(juniorAdapter);

        GridLayoutManager manager3 = new GridLayoutManager(mActivity, gradeSpanCount);
        getBinding().rvHigh.setLayoutManager(manager3);
        getBinding().rvHigh.setAdapter(highAdapter);

        int areaSpanCount = 4;
        GridLayoutManager manager4 = new GridLayoutManager(mActivity, areaSpanCount);
        if (AppUtils.isPad(mActivity)) {
            areaSpanCount = 9;
            manager4 = new GridLayoutManager(mActivity, areaSpanCount);
        }
        getBinding().rvArea.setLayoutManager(manager4);
        getBinding().rvArea.setAdapter(areaAdapter);

        // The text watcher is added later in initEvent, so this pre-fill does not trigger
        // validation. nicknameStatus stays false until the text changes or a grade is picked.
        getBinding().etUsername.setText(nickname);

        initEvent();
    }

    /**
     * Grade labels are fixed. Region names come from the online parameter "province_setting", an
     * @-separated list, with the built-in string passed as the default value. Split order becomes
     * both the grid order and the index that selectLocation returns.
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
        String provinceText = "北京@天津@河北@山西@内蒙古@辽宁@吉林@黑龙江@上海@江苏@浙江@安徽@福建@江西@山东@河南@湖北@湖南@广东@广西@海南@重庆@四川@贵州@云南@西藏@陕西@甘肃@青海@宁夏@新疆@香港@澳门@台湾";
        provinceText = OnlineParamUtil.getString("province_setting", provinceText);
        String[] split = provinceText.split("@");
        for (int i = 0; i < split.length; i++) {
            areaList.add(new ScreenTypeBean(split[i]));
        }
        areaAdapter = new ScreenTypeAdapter(mActivity, areaList, true);
    }

    /**
     * Swallows the back key so pressing back cannot leave the form; other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initEvent() {
        // Hides the hint while the field has focus and restores it on focus loss only if the field
        // is still empty.
        getBinding().etUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 获取焦点
                    getBinding().etUsername.setHint("");
                } else {
                    // 失去焦点
                    if (TextUtils.isEmpty(getBinding().etUsername.getText().toString())) {
                        getBinding().etUsername.setHint(mActivity.getResources().getText(R.string.input_user_name));
                    }
                }
            }
        });

        // The three grade bands act as one single-choice group: tapping a cell clears the other
        // two adapters. Grade is the position plus the band offset, so primary indexes 0 to 5 give
        // "1" to "6", junior adds 7 and high adds 10; for example, 高二 at index 1 becomes "11".
        primaryAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int index) {
                juniorAdapter.clearSelected();
                highAdapter.clearSelected();
                primaryAdapter.setSelect(index);
                grade = String.valueOf(index + 1);
                isCompleteFillUserInfo();
            }
        });

        // Junior indexes 0 to 2 map to grades 7 to 9.
        juniorAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int index) {
                primaryAdapter.clearSelected();
                highAdapter.clearSelected();
                juniorAdapter.setSelect(index);
                grade = String.valueOf(index + 7);
                isCompleteFillUserInfo();
            }
        });

        // High-school indexes 0 to 2 map to grades 10 to 12.
        highAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int index) {
                primaryAdapter.clearSelected();
                juniorAdapter.clearSelected();
                highAdapter.setSelect(index);
                grade = String.valueOf(index + 10);
                isCompleteFillUserInfo();
            }
        });

        // A region tap only marks the adapter; the area field is read from it at submit time.
        areaAdapter.setOnItemClick(new ScreenTypeAdapter.OnItemClick() {
            @Override
            public void click(int index) {
                areaAdapter.setSelect(index);
                isCompleteFillUserInfo();
            }
        });
        // Rejects any inserted text that contains a character outside ASCII letters, digits,
        // underscore and the CJK range 4E00 to 9FA5. Returning null keeps the input as typed.
        // Returning an empty string drops the whole inserted chunk and toggles the soft keyboard,
        // so pasting "ab!" inserts nothing.
        InputFilter filter = new InputFilter() {
            Pattern patten = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                Matcher m = patten.matcher(source);
                if (!m.find()) {
                    return null;
                }
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                return "";
            }
        };
        // Fills the region from the last known location. Without permission it only asks for it,
        // and onPermissionsGranted then runs the same lookup. The network provider is preferred
        // over GPS; with neither enabled, or with no cached fix, a toast asks the user to choose
        // by hand.
        getBinding().tvGetArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtils.checkLocation(mActivity)) {
                    LoadingDialog loadingView = new LoadingDialog(mActivity);
                    loadingView.show();
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    List<String> providers = locationManager.getProviders(true);
                    String locationProvider;
                    if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                        locationProvider = LocationManager.NETWORK_PROVIDER;
                    } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                        locationProvider = LocationManager.GPS_PROVIDER;
                    } else {
                        ToastUtils.show(mActivity, "获取地理位置失败，请手动选择");
                        loadingView.cancel();
                        return;
                    }
                    // The finally block dismisses the loading dialog on every path through the
                    // lookup, exceptions included.
                    try {
                        Location location = locationManager.getLastKnownLocation(locationProvider);
                        if (location != null) {
                            showArea(location);
                        } else {
                            ToastUtils.show(mActivity, "获取地理位置失败，请手动选择");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        loadingView.cancel();
                    }
                } else {
                    PermissionUtils.requestLocation(mActivity);
                }
            }
        });

        // Both avatar views open the same dialog, and only for a logged-in user. The dialog starts
        // on the avatar picked on this page, or on the stored avatar while uploadAvatar is empty
        // or "default". The choice is kept in uploadAvatar, and its drawable is looked up by that
        // name.
        getBinding().ivDefaultPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "user_changeavatar_click", "首次登记个人信息页面");
                    String avatar = !TextUtils.isEmpty(uploadAvatar) && !"default".equals(uploadAvatar) ? uploadAvatar : AppStateManager.getInstance().getLocalUser().getAvatar();
                    new SelectAvatarDialog(mActivity, avatar).setLister(new SelectAvatarDialog.ISelectAvatarLister() {
                        @Override
                        public void click(String selectAvatar) {
                            uploadAvatar = selectAvatar;
                            getBinding().ivDefaultPortrait.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(mActivity, uploadAvatar));
                        }
                    }).show();
                }
            }
        });

        // Behaves the same as tapping the portrait itself.
        getBinding().ivChangeAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStateManager.getInstance().isLoginStatus()) {
                    EventUtils.onEvent(mActivity, "user_changeavatar_click", "首次登记个人信息页面");
                    String avatar = !TextUtils.isEmpty(uploadAvatar) && !"default".equals(uploadAvatar) ? uploadAvatar : AppStateManager.getInstance().getLocalUser().getAvatar();
                    new SelectAvatarDialog(mActivity, avatar).setLister(new SelectAvatarDialog.ISelectAvatarLister() {
                        @Override
                        public void click(String selectAvatar) {
                            uploadAvatar = selectAvatar;
                            getBinding().ivDefaultPortrait.setImageResource(ResourceUtils.getDrawableIdByStringFromMip(mActivity, uploadAvatar));
                        }
                    }).show();
                }
            }
        });

        // The filter applies before text is committed, so the watcher below only sees text that
        // passed it.
        getBinding().etUsername.setFilters(new InputFilter[]{filter});
        getBinding().etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the nickname field in step with the EditText and revalidates on every change,
            // including deletions that empty the field.
            @Override
            public void afterTextChanged(Editable s) {
                nickname = s.toString();
                isCompleteFillUserInfo();
            }
        });

        // Checks run in order: grade first, then the stored nickname verdict; area is optional.
        // The nickname sent is read again from the EditText, not from the field.
        getBinding().btStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(grade)) {
                    ToastUtils.show(mActivity, "请先选择年级");
                    return;
                }
                if (!nicknameStatus) {
                    ToastUtils.show(mActivity, nicknameToast);
                    return;
                }
                // Area is read only if a region cell was ever selected; otherwise it keeps its
                // current value, which is empty unless an earlier press set it.
                if (areaAdapter.isStartSelect()) {
                    area = areaAdapter.getSelectContent();
                }
                // Events record the grade and the region, and log 不选 when no region was chosen.
                EventUtils.onEvent(mActivity, "sign_info_grade", grade);
                if (TextUtils.isEmpty(area)) {
                    EventUtils.onEvent(mActivity, "sign_info_location", "不选");
                } else {
                    EventUtils.onEvent(mActivity, "sign_info_location", area);
                }
                // The local user's phone number is sent with the form; the presenter replies
                // through uploadSuccess or uploadFail.
                mPresenter.uploadInfo(AppStateManager.getInstance().getLocalUser().getPhoneNumber(), getBinding().etUsername.getText().toString(), uploadAvatar, grade, area);
            }
        });
    }

    /**
     * An empty nickname shows a toast, clears nicknameStatus and unselects the button.
     * Otherwise the button looks selected only when the nickname passes and a grade is
     * chosen. Area is never required.
     */
    private void isCompleteFillUserInfo() {
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.show(mActivity, "请输入用户名");
            nicknameStatus = false;
            nicknameToast = "请输入您的昵称";
            getBinding().btStart.setSelected(false);
            return;
        }
        // editTextNicknameCheck sits on the left of the &&, so it always runs and updates
        // nicknameStatus and nicknameToast, even before a grade is chosen.
        if (editTextNicknameCheck(nickname) && !TextUtils.isEmpty(grade)) {
            getBinding().btStart.setSelected(true);
        } else {
            getBinding().btStart.setSelected(false);
        }
    }

    /**
     * Counts the CJK characters in the range 4E00 to 9FA5 into buffer and the trimmed length into
     * nicknameLength, then decides by the CJK count. With no CJK characters, names of 3 to 11
     * characters pass. Names of 1, 2, or 12 or more characters fail with the same limit toast, and
     * an empty trimmed name gets the prompt toast. Exactly one CJK character always fails with the
     * minimum-length toast, as "张abc" does. The verdict is stored in nicknameStatus and also
     * returned.
     */
    private boolean editTextNicknameCheck(String nicknames) {
        int nicknameLength = 0;
        StringBuffer buffer = new StringBuffer();
        buffer.delete(0, buffer.length());
        nicknameLength = nicknames.trim().length();
        String regEx = "[\u4E00-\u9FA5]";
        // 编译正则表达式
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(nicknames);
        while (m.find()) {
            buffer.append(m.group());
        }
        Log.i("nicknameStatus", nicknameLength + "--" + (buffer.length() * 2) + "---" + buffer.length());
        // With 2 or more Chinese characters, the weighted score decides whether the name passes.
        if (buffer.length() >= 2) {
            nicknameStatus = true;
            // The weighted length counts CJK characters twice: (length - cjk) + 2 * cjk. "小明abc"
            // scores 3 + 4 = 7 and passes; eight CJK characters score 16 and pass, nine score 18
            // and fail.
            if ((nicknameLength - buffer.length()) + buffer.length() * 2 <= 16) {
                nicknameStatus = true;
            } else {
                nicknameToast = "用户名须小于8个中文或13个英文字母或数字";
                nicknameStatus = false;
            }
        } else if (buffer.length() == 0) {
            if (nicknameLength < 12 && nicknameLength > 2) {
                nicknameStatus = true;
            } else if (buffer.length() == 1 || (nicknameLength > 0 && nicknameLength <= 2)) {
                nicknameToast = "用户名须小于8个中文或13个英文字母或数字";
                nicknameStatus = false;
            } else if (buffer.length() == 0 && nicknameLength == 0) {
                nicknameStatus = false;
                nicknameToast = "请输入您的昵称";
            } else {
                nicknameToast = "用户名须小于8个中文或13个英文字母或数字";
                nicknameStatus = false;
            }
        } else if (buffer.length() == 1 || (nicknameLength > 0 && nicknameLength <= 2)) {
            nicknameToast = "用户名必须大于2个中文或3个英文字母或数字";
            nicknameStatus = false;
        } else if (buffer.length() == 0 && nicknameLength == 0) {
            nicknameStatus = false;
            nicknameToast = "请输入您的昵称";
        }
        return nicknameStatus;
    }

    /**
     * Reverse-geocodes the fix, requesting at most two addresses but using only the first. An
     * IOException leaves the list null, so nothing is selected and no toast appears. A match shows
     * the region name on the location label and makes that region the only one selected.
     */
    private void showArea(Location location) {
        Double latitude = location.getLatitude(); // 纬度
        Double longitude = location.getLongitude(); // 经度
        Geocoder geocoder = new Geocoder(mActivity);
        List<Address> listAddresses = null;
        try {
            listAddresses = geocoder.getFromLocation(latitude.doubleValue(), longitude.doubleValue(), 2);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (listAddresses != null && listAddresses.size() > 0) {
            Address address = listAddresses.get(0);
            if (selectLocation(address.getAdminArea()) != -1) {
                int index = selectLocation(address.getAdminArea());
                getBinding().tvGetArea.setText(areaList.get(index).getContent());
                areaAdapter.clearSelected();
                areaAdapter.setSelect(index);
            }
        }
    }

    /**
     * Returns the index of the first region whose name occurs inside the administrative area, or
     * -1 if none does. With the built-in list, "广东省" contains "广东" and yields 18; list order
     * decides when several names match, since the first containing entry wins.
     */
    private int selectLocation(String area) {
        for (ScreenTypeBean screenTypeBean : areaList) {
            if (area.contains(screenTypeBean.getContent())) {
                return areaList.indexOf(screenTypeBean);
            }
        }
        return -1;
    }

    /**
     * Hands the system result to EasyPermissions, which reports back through onPermissionsGranted
     * or onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //把申请权限的回调交由EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Repeats the region button's location lookup once the permission is granted, so the region
     * fills without a second tap.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 6: location permission request
        if (requestCode == 6) {
            LoadingDialog loadingView = new LoadingDialog(mActivity);
            loadingView.show();
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = locationManager.getProviders(true);
            String locationProvider;
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                locationProvider = LocationManager.GPS_PROVIDER;
            } else {
                ToastUtils.show(mActivity, "获取地理位置失败，请手动选择");
                loadingView.cancel();
                return;
            }
            try {
                Location location = locationManager.getLastKnownLocation(locationProvider);
                if (location != null) {
                    showArea(location);
                } else {
                    ToastUtils.show(mActivity, "获取地理位置失败，请手动选择");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                loadingView.cancel();
            }
        }
    }

    /**
     * Denial does nothing; the region can still be picked from the grid or left empty.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
