/*
 * Persists app-wide and per-user state in one private SharedPreferences file, exposed through a
 * lazily created singleton whose getters and setters each map to a single key or a family of keys.
 * Most per-user entries build their key by joining the stored user's id with a fixed name, and
 * many also append today's date, so values for different accounts and days sit side by side in the
 * same file. setLocalUser writes both the login flag and the JSON-serialized user, and most
 * per-user methods check isLoginStatus before dereferencing getLocalUser. Several setters post an
 * EventBus message after committing, so a subscriber that reads the value back sees the new state.
 */
package com.solreno.testpaper.base.mannger;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.solreno.testpaper.App;
import com.solreno.testpaper.base.bean.LocalUser;
import com.solreno.testpaper.base.eventbusMessage.LoginInMessage;
import com.solreno.testpaper.base.eventbusMessage.LoginOutMessage;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.ui.mine.message.ControlServiceCountEvent;
import com.solreno.testpaper.ui.mine.message.TaskCompleteMessage;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentBookStudy;
import com.solreno.testpaper.ui.recite.bean.ReciteCurrentThematicStudy;
import com.solreno.testpaper.ui.recite.util.ReciteUtils;
import com.solreno.testpaper.ui.testpaper.message.UpdateMaterialMessage;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps one SharedPreferences editor, created in the constructor and reused by most setters. Each
 * of those setters calls commit at once, so any puts pending on the shared editor are written
 * together at that commit. Some methods near the end open a fresh editor with preferences.edit()
 * instead, which leaves the shared one untouched.
 */
public class AppStateManager {
    /**
     * Created on the first getInstance call and cleared by setSignOut, after which the next
     * getInstance builds a new manager around the same preferences file.
     */
    private static AppStateManager instance;

    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor prefEdit;

    /**
     * Takes the application context from App.context, so that field must be set before the first
     * getInstance call or the getSharedPreferences call fails. The file name "data_state" with
     * MODE_PRIVATE means every method here reads and writes one file private to the app.
     */
    private AppStateManager() {
        this.context = App.context;
        preferences = context.getSharedPreferences("data_state", Context.MODE_PRIVATE);
        prefEdit = preferences.edit();
    }

    /**
     * Double-checked creation: the outer null test skips the lock on later calls, and the second
     * test inside the class lock stops two threads that both saw null from each building a
     * manager.
     */
    public static AppStateManager getInstance() {
        if (instance == null) {
            synchronized (AppStateManager.class) {
                if (instance == null) {
                    instance = new AppStateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否显示权限请求
     *
     * @param permission
     */
    public void setISShowPermission(boolean permission) {
        prefEdit.putBoolean("is_show_permission", permission).commit();
    }

    public boolean getIsShowPermission() {
        return preferences.getBoolean("is_show_permission", false);
    }

    /**
     * 设置登录状态
     *
     * @param status true:登录 false:未登录
     */
    public void setLoginStatus(boolean status) {
        // commit writes synchronously, so isLoginStatus returns the new value as soon as this
        // returns; setLocalUser depends on that before it posts its login or logout event.
        prefEdit.putBoolean("login_status", status).commit();
    }

    /**
     * 获取登录状态
     */
    public boolean isLoginStatus() {
        return preferences.getBoolean("login_status", false);
    }

    /**
     * 保存登录的用户的信息
     *
     * @param user
     */
    public void setLocalUser(LocalUser user) {
        // Writes the serialized user first, also for a null user, and then derives the login flag
        // from whether the user is null. The flag and the stored JSON are what every user-scoped
        // key below is built from, so both must change together here.
        prefEdit.putString("LOGIN_USER", JSONObject.toJSONString(user)).commit();
        // A null user means logout: the flag is set to false and LoginOutMessage is posted after
        // both commits have finished.
        if (user == null) {
            setLoginStatus(false);
            EventBus.getDefault().post(new LoginOutMessage());
        } else {
            setLoginStatus(true);
            // LoginInMessage is posted only when the user carries a grade; a user whose grade is
            // null is still marked logged in, but no login event is sent.
            if (user.getGrade() != null) {
                setLocalGrade(user.getGrade());
                EventBus.getDefault().post(new LoginInMessage());
            }

        }
    }

    /**
     * Replaces the stored user JSON only while logged in and only for a non-null user. Unlike
     * setLocalUser it leaves the login flag alone and posts no event, so it suits refreshing
     * fields of the account that is already signed in.
     */
    public void updateUser(LocalUser user) {
        if (isLoginStatus()) {
            if (user != null) {
                prefEdit.putString("LOGIN_USER", JSONObject.toJSONString(user)).commit();
            }
        }
    }

    /**
     * 获取存储的本地登录用户的信息
     *
     * @return
     */
    public LocalUser getLocalUser() {
        // Parses the stored JSON into a new LocalUser with fastjson on every call, so changes made
        // to a returned object are not saved until setLocalUser or updateUser writes it back.
        String json = preferences.getString("LOGIN_USER", null);
        LocalUser user = JSONObject.toJavaObject(JSON.parseObject(json), LocalUser.class);

        return user;
    }

    public void setGUID(String token) {
        prefEdit.putString("guid", token).commit();
    }

    public String getGUID() {
        return preferences.getString("guid", null);
    }

    public void setSYInitStatus(boolean status) {
        prefEdit.putBoolean("shanyan_init_status", status).commit();
    }

    public boolean getSYInitStatus() {
        return preferences.getBoolean("shanyan_init_status", false);
    }

    public void setSYAuthStatus(boolean status) {
        prefEdit.putBoolean("shanyan_auth_status", status).commit();
    }

    public boolean getSYAuthStatus() {
        return preferences.getBoolean("shanyan_auth_status", false);
    }

    /**
     * 存储各个搜索界面登录用户搜素历史记录 type:历史记录的类型 search_text：搜索内容
     */
    public void saveSearchHistory(String search_text, String type) {
        // Null or empty text is ignored, so blank searches never enter the history.
        if (TextUtils.isEmpty(search_text)) {
            return;
        }
        // Expects a logged-in user, since the key begins with getLocalUser().getUserId(). The key
        // is userId + "save_search_history" + type, giving each user a separate history list for
        // each search type.
        String key = AppStateManager.getInstance().getLocalUser().getUserId() + "save_search_history" + type;
        String oldText = preferences.getString(key, "");
        // History is stored as a comma-joined string with a trailing comma. String.split drops
        // trailing empty strings, so "a,b," becomes [a, b], while an empty stored value becomes a
        // single empty entry.
        String[] entries = oldText.split(",");
        List<String> stringList = new ArrayList<>(Arrays.asList(entries));
        SharedPreferences.Editor edit = preferences.edit();

        if (stringList.size() > 0) {
            // Removes the first existing copy of the text so it is not listed twice; the break
            // stops the loop right after removal, before the shifted list is scanned further.
            for (int i = 0; i < stringList.size(); i++) {
                if (search_text.equals(stringList.get(i))) {
                    stringList.remove(i);
                    break;
                }
            }
            // Puts the text at the front, so the list runs newest first. Example: stored "a,b,"
            // with text "b" gives [a] after removal, then [b, a], saved as "b,a,".
            stringList.add(0, search_text);
            // Caps the list at 15 by dropping the last, oldest entry; one insert adds at most one
            // item, so a single removal keeps the bound. On a first save the empty entry from
            // splitting "" sits at the end, so "abc" is written as "abc,,", which splits back to
            // [abc].
            if (stringList.size() > 15) {
                stringList.remove(stringList.size() - 1);
            }
            // Appends a comma after every entry, including the last. Entries must not contain a
            // comma themselves, because the comma is the only separator when the string is split
            // again.
            StringBuilder nesString = new StringBuilder();
            for (int i = 0; i < stringList.size(); i++) {
                nesString.append(stringList.get(i) + ",");
            }
            edit.putString(key, nesString.toString());
            edit.commit();

        } else {
            edit.putString(key, search_text + ",");
            edit.commit();
        }
    }

    /**
     * Returns an empty list while logged out, because the history string stays "" and the single
     * empty entry produced by splitting it is cleared below. Otherwise entries come back newest
     * first, in the order saveSearchHistory wrote them.
     */
    public List<String> getSearchHistory(String type) {
        String strHistory = "";
        if (AppStateManager.getInstance().isLoginStatus()) {
            strHistory = preferences.getString(AppStateManager.getInstance().getLocalUser().getUserId() + "save_search_history" + type, "");
        }
        String[] entries = strHistory.split(",");
        List<String> stringList = new ArrayList<>(Arrays.asList(entries));
        // "".split(",") yields one empty string rather than an empty array, so this check turns a
        // missing or cleared history into an empty list.
        if (stringList.size() == 1 && stringList.get(0).equals("")) {
            stringList.clear();
        }
        return stringList;
    }

    /**
     * Clears by writing "" instead of removing the key; getSearchHistory treats "" as no history.
     * Nothing happens while logged out.
     */
    public void clearSearchHistory(String type) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            prefEdit.putString(AppStateManager.getInstance().getLocalUser().getUserId() + "save_search_history" + type, "").commit();
        }

    }

    /**
     * 文件夹搜索历史记录存取
     */
    public void saveFolderSearchHistory(String keyword) {
        // Same newest-first, at-most-15, comma-joined list as saveSearchHistory, but kept under
        // one per-user key with no type part. It also needs a logged-in user for the key.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String key = AppStateManager.getInstance().getLocalUser().getUserId() + "save_folder_search_history";
        String oldText = preferences.getString(key, "");
        String[] entries = oldText.split(",");
        List<String> stringList = new ArrayList<>(Arrays.asList(entries));
        SharedPreferences.Editor edit = preferences.edit();

        if (stringList.size() > 0) {
            for (int i = 0; i < stringList.size(); i++) {
                if (keyword.equals(stringList.get(i))) {
                    stringList.remove(i);
                    break;
                }
            }
            stringList.add(0, keyword);
            if (stringList.size() > 15) {
                stringList.remove(stringList.size() - 1);
            }
            StringBuilder nesString = new StringBuilder();
            for (int i = 0; i < stringList.size(); i++) {
                nesString.append(stringList.get(i) + ",");
            }
            edit.putString(key, nesString.toString());
            edit.commit();

        } else {
            edit.putString(key, keyword + ",");
            edit.commit();
        }

    }

    /**
     * Mirrors getSearchHistory for the folder list: empty when logged out, cleared, or never
     * saved.
     */
    public List<String> getFolderSearchHistory() {
        String strHistory = "";
        if (AppStateManager.getInstance().isLoginStatus()) {
            strHistory = preferences.getString(AppStateManager.getInstance().getLocalUser().getUserId() + "save_folder_search_history", "");
        }
        String[] entries = strHistory.split(",");
        List<String> stringList = new ArrayList<>(Arrays.asList(entries));
        if (stringList.size() == 1 && stringList.get(0).equals("")) {
            stringList.clear();
        }
        return stringList;
    }

    public void clearFolderSearchHistory() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            prefEdit.putString(AppStateManager.getInstance().getLocalUser().getUserId() + "save_folder_search_history", "").commit();
        }

    }

