/*
 * Reads remotely delivered string parameters through OnlineParamUtil and turns them into feature
 * decisions, display texts and province lists for the UI. Most parameters share one text format:
 * an "on" or "off" prefix, then "@" and a payload that is split further by ",", ";", "#" or "&".
 * Many decisions combine the parameter with the logged-in user's grade, area and membership from
 * AppStateManager, and with the app's channel meta-data and version from AppUtils. Some methods
 * also write to AppStateManager, namely the special-icon flag and the famous-school animation
 * counters, so calling them changes what later calls return.
 */
package com.solreno.testpaper.base.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solreno.testpaper.base.mannger.AppStateManager;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 线上参数开关工具类
 */
public class OnlineParamSwitchUtils {

    // 可用的应用图标入口名称
    private static final String ALL_ICON_STRING = "ui.welcome.WelcomeActivity,finalActivity,testActivity,springActivity,examPaperActivity,newYearActivity,trueQuestionActivity,bookSchoolActivity,exampaperSchoolActivity,experimentalSchoolActivity,timetableSchoolActivity,bookSchoolGuangdongActivity,exampaperSchoolGuangdongActivity,experimentalSchoolGuangdongActivity,timetableSchoolGuangdongActivity,bookSchoolHenanActivity,exampaperSchoolHenanActivity,experimentalSchoolHenanActivity,timetableSchoolHenanActivity,bookSchoolZhejiangActivity,exampaperSchoolZhejiangActivity,experimentalSchoolZhejiangActivity,timetableSchoolZhejiangActivity,bookSchoolHuNanActivity,exampaperSchoolHuNanActivity,experimentalSchoolHuNanActivity,timetableSchoolHuNanActivity,bookSchoolShanDongActivity,exampaperSchoolShanDongActivity,experimentalSchoolShanDongActivity,timetableSchoolShanDongActivity,bookVacationActivity,exampaperVacationActivity,experimentalVacationActivity,timetableVacationActivity,newYearNewClass,newYearNewTextbook,winterNewTextbook,winterNewClass,winterNewYearClass";

    /**
     * 青少年弹窗弹出
     */
    public static boolean isNewTeenagerSwitch(Activity activity){
        boolean isNeedShow = false;
        // Defaults to "off", so no popup is shown until the parameter is configured.
        String teenagerSwitch = OnlineParamUtil.getString("co_new_teenager_popup_switch", "off");
        String channel = AppUtils.getMeteDate(activity, "UMENG_CHANNEL");
        if(!"off".equals(teenagerSwitch)){
            String[] split = teenagerSwitch.split("@");
            // A value with no "@" payload, such as plain "on", leaves the popup hidden.
            if(split.length>1){
                // Substring test against the channel list text after "@", for example
                // "on@ch1,ch2".
                boolean result = split[1].contains(channel);
                // An "off" prefix inverts the list into a blacklist. With "off@a,b" and channel
                // "c", result is false and the popup shows. With "on@a,b", it shows only on a or
                // b.
                isNeedShow = teenagerSwitch.startsWith("off") ? !result : result;
            }
        }
        return isNeedShow;
    }