    /**
     * 做登出需要做的事情
     */
    public void setSignOut() {
        // Runs only while logged in. instance is set to null first, so the next getInstance builds
        // a fresh manager, while this call keeps using its own editor to finish the removals.
        if (AppStateManager.getInstance().isLoginStatus()) {
            instance = null;
            // Removes four collection entries keyed by the user's phone number rather than the
            // user id, and commits them in one call. The login flag and stored user are not
            // changed here; setLocalUser(null) is what clears those.
            prefEdit.remove(getLocalUser().getPhoneNumber() + "math_paper_collection");
            prefEdit.remove(getLocalUser().getPhoneNumber() + "english_paper_collection");
            prefEdit.remove(getLocalUser().getPhoneNumber() + "politics_paper_collection");
            prefEdit.remove(getLocalUser().getPhoneNumber() + "teacher_paper_collection");
            prefEdit.commit();
        }

    }

    /**
     * The key carries today's date formatted as yyyy-MM-dd in the default time zone, so
     * getIsShowUpdateAppToday returns true only for the rest of that local day. Keys from earlier
     * days remain in the file.
     */
    public void setIsShowUpdateAppToday() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date());
        String key = "is_show_update_app_today" + date;
        prefEdit.putBoolean(key, true).commit();
    }

    public boolean getIsShowUpdateAppToday() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(new Date());
        String key = "is_show_update_app_today" + date;
        return preferences.getBoolean(key, false);
    }

    public void setIsAgreement(boolean status) {
        prefEdit.putBoolean("is_agree_agreement", status).commit();
    }

    public boolean isAgreement() {
        return preferences.getBoolean("is_agree_agreement", false);
    }


    /**
     * 获取今日进入app次数
     *
     * @return
     */
    public int getEnterAppTimeToday() {
        // Per-user, per-day launch counter. It returns 0 while logged out and on the first read of
        // each new day, because the date in the key changes at local midnight. Passing
        // System.currentTimeMillis() works because DateFormat.format accepts a Number as
        // milliseconds.
        if (isLoginStatus()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(System.currentTimeMillis());
            return preferences.getInt(getLocalUser().getUserId() + "enter_app_time_today" + date, 0);
        }
        return 0;


    }

    /**
     * 今日打开app次数加1
     */
    public void addEnterAppTimeToday() {
        // Reads and writes the same user-and-date key. Example: with two launches already counted
        // today it reads 2 and stores 3.
        if (isLoginStatus()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(System.currentTimeMillis());
            int time = preferences.getInt(getLocalUser().getUserId() + "enter_app_time_today" + date, 0) + 1;
            prefEdit.putInt(getLocalUser().getUserId() + "enter_app_time_today" + date, time).commit();
        }

    }

    /**
     * 获取进入程序次数
     *
     * @return
     */
    public int getEnterAppTime() {
        // Global launch counter, not tied to any user or day, so it survives logout and account
        // switches.
        return preferences.getInt("enter_app_time", 0);
    }

    /**
     * 当前次数自加1
     */
    public void addEnterAppTime() {
        // Starts from 0 when absent, so the first call stores 1.
        int time = preferences.getInt("enter_app_time", 0) + 1;
        prefEdit.putInt("enter_app_time", time).commit();
    }

    /**
     * 获取定制包push设置次数
     *
     * @return
     */
    public int getEnterAppTimeCustom() {
        return preferences.getInt("enter_app_time_custom", 0);
    }

    /**
     * 定制包push设置次数自加1
     */
    public void addEnterAppTimeCustom() {
        // Same read-add-store pattern as addEnterAppTime, on its own global key.
        int time = preferences.getInt("enter_app_time_custom", 0) + 1;
        prefEdit.putInt("enter_app_time_custom", time).commit();
    }

    public void setShowFiveStarsDialog() {
        // Only ever stores true; no method here sets it back to false, so once written the flag
        // stays for the life of the file.
        prefEdit.putBoolean("show_five_stars_dialog", true).commit();
    }

    public boolean getShowFiveStarsDialog() {
        return preferences.getBoolean("show_five_stars_dialog", false);
    }

    /**
     * 是否是第一次询问获取文件读取
     */
    public void setFirstRequestFileRead() {
        // The first and second file-read flags, the location flag and the phone flag are one-way
        // in the same way: each setter stores true and nothing in this class resets it.
        prefEdit.putBoolean("first_request_file_read", true).commit();
    }

    public boolean getFirstRequestFileRead() {
        return preferences.getBoolean("first_request_file_read", false);
    }

    /**
     * 是否是第二次询问获取文件读取
     */
    public void setSecondRequestFileRead() {
        prefEdit.putBoolean("second_request_file_read", true).commit();
    }

    public boolean getSecondRequestFileRead() {
        return preferences.getBoolean("second_request_file_read", false);
    }

    /**
     * 是否是第一次询问获取位置权限
     */

    public void setFirstRequestLocation() {
        prefEdit.putBoolean("first_request_location", true).commit();
    }

    public boolean getFirstRequestLocation() {
        return preferences.getBoolean("first_request_location", false);
    }

    /**
     * 是否第一次询问手机状态
     */
    public void setFirstRequestPhone() {
        prefEdit.putBoolean("first_request_phone", true).commit();
    }

    public boolean getFirstRequestPhone() {
        return preferences.getBoolean("first_request_phone", false);
    }

    /**
     * 设置默认的文件夹id
     */
    public void setDefaultFolder(String folderId, String folderName) {
        // Stores "folderId@folderName" for the current user, or "" when either part is empty, so a
        // reader splits on "@" and treats "" as no default folder. Nothing is stored while logged
        // out.
        if (isLoginStatus()) {
            String value = "";
            if (!TextUtils.isEmpty(folderId) && !TextUtils.isEmpty(folderName)) {
                value = folderId + "@" + folderName;
            }
            String key = AppStateManager.getInstance().getLocalUser().getUserId() + "default_folder_id";
            prefEdit.putString(key, value).commit();
        }

    }

    /**
     * Returns the combined string as stored, so "" means either logged out or no default folder
     * chosen.
     */
    public String getDefaultFolder() {
        if (isLoginStatus()) {
            String key = AppStateManager.getInstance().getLocalUser().getUserId() + "default_folder_id";
            return preferences.getString(key, "");
        }
        return "";

    }

    /**
     * 是否是第一次登陆后注册按钮点击
     */
    public void setIsFirstLoginRegister() {
        prefEdit.putBoolean("first_login_register", true).commit();
    }

    public boolean isFirstLoginRegister() {
        return preferences.getBoolean("first_login_register", false);
    }

    /**
     * 是否点击阅读了隐私政策和服务条款
     *
     * @param status true:阅读 false:未阅读
     */
    public void setReadAgreementPrivateTool(boolean status) {
        prefEdit.putBoolean("read_agreement_private_tools", status).commit();
    }

    /**
     * 获取隐私政策和服务条款阅读状态
     */
    public boolean isReadAgreementPrivateTool() {
        return preferences.getBoolean("read_agreement_private_tools", false);
    }

    /**
     * 保存总试卷数
     *
     * @param num
     */
    public void setLocalVipPaperNum(int num) {
        prefEdit.putInt("local_vip_paper_num", num).commit();
    }

    public int getLocalVipPaperNum() {
        // Returns the fixed default 4638 until setLocalVipPaperNum stores a value; the count is
        // global, not per user.
        return preferences.getInt("local_vip_paper_num", 4638);
    }

    /**
     * 当前年级总试卷数
     *
     * @param num
     */
    public void setLocalCurrentGradeVipPaperNum(int num) {
        prefEdit.putInt("local_current_grade_vip_paper_num", num).commit();
    }

    public int getLocalCurrentGradeVipPaperNum() {
        // Returns the fixed default 688 until a value is stored, also global.
        return preferences.getInt("local_current_grade_vip_paper_num", 688);
    }

    /**
     * 保存用户已购买试卷个数
     *
     * @param num
     */
    public void setUserPurchasedPaperNum(int num) {
        // Kept per user; the call does nothing while logged out, and getUserPurchasedPaperNum then
        // reports 0.
        if (AppStateManager.getInstance().isLoginStatus()) {
            prefEdit.putInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_purchased_paper_num", num).commit();
        }
    }

    public int getUserPurchasedPaperNum() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            return preferences.getInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_purchased_paper_num", 0);
        }
        return 0;
    }

    /**
     * 保存总试卷数
     *
     * @param num
     */
    public void setLocalPaperNum(int num) {
        prefEdit.putInt("local_paper_num", num).commit();
    }

    public int getLocalPaperNum() {
        // Returns the fixed default 10112 until setLocalPaperNum stores a value.
        return preferences.getInt("local_paper_num", 10112);
    }

    /**
     * 存储本地选取的tag的id的值
     *
     * @param tagsId
     */
    public void setLocalPaperTags(String tagsId) {
        // When logged in, tag ids are kept per user and per grade under userId +
        // "local_paper_tags" + getLocalGrade(), so a change of the user's grade switches which tag
        // set is read. Logged-out users share one plain key, which is not copied over at login.
        if (isLoginStatus()) {
            prefEdit.putString(getLocalUser().getUserId() + "local_paper_tags" + getLocalGrade(), tagsId).commit();
        } else {
            prefEdit.putString("local_paper_tags", tagsId).commit();
        }

    }

    /**
     * 获取本地保存的tag
     */
    public String getLocalPaperTags() {
        if (isLoginStatus()) {
            // Must build the key exactly as setLocalPaperTags does, grade included, or the stored
            // tags will not be found.
            return preferences.getString(getLocalUser().getUserId() + "local_paper_tags" + getLocalGrade(), "");
        }
        return preferences.getString("local_paper_tags", "");
    }

    /**
     * 本地tag标签发生改变
     *
     * @param status
     */
    public void setLocalPaperTagsChanges(boolean status) {
        // Follows the same user-and-grade key scheme as the tags, but nothing is stored while
        // logged out, so isChangeLocalPaperTags reports false then.
        if (isLoginStatus()) {
            prefEdit.putBoolean(getLocalUser().getUserId() + "local_paper_tags_changes" + getLocalGrade(), status).commit();
        }

    }

    /**
     * 获取本地tag标签是否发生改变
     */
    public boolean isChangeLocalPaperTags() {
        if (isLoginStatus()) {
            return preferences.getBoolean(getLocalUser().getUserId() + "local_paper_tags_changes" + getLocalGrade(), false);
        }
        return false;
    }

    /**
     * 当前账号文件夹是否手动排序过
     */
    public void setCurrentAccountFolderSort() {
        if (isLoginStatus()) {
            // One-way per-user flag: only true is ever written, and it reads false for other users
            // or when logged out.
            prefEdit.putBoolean(getLocalUser().getUserId() + "current_account_folder_sort", true).commit();
        }
    }

    public boolean currentAccountFolderSort() {
        if (isLoginStatus()) {
            return preferences.getBoolean(getLocalUser().getUserId() + "current_account_folder_sort", false);
        }
        return false;
    }

    public void setLocalCollectPaperId(long paperId) {
        if (isLoginStatus()) {
            // Written with putLong; getLocalCollectPaperId also accepts an entry that was stored
            // as an int.
            prefEdit.putLong(AppStateManager.getInstance().getLocalUser().getUserId() + "local_collect_paper_id", paperId).commit();
        }
    }

    public long getLocalCollectPaperId() {
        if (isLoginStatus()) {
            long paperId = 0;
            try {
                // SharedPreferences.getLong throws ClassCastException when the key holds another
                // type, so the fallback reads the value as an int and widens it to long.
                paperId = preferences.getLong(AppStateManager.getInstance().getLocalUser().getUserId() + "local_collect_paper_id", 0);
            } catch (ClassCastException e) {
                // older versions stored the id as an int
                paperId = preferences.getInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_collect_paper_id", 0);
            }
            return paperId;
        }
        return 0;
    }

    /**
     * 设置文件夹展示试卷的排序方式  0:最新添加（默认） 1：顺序排序  -1：倒序排序
     *
     * @param folderId
     * @param sort
     */
    public void setLocalFolderSort(String folderId, int sort) {
        if (isLoginStatus()) {
            // Sort mode is kept per user and per folder under userId + "local_folder_sort" +
            // folderId; a folder that was never set reads back as 0.
            prefEdit.putInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_folder_sort" + folderId, sort).commit();
        }
    }

    public int getLocalFolderSort(String folderId) {
        if (isLoginStatus()) {
            return preferences.getInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_folder_sort" + folderId, 0);
        }
        return 0;
    }

    /**
     * 年级
     *
     * @param grade
     */
    public void setLocalGrade(int grade) {
    }

    public int getLocalGrade() {
        // Stores nothing itself: the logged-in user's own grade wins, and otherwise the result
        // comes from the online parameter "co_visitsdefaultid_setting" with 7 passed as its
        // default. setLocalGrade has an empty body, so the grade seen here changes only through
        // the stored user.
        int sourceDefaultId = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        if (isLoginStatus() && getLocalUser().getGrade() != null) {
            return getLocalUser().getGrade();
        }
        return sourceDefaultId;
    }

    /**
     * 设置我的错题类别排序顺序 0：时间排序，1：知识点排序
     *
     * @param sort
     */
    public void setLocalMyErrorQuestionSort(int sort) {
        // The four sort setters that follow share one pattern: the value is stored per user,
        // ignored while logged out, and read back as 0 when logged out or never set.
        if (isLoginStatus()) {
            prefEdit.putInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_my_error_question_sort", sort).commit();
        }
    }

    public int getLocalMyErrorQuestionSort() {
        if (isLoginStatus()) {
            return preferences.getInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_my_error_question_sort", 0);
        }
        return 0;
    }

    /**
     * 设置我的收藏类别排序顺序 0：时间排序，1：知识点排序
     *
     * @param sort
     */
    public void setLocalCollectQuestionSort(int sort) {
        if (isLoginStatus()) {
            prefEdit.putInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_collect_question_sort", sort).commit();
        }
    }

    public int getLocalCollectQuestionSort() {
        if (isLoginStatus()) {
            return preferences.getInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_collect_question_sort", 0);
        }
        return 0;
    }

    /**
     * 设置vip试卷类别排序顺序 0：时间排序，1：知识点排序
     *
     * @param sort
     */
    public void setLocalVipPaperSort(int sort) {
        if (isLoginStatus()) {
            prefEdit.putInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_vip_paper_question_sort", sort).commit();
        }
    }

    public int getLocalVipPaperSort() {
        if (isLoginStatus()) {
            return preferences.getInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_vip_paper_question_sort", 0);
        }
        return 0;
    }

    /**
     * 设置购买试卷类别排序顺序 0：时间排序，1：知识点排序
     *
     * @param sort
     */
    public void setUserPurchasedPaperSort(int sort) {
        if (isLoginStatus()) {
            prefEdit.putInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_user_purchased_paper_sort", sort).commit();
        }
    }

    public int getUserPurchasedPaperSort() {
        if (isLoginStatus()) {
            return preferences.getInt(AppStateManager.getInstance().getLocalUser().getUserId() + "local_user_purchased_paper_sort", 0);
        }
        return 0;
    }

    /**
     * 是否显示Vip试卷动画
     *
     * @param status
     */
    public void setShowVipPaperAnimator(boolean status) {
        prefEdit.putBoolean("show_vip_paper_animator", status).commit();
    }

    public boolean getShowVipPaperAnimator() {
        return preferences.getBoolean("show_vip_paper_animator", false);
    }

    /**
     * 首页公告通知内容
     *
     * @param indexNoticeTitle
     */
    public void setIndexNoticeParam(String indexNoticeTitle) {
        prefEdit.putString("index_notice_param", indexNoticeTitle).commit();
    }

    public String getIndexNoticeParam() {
        // Returns "off" until a value is stored, the same default that getAdvertisementParam uses.
        return preferences.getString("index_notice_param", "off");
    }

    /**
     * 从二维码购买的订单号
     *
     * @param orderNO
     */
    public void setUserQROrderNO(String orderNO) {
        if (isLoginStatus()) {
            // Order number and order type are stored as separate per-user keys; both read back as
            // "" when logged out or never set.
            prefEdit.putString(getLocalUser().getUserId() + "user_qr_order_number", orderNO).commit();
        }
    }

    public String getUserQROrderNO() {
        if (isLoginStatus()) {
            return preferences.getString(getLocalUser().getUserId() + "user_qr_order_number", "");
        }
        return "";
    }

    /**
     * 二维码订单类型
     *
     * @param orderType
     */
    public void setUserQROrderType(String orderType) {
        if (isLoginStatus()) {
            prefEdit.putString(getLocalUser().getUserId() + "user_qr_order_type", orderType).commit();
        }
    }

    public String getUserQROrderType() {
        if (isLoginStatus()) {
            return preferences.getString(getLocalUser().getUserId() + "user_qr_order_type", "");
        }
        return "";
    }

    /**
     * 是否显示再想想弹框
     *
     * @param status
     */
    public void setShowThinkAgainDialog(boolean status) {
        prefEdit.putBoolean("show_think_again_dialog", status).commit();
    }

    public boolean getShowThinkAgainDialog() {
        return preferences.getBoolean("show_think_again_dialog", false);
    }

    /**
     * 首页广告内容
     *
     * @param indexAdvertisementTitle
     */
    public void setAdvertisementParam(String indexAdvertisementTitle) {
        prefEdit.putString("index_advertisement_param", indexAdvertisementTitle).commit();
    }

    public String getAdvertisementParam() {
        return preferences.getString("index_advertisement_param", "off");
    }

    /**
     * 今日放弃优惠券弹框显示次数加1
     */
    public void setDailyAbandonCoupon() {
        // Adds one to today's per-user count, read through getDailyAbandonCoupon, which builds the
        // same user-and-date key. Example: a count of 1 becomes 2, and the next day starts again
        // from 0.
        if (AppStateManager.getInstance().isLoginStatus()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(System.currentTimeMillis());
            String user = AppStateManager.getInstance().getLocalUser().getUserId();
            int time = getDailyAbandonCoupon();
            prefEdit.putInt(user + "daily_show_abandon_coupon" + date, time + 1).commit();
        }

    }

    public int getDailyAbandonCoupon() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(System.currentTimeMillis());
            String user = AppStateManager.getInstance().getLocalUser().getUserId();
            int time = preferences.getInt(user + "daily_show_abandon_coupon" + date, 0);
            return time;
        }
        return 0;
    }

    /**
     * 上次显示splash时间
     *
     * @param time
     */
    public void setLastSplashTime(long time) {
        prefEdit.putLong("last_splash_time", time).commit();
    }

    public long getLastSplashTime() {
        // Returns 0 until a time has been stored with setLastSplashTime.
        return preferences.getLong("last_splash_time", 0);
    }

    public boolean isShowTeenageSelect() {
        return preferences.getBoolean("show_teenager_select", false);
    }
    public void setShowTeenageSelect() {
        prefEdit.putBoolean("show_teenager_select", true).commit();
    }
    public boolean isShowTeenageCustom() {
        // Defaults to true, unlike the other teenager flags, so it reads as enabled until
        // setShowTeenageCustom stores false.
        return preferences.getBoolean("show_custom_teenager_dialog", true);
    }

    public void setShowTeenageCustom(boolean isShowTeenageCustom) {
        prefEdit.putBoolean("show_custom_teenager_dialog", isShowTeenageCustom).commit();
    }
    public boolean isShowTeenager() {
        return preferences.getBoolean("show_teenager_dialog", false);
    }

    public void setShowTeenager(boolean isShowTeenager) {
        // Commits the flag before posting ControlServiceCountEvent with the same value, so a
        // subscriber that calls isShowTeenager already sees the new state.
        prefEdit.putBoolean("show_teenager_dialog", isShowTeenager).commit();
        EventBus.getDefault().post(new ControlServiceCountEvent(isShowTeenager));
    }

    /**
     * 同步资料保存
     * @param subjectText
     * @param materialId
     * @param meterialName
     * @param bookId
     * @param bookName
     * @param subjectId
     */
    public void saveSyncMaterial(String subjectText, String materialId, String meterialName, String bookId, String bookName, String subjectId) {
        // Saves five fields for one subject, each under userId + field name + subjectId,
        // committing once per field. UpdateMaterialMessage is posted only after all five are
        // written, and nothing is saved or posted while logged out.
        if (AppStateManager.getInstance().isLoginStatus()) {
            prefEdit.putString(AppStateManager.getInstance().getLocalUser().getUserId() + "sync_material_subject_text" + subjectId, subjectText).commit();
            prefEdit.putString(AppStateManager.getInstance().getLocalUser().getUserId() + "sync_material_material_id" + subjectId, materialId).commit();
            prefEdit.putString(AppStateManager.getInstance().getLocalUser().getUserId() + "sync_material_material_name" + subjectId, meterialName).commit();
            prefEdit.putString(AppStateManager.getInstance().getLocalUser().getUserId() + "sync_material_book_id" + subjectId, bookId).commit();
            prefEdit.putString(AppStateManager.getInstance().getLocalUser().getUserId() + "sync_material_book_name" + subjectId, bookName).commit();
            EventBus.getDefault().post(new UpdateMaterialMessage());
        }
    }

    public String getSubjectText(String subjectId) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            // Like the other material getters, returns "" when logged out or when nothing was
            // saved for this subject.
            return preferences.getString(AppStateManager.getInstance().getLocalUser().getUserId() + "sync_material_subject_text" + subjectId, "");
        }
        return "";
    }

    public String getMaterialId(String subjectId) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            return preferences.getString(AppStateManager.getInstance().getLocalUser().getUserId() + "sync_material_material_id" + subjectId, "");
        }
        return "";
    }

    public String getMaterialName(String subjectId) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            return preferences.getString(AppStateManager.getInstance().getLocalUser().getUserId() + "sync_material_material_name" + subjectId, "");
        }
        return "";
    }

    public void setBookId(String subjectId, String bookId) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            // Updates only the book id for a subject; the book name and other fields keep their
            // earlier values, and no UpdateMaterialMessage is posted.
            prefEdit.putString(AppStateManager.getInstance().getLocalUser().getUserId() + "sync_material_book_id" + subjectId, bookId).commit();
        }
    }

    public String getBookId(String subjectId) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            return preferences.getString(AppStateManager.getInstance().getLocalUser().getUserId() + "sync_material_book_id" + subjectId, "");
        }
        return "";
    }

    public String getBookName(String subjectId) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            return preferences.getString(AppStateManager.getInstance().getLocalUser().getUserId() + "sync_material_book_name" + subjectId, "");
        }
        return "";
    }

    public String getPaperSubjectId() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            // Returns "2" both when logged out and when the user never chose a subject, so a
            // caller cannot tell these cases apart.
            return preferences.getString(AppStateManager.getInstance().getLocalUser().getUserId() + "paper_type_subject_id", "2");
        }
        return "2";
    }

    public void setPaperSubjectId(String subjectId) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            prefEdit.putString(AppStateManager.getInstance().getLocalUser().getUserId() + "paper_type_subject_id", subjectId).commit();
        }
    }

    public boolean isShowPaperGuide() {
        return preferences.getBoolean("is_show_paper_guidenew", false);
    }

    public void setIsShowPaperGuide() {
        prefEdit.putBoolean("is_show_paper_guidenew", true).commit();
    }


    public boolean isShowHalfPaperGuide() {
        return preferences.getBoolean("is_show_half_paper_guide", false);
    }

    public void setIsShowHalfPaperGuide() {
        prefEdit.putBoolean("is_show_half_paper_guide", true).commit();
    }


    public boolean isShowParentAgree() {
        return preferences.getBoolean("is_show_parent_agree", false);
    }

    public void setIsShowParentAgree() {
        prefEdit.putBoolean("is_show_parent_agree", true).commit();
    }


    public String getLocalPapersetCategory() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(System.currentTimeMillis());
            // The category is kept per user and per day under "LOCAL_PAPERSET_CATEGORY" + userId +
            // date, so it reads as "" again on the next day.
            return preferences.getString("LOCAL_PAPERSET_CATEGORY" + AppStateManager.getInstance().getLocalUser().getUserId() + date, "");
        }
        return "";
    }

    public void setLocalPapersetCategory(String category) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(System.currentTimeMillis());
            prefEdit.putString("LOCAL_PAPERSET_CATEGORY" + AppStateManager.getInstance().getLocalUser().getUserId() + date, category).commit();
        }
    }


    public String getLocalPapersetSubjects() {
        // Global value, not scoped to a user, and readable while logged out.
        return preferences.getString("local_paperset_subjects", "");
    }

    public void setLocalPapersetSubjects(String subjects) {
        prefEdit.putString("local_paperset_subjects", subjects).commit();
    }

    public String getLocalPapersetSelectSubject(String category) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            // The key starts with the category. Logged-in users get their id appended, while
            // logged-out reads and writes use the bare key, so a choice made before login is not
            // seen after it.
            return preferences.getString(category + "local_paperset_select_subject" + AppStateManager.getInstance().getLocalUser().getUserId(), "");
        }
        return preferences.getString(category + "local_paperset_select_subject", "");
    }

    public void setLocalPapersetSelectSubject(String category, String subject) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            prefEdit.putString(category + "local_paperset_select_subject" + AppStateManager.getInstance().getLocalUser().getUserId(), subject).commit();
        } else {
            prefEdit.putString(category + "local_paperset_select_subject", subject).commit();
        }

    }

    public boolean isShowExitAppDialog() {
        return preferences.getBoolean("is_show_exit_app_dialog", false);
    }

    public void setIsShowExitAppDialog(boolean status) {
        prefEdit.putBoolean("is_show_exit_app_dialog", status).commit();
    }

    public boolean isShowMaterialGuide() {
        return preferences.getBoolean("is_show_material_guide", false);
    }

    public void setShowMaterialGuide() {
        prefEdit.putBoolean("is_show_material_guide", true).commit();
    }

    public boolean isShowUniversally() {
        if (isLoginStatus()) {
            // Per-user one-way flag, with the fixed name first and the user id after it.
            return preferences.getBoolean("is_show_universally" + getLocalUser().getUserId(), false);
        }
        return false;
    }

    public void setShowUniversally() {
        if (isLoginStatus()) {
            prefEdit.putBoolean("is_show_universally" + getLocalUser().getUserId(), true).commit();
        }
    }

    /**
     * 设置每日任务完成情况
     *
     * @param taskType 任务类型
     */
    public void setDailyTaskTestResult(int taskType) {
        if (isLoginStatus()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(System.currentTimeMillis());
            // Marks the task done for the current user today under "daily_task" + userId + date +
            // taskType, so getDailyTaskTestResult reads false again the next day.
            prefEdit.putBoolean("daily_task" + getLocalUser().getUserId() + date + taskType, true).commit();
            // Posts TaskCompleteMessage with 0 as its first argument; setDisposableTask posts it
            // with 1.
            EventBus.getDefault().post(new TaskCompleteMessage(0, taskType));
        }
    }

    public boolean getDailyTaskTestResult(int taskType) {
        if (isLoginStatus()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(System.currentTimeMillis());
            return preferences.getBoolean("daily_task" + getLocalUser().getUserId() + date + taskType, false);
        }
        return false;
    }

    /**
     * 设置一次性任务完成情况
     *
     * @param taskType 任务类型
     */
    public void setDisposableTask(int taskType) {
        if (isLoginStatus()) {
            // No date in this key, so once marked the task stays done for this user for good.
            prefEdit.putBoolean("disposable_task" + getLocalUser().getUserId() + taskType, true).commit();
            EventBus.getDefault().post(new TaskCompleteMessage(1, taskType));
        }
    }

    public boolean getDisposableTask(int taskType) {
        if (isLoginStatus()) {
            return preferences.getBoolean("disposable_task" + getLocalUser().getUserId() + taskType, false);
        }
        return false;
    }

    public boolean isShowParentsDialog() {
        if (isLoginStatus()) {
            // Per-user one-way flag; false when logged out.
            return preferences.getBoolean("parents_dialog" + getLocalUser().getUserId(), false);
        }
        return false;
    }

    public void setShowParentsDialog() {
        if (isLoginStatus()) {
            prefEdit.putBoolean("parents_dialog" + getLocalUser().getUserId(), true).commit();
        }
    }

    public void saveCoQuicklineCustomer(String customer) {
        if (isLoginStatus()) {
            // Per-user string; reads back as "" when logged out or unset.
            prefEdit.putString("local_co_quickline_customer" + getLocalUser().getUserId(), customer).commit();
        }
    }

    public String getCoQuicklineCustomer() {
        if (isLoginStatus()) {
            return preferences.getString("local_co_quickline_customer" + getLocalUser().getUserId(), "");
        }
        return "";
    }

    /**
     * 从分组设置列表页进入设置页的次数
     *
     */
    public void addPaperGroupTime(int time) {
        if (isLoginStatus()) {
            // Stores the number passed in and adds nothing to it, so the caller must supply the
            // new total.
            prefEdit.putInt("paper_group_show_time" + getLocalUser().getUserId(), time).commit();
        }
    }

    public int getPaperGroupTime() {
        if (isLoginStatus()) {
            return preferences.getInt("paper_group_show_time" + getLocalUser().getUserId(), 0);
        }
        return 0;
    }

    /**
     * 申请某某权限次数
     *
     * @param key
     */
    public void setPermission(String key) {
        // Increments a counter under a key the caller chooses, in the same file as every other key
        // here, so that key must not collide with any name used above. The first call on a key
        // stores 1.
        int time = preferences.getInt(key, 0);
        prefEdit.putInt(key, time + 1).commit();
    }

    public int getPermission(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * 设置视频版本号
     *
     * @param version
     */
    public void setVideoVersion(int version) {
        prefEdit.putInt("video_versionnew", version).commit();
    }

    public int getVideoVersion() {
        return preferences.getInt("video_versionnew", 0);
    }

    /**
     * 用于判断视频是否下载完成
     *
     * @param category
     * @param status
     */
    public void setVideoContent(String category, boolean status) {
        // Per-category completion flag, global rather than per user.
        prefEdit.putBoolean("video_versioncontent" + category, status).commit();
    }

    public boolean getVideoContent(String category) {
        return preferences.getBoolean("video_versioncontent" + category, false);
    }

    /**
     * 设置当前科目下的能力体系分数
     *
     * @param subject
     * @param score
     */
    public void setAbilityScore(String subject, int score) {
        if (isLoginStatus()) {
            // Written only while logged in, yet the key is "ability_score" + subject with no user
            // id, so every account on the device shares one score per subject.
            prefEdit.putInt("ability_score" + subject, score).commit();
        }
    }

    public int getAbilityScore(String subject) {
        if (isLoginStatus()) {
            return preferences.getInt("ability_score" + subject, 0);
        }
        return 0;
    }

    public void setDayAiTeacher(String subjectId, boolean status) {
        if (isLoginStatus()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(System.currentTimeMillis());
            // Per user, subject and day; a missing count starts at 1. true adds one and false
            // resets it to 1. Example: the first true call of a day reads 1 and stores 2.
            int count = preferences.getInt("day_ai_teacher" + getLocalUser().getUserId() + date + subjectId, 1);
            if (status) {
                prefEdit.putInt("day_ai_teacher" + getLocalUser().getUserId() + date + subjectId, count + 1).commit();
            } else {
                prefEdit.putInt("day_ai_teacher" + getLocalUser().getUserId() + date + subjectId, 1).commit();
            }
        }
    }

    public int getDayAiTeacher(String subjectId) {
        if (isLoginStatus()) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = simpleDateFormat.format(System.currentTimeMillis());
            // Returns 1 for a logged-in user with no entry today but 0 when logged out.
            return preferences.getInt("day_ai_teacher" + getLocalUser().getUserId() + date + subjectId, 1);
        }
        return 0;
    }

    public void setExciseSetting(String oppositeTitle, String studyTitle, String excite) {
        if (isLoginStatus()) {
            // Joins the three values with "@" into one per-user string; none of them may contain
            // "@" if the three parts are to be split apart again.
            prefEdit.putString("excise_setting" + getLocalUser().getUserId(), oppositeTitle + "@" + studyTitle + "@" + excite).commit();
        }
    }

    public String getExciseSetting() {
        if (isLoginStatus()) {
            return preferences.getString("excise_setting" + getLocalUser().getUserId(), "");
        }
        return "";
    }

    public void setAnalysisSubject(String subjectId) {
        if (isLoginStatus()) {
            // Per-user string; reads back as "" when logged out or unset.
            prefEdit.putString("analysis_subject" + getLocalUser().getUserId(), subjectId).commit();
        }
    }

    public String getAnalysisSubject() {
        if (isLoginStatus()) {
            return preferences.getString("analysis_subject" + getLocalUser().getUserId(), "");
        }
        return "";
    }

    /**
     * 设置Vip页面动画标记
     *
     * @param isAnimation
     */
    public void setVipFragmentAnimation(boolean isAnimation) {
        if (isLoginStatus()) {
            // Per-user flag, stored only while logged in.
            prefEdit.putBoolean(getLocalUser().getUserId() + "vip_fragment_animation", isAnimation).commit();
            Log.e("1919tAnimation","执行了");
        }
    }

    public boolean isVipFragmentAnimation() {
        if (isLoginStatus()) {
            return preferences.getBoolean(getLocalUser().getUserId() + "vip_fragment_animation", false);
        }
        return false;
    }

    public void setRefreshAnalysis(boolean isRefresh) {
        prefEdit.putBoolean("refresh_analysis", isRefresh).commit();
    }

    public boolean getRefreshAnalysis() {
        return preferences.getBoolean("refresh_analysis", false);
    }

    /**
     * app启动图标切换式 记录app是否被替换过图标
     *
     * @param appIconName
     */
    public void setAppIconChanged(String appIconName) {
        // Global value, read back by getLocalAppIcon, where "" means no icon was recorded.
        prefEdit.putString("app_icon_changed", appIconName).commit();
    }

    /**
     * 获取用户替换的图标
     *
     * @return
     */
    public String getLocalAppIcon() {
        return preferences.getString("app_icon_changed", "");
    }

    /**
     * 记录是否是临时更换图标 true:节日图标
     *
     * @param isSpecial
     */
    public void setIsSpecialAppIcon(boolean isSpecial) {
        prefEdit.putBoolean("is_app_icon_special", isSpecial).commit();
    }

    public boolean isSpecialAppIcon() {
        return preferences.getBoolean("is_app_icon_special", false);
    }

    public void setVipCheats() {
        if (isLoginStatus()) {
            // Per-user one-way flag.
            prefEdit.putBoolean("vip_cheats" + getLocalUser().getUserId(), true).commit();
        }
    }

    public boolean getVipCheats() {
        if (isLoginStatus()) {
            return preferences.getBoolean("vip_cheats" + getLocalUser().getUserId(), false);
        }
        return false;
    }

    public void setOAID(String oaid) {
        prefEdit.putString("oaid", oaid).commit();
    }

    public String getOAID() {
        return preferences.getString("oaid", "");
    }

    public void setOaidPermission(boolean permission) {
        prefEdit.putBoolean("oaidPermission", permission).commit();
    }

    public boolean getOaidPermission() {
        return preferences.getBoolean("oaidPermission", false);
    }

    public void setShowAnimation() {
        // Also checks getLocalUser() for null, so a set login flag without a stored user does
        // nothing here instead of failing; the stored JSON is parsed twice per call.
        if (isLoginStatus() && getLocalUser() != null) {
            prefEdit.putBoolean(getLocalUser().getUserId() + "show_animation", true).commit();
        }
    }

    public boolean getShowAnimation() {
        if (isLoginStatus() && getLocalUser() != null) {
            return preferences.getBoolean(getLocalUser().getUserId() + "show_animation", false);
        }
        return false;
    }

    public void setHighVideoVersion(int version) {
        prefEdit.putInt("high_video_versionnew", version).commit();
    }

    public int getHighVideoVersion() {
        return preferences.getInt("high_video_versionnew", 0);
    }

    /**
     * 用于判断视频是否下载完成
     *
     * @param category
     * @param status
     */
    public void setHighVideoContent(String category, boolean status) {
        prefEdit.putBoolean("high_video_versioncontent" + category, status).commit();
    }

    public boolean getHighVideoContent(String category) {
        return preferences.getBoolean("high_video_versioncontent" + category, false);
    }

    public void setReciteCurrentBookStudy(int examRequire, ReciteCurrentBookStudy reciteCurrentBookStudy) {
        // Serializes before the login check and writes through a fresh editor rather than the
        // shared prefEdit. The key is "recite_book_current_study" + examRequire with no user id,
        // so it is shared by all accounts on the device.
        String str = JSON.toJSONString(reciteCurrentBookStudy);
        if (AppStateManager.getInstance().isLoginStatus()) {
            preferences.edit().putString("recite_book_current_study" + examRequire, str).commit();
        }
    }

    public ReciteCurrentBookStudy getReciteCurrentBookStudy(int examRequire) {
        String str = "";
        // Returns null when logged out, when nothing was stored, or when the stored string is
        // blank; otherwise it returns a newly parsed object.
        if (AppStateManager.getInstance().isLoginStatus()) {
            str = preferences.getString("recite_book_current_study" + examRequire, "");
        }
        if (!StringUtil.isBlank(str)) {
            return JSON.parseObject(str, ReciteCurrentBookStudy.class);
        }
        return null;
    }

    public void setReciteCurrentThematicStudy(int examRequire, ReciteCurrentThematicStudy reciteCurrentThematicStudy) {
        // Same pattern as setReciteCurrentBookStudy on its own key family, also without a user id.
        String str = JSON.toJSONString(reciteCurrentThematicStudy);
        if (AppStateManager.getInstance().isLoginStatus()) {
            preferences.edit().putString("recite_thematic_current_study" + examRequire, str).commit();
        }
    }

    public ReciteCurrentThematicStudy getReciteCurrentThematicStudy(int examRequire) {
        String str = "";
        if (AppStateManager.getInstance().isLoginStatus()) {
            str = preferences.getString("recite_thematic_current_study" + examRequire, "");
        }
        if (!StringUtil.isBlank(str)) {
            return JSON.parseObject(str, ReciteCurrentThematicStudy.class);
        }
        return null;
    }


    public void setQuestionBankToken(String token) {
        preferences.edit().putString("question_bank_token", token).commit();
    }

    public String getQuestionBankToken() {
        return preferences.getString("question_bank_token", "");
    }

    public void setReciteHistorySubject(int subject) {
        // Only moves subjects already in the list to the front; a subject that is not found is
        // ignored. The list is read even when logged out, but the new order is written only while
        // logged in.
        List<Integer> histories = getReciteHistorySubject();
        int index = histories.indexOf(subject);
        if (index != -1) {
            // index is an int, so this calls remove(int) and removes by position, not by value.
            // Example: [3, 5, 8] with subject 8 gives index 2, then [3, 5], then [8, 3, 5].
            histories.remove(index);
            histories.add(0, subject);
            String str = JSON.toJSONString(histories);
            if (AppStateManager.getInstance().isLoginStatus()) {
                preferences.edit().putString("recite_history_subject", str).commit();
            }
        }
    }

    public List<Integer> getReciteHistorySubject() {
        // Reads regardless of login. With no stored order it returns ReciteUtils.getSubjectId(),
        // so the first setReciteHistorySubject call reorders that list and stores it as JSON.
        String str = preferences.getString("recite_history_subject", "");
        if (!StringUtil.isBlank(str)) {
            return JSON.parseObject(str, new TypeReference<List<Integer>>() {
            });
        }
        return ReciteUtils.getSubjectId();
    }

    public void setPopularData() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(System.currentTimeMillis());
        // Global day-keyed flag: true only for the rest of the local day on which it was set.
        prefEdit.putBoolean("recite_popular_data" + date, true).commit();
    }

    public boolean getPopularData() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(System.currentTimeMillis());
        return preferences.getBoolean("recite_popular_data" + date, false);
    }

    public void setFloatPermission() {
        // Global counter, incremented by one per call from 0.
        int count = preferences.getInt("float_permission", 0);
        prefEdit.putInt("float_permission", count + 1).commit();
    }

    public int getFloatPermission() {
        return preferences.getInt("float_permission", 0);
    }

    public void setListenSpeed(String speed) {
        prefEdit.putString("listen_speed", speed).commit();
    }

    public String getListenSpeed() {
        // Returns "" until a speed has been stored.
        return preferences.getString("listen_speed", "");
    }

    /**
     * Global counter with the same pattern as setFloatPermission.
     */
    public void setNoticePermission() {
        int count = preferences.getInt("notice_permission", 0);
        prefEdit.putInt("notice_permission", count + 1).commit();
    }

    public int getNoticePermission() {
        return preferences.getInt("notice_permission", 0);
    }

    public void setListenFloatAnimator() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(System.currentTimeMillis());
        // Global day-keyed flag, read back by isShowListenFloatAnimator with the same key.
        prefEdit.putBoolean("listen_float_dialog_animator" + date, true).commit();
    }

    public boolean isShowListenFloatAnimator() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(System.currentTimeMillis());
        return preferences.getBoolean("listen_float_dialog_animator" + date, false);
    }

    public void setReciteTipShow() {
        prefEdit.putBoolean("recite_tip_show", true).commit();
    }

    public boolean getReciteTipShow() {
        return preferences.getBoolean("recite_tip_show", false);
    }

    public void setFamousSchoolAnimator() {
        // Stored only while logged in, but the key has no user id, so it applies to every account
        // on the device.
        if (isLoginStatus()) {
            prefEdit.putBoolean("famous_school_animator", true).commit();
        }
    }

    public boolean getFamousSchoolAnimator() {
        if (isLoginStatus()) {
            return preferences.getBoolean("famous_school_animator", false);
        }
        // Returns true when logged out, the opposite of most getters here, so a logged-out caller
        // behaves as if the flag were already set.
        return true;
    }

    public void setFamousSchoolDayAnimator() {
        if (isLoginStatus()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String today = format.format(new Date());
            // The day key is "famous_school_animator" + date, separate from the undated key used
            // by setFamousSchoolAnimator.
            String key = "famous_school_animator" + today;
            prefEdit.putBoolean(key, true).commit();
        }
    }

    public boolean getFamousSchoolDayAnimator() {
        if (isLoginStatus()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String today = format.format(new Date());
            String key = "famous_school_animator" + today;
            return preferences.getBoolean(key, false);
        }
        // Also returns true when logged out, like getFamousSchoolAnimator.
        return true;
    }

    public void setFamousSchoolAnimatorCount() {
        if (isLoginStatus()) {
            // Adds one to the value read through the getter, for example 2 becomes 3; the counter
            // is global, not per user.
            int count = getFamousSchoolAnimatorCount() + 1;
            prefEdit.putInt("famous_school_animatorcount", count).commit();
        }
    }

    public int getFamousSchoolAnimatorCount() {
        if (isLoginStatus()) {
            return preferences.getInt("famous_school_animatorcount", 0);
        }
        return 0;
    }

    public void setReciteListenMode(int reciteListenMode) {
        if (AppStateManager.getInstance().isLoginStatus()) {
            // Stored only while logged in, with no user id in the key; getReciteListenMode returns
            // 0 when logged out or unset.
            prefEdit.putInt("recite_listen_mode", reciteListenMode).commit();
        }
    }

    public int getReciteListenMode() {
        if (AppStateManager.getInstance().isLoginStatus()) {
            return preferences.getInt("recite_listen_mode", 0);
        }
        return 0;
    }
}