    /**
     * 非VIP做一个真题
     */
    public static boolean isUnVipUseTest() {
        // The parameter packs two flags as "X@Y". Only the first half decides this switch, so
        // "on@off" returns true.
        String testSwitch = OnlineParamUtil.getString("vip_test_switch", "off@off");
        if (testSwitch.startsWith("on")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 真题自由作答模式
     */
    public static boolean isAnswerModelOn() {
        String testSwitch = OnlineParamUtil.getString("vip_test_switch", "off@off");
        // Only the suffix is tested, so "off@on" enables free answering. A bare "on" also
        // satisfies both this check and isUnVipUseTest.
        if (testSwitch.endsWith("on")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 微课开关
     * 初中(5-9年级)、高中(10-12年级)各有VIP开关(on/off)和渠道开关
     * 渠道开关：on/off@渠道,渠道#版本号，off@all 为关闭，on@all 为全部渠道开启
     * VIP开关为 on 时仅微课会员或超级会员可用
     */
    public static boolean openVideoStudy(Activity activity) {
        // Stays false for guests, for grades outside 5 to 12, and for any channel rule that starts
        // with neither "on" nor "off".
        boolean result = false;
        String channel = AppUtils.getMeteDate(activity, "UMENG_CHANNEL");
        String version = AppUtils.getVersionName(activity);
        String switchJuniorVip = OnlineParamUtil.getString("microclass_switch_vip_junior", "off");
        String switchJuniorChannal = OnlineParamUtil.getString("microclass_switch_channel_junior", "off@all");
        String switchSeniorVip = OnlineParamUtil.getString("microclass_switch_vip_senior", "off");
        String switchSeniorChannal = OnlineParamUtil.getString("microclass_switch_channel_senior", "off@all");

        boolean channelOpen = false; // 当前年级是否开放微课
        boolean needVipSwitch = false; // vip开关
        if (AppStateManager.getInstance().isLoginStatus()) {
            int localGrade = AppStateManager.getInstance().getLocalGrade();
            boolean isVip = AppStateManager.getInstance().getLocalUser().isVideoVip()
                    || AppStateManager.getInstance().getLocalUser().isSuperVip();
            // For junior grades the junior channel rule is copied into switchSeniorChannal, so the
            // matching below only has to read one variable.
            if (localGrade >= 5 && localGrade <= 9) {
                needVipSwitch = switchJuniorVip.equals("on");
                channelOpen = true;
                switchSeniorChannal = switchJuniorChannal;
            } else if (localGrade >= 10 && localGrade <= 12) {
                needVipSwitch = switchSeniorVip.equals("on");
                channelOpen = true;
            } else {
                // Forcing "off@all" makes every other grade fall into the first branch and return
                // false.
                switchSeniorChannal = "off@all";
            }

            if (switchSeniorChannal.equals("off@all")) {
                result = false;
            } else if (switchSeniorChannal.equals("on@all")) {
                // channelOpen is always true by this point, because other grades were routed to
                // "off@all". Without the VIP switch, any grade 5 to 12 is allowed.
                result = needVipSwitch ? isVip : channelOpen;
            } else if (switchSeniorChannal.startsWith("on")) {
                // Whitelist mode: only listed channels, or channel#version pairs, can enable the
                // feature.
                String channelStr = switchSeniorChannal.split("@")[1];
                if (channelStr.contains(",")) {
                    String[] channels = channelStr.split(",");
                    for (int i = 0; i < channels.length; i++) {
                        String oneChannel = channels[i];
                        boolean isOk;
                        // An entry such as "ch1#2.3.0" matches when it contains both the channel
                        // and the version name as substrings. A plain entry must equal the channel
                        // exactly.
                        if (oneChannel.contains("#")) { // 包含对应渠道及版本
                            isOk = oneChannel.contains(channel) && oneChannel.contains(version);
                        } else { // 判断渠道
                            isOk = oneChannel.equals(channel);
                        }
                        // A match sets the result and a later non-match does not reset it, so any
                        // single matching entry is enough.
                        if (isOk) {
                            result = needVipSwitch ? isVip : channelOpen;
                        }
                    }
                } else {
                    boolean isOk;
                    if (channelStr.contains("#")) {
                        isOk = channelStr.contains(channel) && channelStr.contains(version);
                    } else {
                        isOk = channelStr.equals(channel);
                    }
                    if (isOk) {
                        result = needVipSwitch ? isVip : channelOpen;
                    }
                }
            } else if (switchSeniorChannal.startsWith("off")) {
                // Blacklist mode: listed channels are closed, and every other channel is decided
                // by the VIP switch.
                String channelStr = switchSeniorChannal.split("@")[1];
                boolean closeChannel = false; // 是否必须在这些渠道关闭
                if (channelStr.contains(",")) {
                    String[] channels = channelStr.split(",");
                    for (int i = 0; i < channels.length; i++) {
                        String onechannel = channels[i];
                        boolean isOk = false;
                        if (onechannel.contains("#")) {
                            isOk = onechannel.contains(channel) && onechannel.contains(version);
                        } else {
                            isOk = onechannel.equals(channel);
                        }
                        isOk = isOk ? true : false;
                        // ORs each entry's match into closeChannel. With "off@a,b#2.0", channel b
                        // on version 2.0 is closed, while channel c gets isVip or true.
                        closeChannel = closeChannel || isOk;
                    }
                    if (closeChannel) { // 不开启
                        result = false;
                    } else { // 判断VIP
                        if (needVipSwitch) {
                            result = isVip;
                        } else {
                            result = channelOpen;
                        }
                    }
                } else {
                    // A single entry follows the same channel#version and exact-channel rules as
                    // the list form above.
                    if (channelStr.contains("#")) {
                        boolean isOk = channelStr.contains(channel) && channelStr.contains(version);
                        if (isOk) {
                            result = false;
                        } else {
                            if (needVipSwitch) {
                                result = isVip;
                            } else {
                                result = channelOpen;
                            }
                        }
                    } else { // 渠道
                        boolean isOk = channelStr.equals(channel);
                        if (isOk) {
                            result = false;
                        } else {
                            if (needVipSwitch) {
                                result = isVip;
                            } else {
                                result = channelOpen;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 体验一节微课
     * 高中微课试用开关:
     * 初 ：on/off
     * 高 ：on/off
     */
    public static boolean openVideoTry() {
        // Grades 5 to 9 read the junior try-class switch, grades 10 to 12 the senior one, and
        // guests or other grades return false.
        if (AppStateManager.getInstance().isLoginStatus()) {
            if (AppStateManager.getInstance().getLocalGrade() < 5 || AppStateManager.getInstance().getLocalGrade() > 9) {
                if (AppStateManager.getInstance().getLocalGrade() < 10 || AppStateManager.getInstance().getLocalGrade() > 12) {
                    return false;
                } else {
                    return OnlineParamUtil.getSwitch("microclass_tryclass_switch_senior");
                }
            } else {
                return OnlineParamUtil.getSwitch("microclass_tryclass_switch_junior");
            }
        }
        return false;
    }

    public static boolean showSpecialAppIcon() {
        boolean result = false;
        // Format is "on@area#icon;area#icon;...", where an area entry may be the 默认 default entry.
        String iconChangeSetting = OnlineParamUtil.getString("app_icon_dynamic_change_v2", "off");
        if (iconChangeSetting.startsWith("on")) {
            String[] split = iconChangeSetting.split("@");
            if (split.length > 1) {
                // The flag is set to true whenever the switch is on and has a payload, even if
                // result stays false below.
                AppStateManager.getInstance().setIsSpecialAppIcon(true);
                // Default icon, used when no entry matches.
                String iconName = "ui.welcome.WelcomeActivity";
                String[] area = split[1].split(";");
                if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null && !TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
                    for (int i = 0; i < area.length; i++) {
                        // The first entry that contains the user's area or 默认 wins. A 默认 entry
                        // placed before the area's own entry therefore takes precedence.
                        if (area[i].contains(AppStateManager.getInstance().getLocalUser().getArea()) || area[i].contains("默认")) {
                            // The text after "#" is the icon entry name.
                            iconName = area[i].split("#")[1];
                            break;
                        }
                    }
                } else {
                    // Guests and users with no area can only pick up the 默认 entry.
                    for (int i = 0; i < area.length; i++) {
                        if (area[i].contains("默认")) {
                            iconName = area[i].split("#")[1];
                            break;
                        }
                    }
                }
                // True only when the chosen icon differs from the one in use and appears in
                // ALL_ICON_STRING. With "on@广东#springActivity" and area 广东, a user on
                // WelcomeActivity gets true.
                if (!AppStateManager.getInstance().getLocalAppIcon().equals(iconName) && ALL_ICON_STRING.contains(iconName)) {
                    result = true;
                }
            } else {
                // The flag is cleared both when the payload is missing and when the switch is off.
                AppStateManager.getInstance().setIsSpecialAppIcon(false);
            }
        } else {
            AppStateManager.getInstance().setIsSpecialAppIcon(false);
        }
        return result;
    }

    /**
     * Uses the same selection as showSpecialAppIcon but returns the icon name, with no flag side
     * effect. The empty string means no change is needed, and results from the two methods agree
     * only while their logic stays identical.
     */
    public static String getNewAppIconValue() {
        String result = "";
        String iconChangeSetting = OnlineParamUtil.getString("app_icon_dynamic_change_v2", "off");
        if (iconChangeSetting.startsWith("on")) {
            String[] split = iconChangeSetting.split("@");
            if (split.length > 1) {
                String iconName = "ui.welcome.WelcomeActivity";
                String[] area = split[1].split(";");
                if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser() != null && !TextUtils.isEmpty(AppStateManager.getInstance().getLocalUser().getArea())) {
                    for (int i = 0; i < area.length; i++) {
                        if (area[i].contains(AppStateManager.getInstance().getLocalUser().getArea()) || area[i].contains("默认")) {
                            iconName = area[i].split("#")[1];
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < area.length; i++) {
                        if (area[i].contains("默认")) {
                            iconName = area[i].split("#")[1];
                            break;
                        }
                    }
                }
                if (!AppStateManager.getInstance().getLocalAppIcon().equals(iconName) && ALL_ICON_STRING.contains(iconName)) {
                    result = iconName;
                }
            }
        }
        return result;
    }

    /**
     * 获取学期筛选数量，未配置时为5
     */
    public static int getTermScreenCount() {
        // Format "on@N". For example "on@8" gives 8, while "off" or a bare "on" keeps 5.
        String openSwitch = OnlineParamUtil.getString("paper_term_setting", "off");
        int screenCount = 5;
        if (openSwitch.startsWith("on")) {
            String[] split = openSwitch.split("@");
            if (split.length > 1) {
                // A non-numeric payload makes Integer.parseInt throw NumberFormatException, which
                // is not caught here.
                screenCount = Integer.parseInt(split[1]);
                return screenCount;
            }
        }
        return screenCount;
    }


    /**
     * 获取预览页试卷类型按钮文字，可由线上参数按类型覆盖
     */
    public static String getPreviewButtonText(int type) {
        String buttonText;
        // Types 2, 3 and 4 have their own texts, and every other type, including 1, gets the
        // student-without-analysis text.
        switch (type) {
            case 2:
                buttonText = "学生用卷（带解析）：开通会员查看完整试卷和解析";
                break;
            case 3:
                buttonText = "教师用卷（不带解析）：开通会员查看完整试卷";
                break;
            case 4:
                buttonText = "教师用卷（带解析）：开通会员查看试卷全部内容";
                break;
            default:
                buttonText = "学生用卷（不带解析）：开通会员查看完整试卷";
                break;
        }
        // Format is "type@text;type@text", and blank or "off" keeps the built-in texts.
        String switchInfo = OnlineParamUtil.getString("preview_papertype_tips_switch", "");
        if (!StringUtil.isBlank(switchInfo) && !switchInfo.equals("off")) {
            for (String tips : switchInfo.split(";")) {
                // Picks the first entry whose text contains the type's decimal digits and returns
                // the part after its first "@".
                if (tips.contains(String.valueOf(type))) {
                    return tips.split("@")[1];
                }
            }
        }
        return buttonText;
    }

    /**
     * app入口展示名称配置
     * 1、以 ; 分隔不同年级的配置<br/>
     * 2、年级与时间段配置以 & 分隔<br/>
     * 3、以 # 分隔不同的时间段<br/>
     * 4、每个时间段为 名称@开始时间@时长，时间左闭右开
     */
    public static String getEnterTabName(){
        // Returned for guests, for an empty or "off" config, and when no time slot matches.
        String enterName="刷题宝";
        if(AppStateManager.getInstance().isLoginStatus()){
            // The grade is converted to text so it can be found inside the grade part of each
            // entry.
            String grade = SubjectIdUtils.gradeNumber2Text(AppStateManager.getInstance().getLocalGrade());
            String enterAppConfig = OnlineParamUtil.getString("initiate_pagetype_switch", "");
            int time = AppStateManager.getInstance().getEnterAppTimeToday();
            if(!StringUtil.isBlank(enterAppConfig)&&!enterAppConfig.equals("off")){
                // For example "grade&nameA@8@2#nameB@10@3;grade&...". Each grade has time slots of
                // the form name@start@length.
                String[] gradeScopeArr = enterAppConfig.split(";");
                for(String s:gradeScopeArr){
                    // The first entry containing the grade text is used. The outer break ends the
                    // search even when none of its slots matched.
                    if(s.contains(grade)){
                        String[] times = s.split("&")[1].split("#");
                        for(String t:times){
                            int startTime = Integer.parseInt(t.split("@")[1]);//开始时间
                            int endTime=startTime+Integer.parseInt(t.split("@")[2]);//结束时间
                            // The interval is half-open: "nameA@8@2" covers 8 and 9 but not 10.
                            if(time>=startTime&&time<endTime){
                                enterName = t.split("@")[0];
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
        return enterName;
    }

    /**
     * 刷题宝页面是否展示本地试卷入口
     */
    public static boolean isLocalPaperShow(Context context) {
        boolean result = false;
        if (AppStateManager.getInstance().isLoginStatus()) {
            String openSwitch = OnlineParamUtil.getString("local_switch", "off");
            String province = AppStateManager.getInstance().getLocalUser().getArea();
            String gradecode = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade());
            // An empty area leaves the entry hidden whatever the switch says.
            if (!TextUtils.isEmpty(province)) {
                // Areas 香港 and 澳门 are looked up as 广东, and 台湾 as 福建, before they are matched
                // against the configured province lists.
                if ("香港".equals(province) || "澳门".equals(province)) {
                    province = "广东";
                } else if ("台湾".equals(province)) {
                    province = "福建";
                }
                if ("on".equals(openSwitch)) {
                    result = true;
                } else if ("off".equals(openSwitch)) {
                    result = false;
                } else {
                    // Otherwise the value is a ";" list of "on|off@provinces@grades" entries,
                    // where "all" may stand for every province or grade.
                    String[] openSchools = openSwitch.split(";");
                    for (int i = 0; i < openSchools.length; i++) {
                        String[] values = openSchools[i].split("@");
                        // Entries with fewer than three "@" parts are ignored.
                        if (values.length > 2) {
                            // An "on" entry enables the feature when it names this province (or is
                            // "all") and names this grade category or "all".
                            if (values[0].startsWith("on") && (values[1].contains(province) || "all".equals(values[1])) && (values[2].contains("all") || values[2].contains(gradecode))) {
                                result = true;
                                // Skips the "off" test for an entry that has already matched.
                                continue;
                            }

                            // An "off" entry enables the feature only when the province and grade
                            // category are both outside its lists and neither list is "all". No
                            // entry ever resets result to false, so the result is an OR over all
                            // entries.
                            if (values[0].startsWith("off") && !values[1].contains(province) && !"all".equals(values[1]) && !values[2].contains("all") && !values[2].contains(gradecode)) {
                                result = true;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 刷题宝页面全部本地试卷入口是否展示某些省份
     */
    public static List<String> isProvinceLocalPaperShow() {
        // Guests get an empty list. A plain "off" also yields an empty list, because it has no
        // three-part entry.
        List<String> resultList = new ArrayList<>();
        if (AppStateManager.getInstance().isLoginStatus()) {
            String openSwitch = OnlineParamUtil.getString("local_switch", "off");
            String gradecode = SubjectIdUtils.gradeToCategory(AppStateManager.getInstance().getLocalGrade());
            if ("on".equals(openSwitch)) {
                resultList.addAll(getAllProvince());
            } else {
                String[] openSchools = openSwitch.split(";");
                boolean offApplied = false;
                for (int i = 0; i < openSchools.length; i++) {
                    String[] values = openSchools[i].split("@");
                    if (values.length > 2) {
                        // Only "on" entries whose grade list names "all" or this grade category
                        // count. values[1] is added as a single element and is not split.
                        if (values[0].startsWith("on") && (values[2].contains("all") || values[2].contains(gradecode))) {
                            // "all" replaces the list with every province and ends the scan.
                            if ("all".equals(values[1])) {
                                resultList.addAll(getAllProvince());
                                break;
                            }

                            if (!resultList.contains(values[1])) {
                                resultList.add(values[1]);
                            }

                        } else if (values[0].startsWith("off") && !values[2].contains("all") && !values[2].contains(gradecode)) {
                            // The first such entry seeds the list with every province exactly
                            // once, so later "off" entries only remove from it.
                            if (!offApplied) {
                                for (String p : getAllProvince()) {
                                    if (!resultList.contains(p)) {
                                        resultList.add(p);
                                    }
                                }
                                offApplied = true;
                            }

                            // "off@all" empties the list and ends the scan.
                            if ("all".equals(values[1])) {
                                resultList.clear();
                                break;
                            }

                            // For example, with "off@广东@x", the list becomes every province except
                            // 广东.
                            if (resultList.contains(values[1])) {
                                resultList.remove(values[1]);
                            }
                        }
                    }
                }
            }
        }
        return resultList;
    }

    public static List<String> getAllProvince() {
        // Province names are "@"-separated, and the built-in list applies when "province_setting"
        // is unset.
        String[] provinces = OnlineParamUtil.getString("province_setting", "北京@天津@河北@山西@内蒙古@辽宁@吉林@黑龙江" +
                "@上海@江苏@浙江@安徽@福建@江西@山东@河南@湖北@湖南@广东@广西@海南@重庆@四川@贵州@云南@西藏@陕西@甘肃@青海" +
                "@宁夏@新疆@香港@澳门@台湾").split("@");
        // Arrays.asList is fixed-size, so it is copied into an ArrayList that callers can grow or
        // shrink.
        return new ArrayList<>(Arrays.asList(provinces));
    }

    /**
     * 刷题宝底部课程之 初中或者高中
     */
    public static String getLocalPaperSubject(int flag) {
        String subject = OnlineParamUtil.getString("co_local_subject_setting", "all@all@all");
        // The default "all@all@all" gives three parts. Flags 0, 1 and 2 select the first, second
        // and third part.
        String[] subjects = subject.split("@");
        if (flag == 0) {
            return subjects[0];
        } else if (flag == 1) {
            if(subjects.length > 1){
                return subjects[1];
            }else{

                // A configured value with fewer parts falls back to "all" for the missing
                // positions.
                return "all";
            }
        } else if (flag == 2) {
            if(subjects.length > 2){
                return subjects[2];
            }else{

                return "all";
            }
        }
        // Any other flag value returns the first part.
        return subjects[0];
    }

    /**
     * 名校动画是否展示
     */
    public static boolean getPaperSetAnimator(){
        boolean isOpen = false;
        // Format "on@N", where N is the maximum number of times the animation is shown.
        String schoolPopupSwitch = OnlineParamUtil.getString("book_schoolpopup_switch", "off");
        String[] schoolPopupSwitchArray = schoolPopupSwitch.split("@");
        if (schoolPopupSwitch.startsWith("on") && schoolPopupSwitchArray.length >= 2) {
            // Shows the animation only while the stored count is below N and it has not yet been
            // shown today. A non-numeric N makes parseInt throw.
            if(AppStateManager.getInstance().getFamousSchoolAnimatorCount()< Integer.parseInt(schoolPopupSwitchArray[1]) && !AppStateManager.getInstance().getFamousSchoolDayAnimator()){
                isOpen = true;

                // These records mark today as used, raise the count and set the shown flag, so a
                // second call on the same day returns false.
                AppStateManager.getInstance().setFamousSchoolDayAnimator();
                AppStateManager.getInstance().setFamousSchoolAnimatorCount();
                AppStateManager.getInstance().setFamousSchoolAnimator();
            }
            else {
                isOpen = false;
            }
        } else {
            // When the switch is off or has no count, the animation shows only if the shown flag
            // has never been set.
            if(!AppStateManager.getInstance().getFamousSchoolAnimator()) {
                isOpen = true;
            }
            else{
                isOpen = false;
            }
        }

        return isOpen;
    }
}
