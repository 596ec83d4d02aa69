/*
 * Static helpers for the recitation screens. They format durations and speed or timer labels, and
 * supply the fixed subject lists. They filter catalogue trees down to entries that have both
 * questions and a duration, and pick the thematic unit that best matches a set of point IDs.
 * getFloatPermission checks the overlay permission first and then always passes through
 * getNoticePermission. Each prompt dialog is shown only while its AppStateManager counter is below
 * 2. Every path that ends at the caller's GetPermissionListen posts ReciteInitEvent just before
 * goListen.
 */
package com.solreno.testpaper.ui.recite.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueBook;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueChapter;
import com.solreno.testpaper.ui.recite.bean.ReciteCataloguePoint;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueSection;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematic;
import com.solreno.testpaper.ui.recite.bean.ReciteCatalogueThematicInfo;
import com.solreno.testpaper.ui.recite.bean.RecitePaper;
import com.solreno.testpaper.ui.recite.manager.MusicPlayerManager;
import com.solreno.testpaper.ui.recite.message.EnterCurrentPlayEvent;
import com.solreno.testpaper.ui.recite.message.ReciteInitEvent;
import com.solreno.testpaper.ui.recite.view.ReciteCatalogueThematicInfoData;
import com.solreno.testpaper.ui.recite.view.RequestFloatPermissionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * Has no fields, so every method depends only on its arguments and on the shared singletons it
 * reads.
 */
public class ReciteUtils {

    /**
     * 格式化时长
     */
    public static String formatTime(int number){
        // The input is a count of seconds, and zero short-circuits to this default. Example: 125
        // becomes 125000 ms, so s = 5 and m = 2, giving "02:05".
        String text = "00:00";
        if(number != 0){
            int ms = number*1000;
            int s = ms / 1000 % 60;
            // Minutes are taken modulo 60, so whole hours are dropped: 3725 seconds also prints
            // "02:05".
            int m = ms /60000 % 60;
            text = String.format(Locale.CHINA, "%02d:%02d", m, s);
        }
        return text;
    }

    //获取学习人数
    public static String getStudyPerson(){
        // nextInt(13001) gives 0 to 13000, so the value lies between 2000 and 15000 inclusive and
        // changes on every call.
        int roundedNumber = new Random().nextInt(13001) + 2000;
        String formattedNumber;
        // Only values above 10000 switch to the "w" form. 10000 itself prints as "10000", while
        // 12345 becomes 1.2345 and prints as "1.2w".
        if (roundedNumber > 10000) {
            double result = (double) roundedNumber / 10000;
            formattedNumber = String.format(Locale.CHINA, "%.1fw", result);
        } else {
            formattedNumber = String.valueOf(roundedNumber);
        }
        return formattedNumber;
    }

    //获取专题名称
    public static List<String> getThematic(){
        // getThematic, getBook and getSubjectId each return five entries, so the same index is
        // valid across all three lists.
        List<String> data = new ArrayList<>();
        data.add("初中历史专题");
        data.add("初中语文专题");
        data.add("初中政治专题");
        data.add("初中生物专题");
        data.add("初中地理专题");
        return data;
    }

    //获取科目名称
    public static List<String> getBook(){
        List<String> data = new ArrayList<>();
        data.add("历史");
        data.add("语文");
        data.add("政治");
        data.add("生物");
        data.add("地理");
        return data;
    }

    //获取专题subjectId
    public static List<Integer> getSubjectId(){
        List<Integer> data = new ArrayList<>();
        data.add(12);
        data.add(10);
        data.add(14);
        data.add(8);
        data.add(13);
        return data;
    }

    //获取节背诵可选的数据
    public static ReciteCatalogueBook selectedChapter(ReciteCatalogueBook book, int subjectId){
        if (book == null){
            return null;
        }
        // Builds a new book rather than editing the argument, so the caller's child list is left
        // as it was.
        ReciteCatalogueBook item = new ReciteCatalogueBook();
        item.setId(book.getId());
        item.setName(book.getName());
        item.setIndex(book.getIndex());
        item.setPid(book.getPid());
        item.setDepth(book.getDepth());
        item.setCover(book.getCover());
        item.setReciteQuestionCount(book.getReciteQuestionCount());
        item.setReciteDuration(book.getReciteDuration());

        List<ReciteCatalogueChapter> data = new ArrayList<>();
        // Each chapter is copied without its children, and only sections that pass the filter are
        // attached. The sections themselves are the same objects as in the input.
        for (ReciteCatalogueChapter chapter : book.getChildren()){

            ReciteCatalogueChapter chapters = new ReciteCatalogueChapter();
            chapters.setId(chapter.getId());
            chapters.setName(chapter.getName());
            chapters.setIndex(chapter.getIndex());
            chapters.setPid(chapter.getPid());
            chapters.setDepth(chapter.getDepth());

            // Set when at least one section survives. Chapters whose filtered list is empty are
            // dropped from the result entirely.
            boolean isData = false;
            List<ReciteCatalogueSection> sections = new ArrayList<>();
            for (ReciteCatalogueSection section : chapter.getChildren()){
                // Subject 10 keeps sections with questions and a duration even if they have no
                // children. Other subjects also need at least one child.
                if (subjectId == 10){
                    if (section.getReciteQuestionCount() > 0
                            && section.getReciteDuration() > 0){
                        sections.add(section);
                        isData = true;
                    }
                }else {
                    if (!section.getChildren().isEmpty()
                            && section.getReciteQuestionCount() > 0
                            && section.getReciteDuration() > 0){
                        sections.add(section);
                        isData = true;
                    }
                }
            }
            // Children are attached even when the list is empty, but such a chapter is then
            // discarded by the check below.
            chapters.setChildren(sections);
            if (isData){
                data.add(chapters);
            }

        }

        item.setChildren(data);

        return item;
    }

    //获取专题可选的数据
    public static ReciteCatalogueThematic selectedThematic(ReciteCatalogueThematic book){
        if(book == null){
            return null;
        }
        // Only one level is filtered here. The surviving info objects are added by reference,
        // together with their own unfiltered children.
        List<ReciteCatalogueThematicInfo> data = new ArrayList<>();

          ReciteCatalogueThematic item = new ReciteCatalogueThematic();
          item.setId(book.getId());
          item.setName(book.getName());
          item.setIndex(book.getIndex());
          item.setPid(book.getPid());
          item.setCover(book.getCover());
          item.setDepth(book.getDepth());
          item.setReciteQuestionCount(book.getReciteQuestionCount());
          item.setReciteDuration(book.getReciteDuration());

          for (ReciteCatalogueThematicInfo info :  book.getChildren()){
              // An info is kept only if it has at least one child, more than zero questions and a
              // positive duration, the same rule the non-10 section branch uses.
              if (!info.getChildren().isEmpty()
                      && info.getReciteQuestionCount() > 0
                      && info.getReciteDuration() > 0){
                  data.add(info);
              }
          }
          item.setChildren(data);

          return item;
    }

    //真题可选的数据
    public static List<RecitePaper> selectedRecitePaper(List<RecitePaper> book){
        // The result is always a new list and never null. A null or empty input yields an empty
        // list.
        List<RecitePaper> data = new ArrayList<>();
        if(book != null && !book.isEmpty()){
            for (RecitePaper paper : book){
                if (paper.getReciteDuration() > 0
                    && paper.getReciteQuestionCount() > 0){
                    data.add(paper);
                }
            }
        }
        return data;
    }

    //获取所有子级ID
    public static List<Integer> getSonIds(ReciteCatalogueBook book, int id){
        // Returns an empty list for a null book, an id of 0, or a book with no chapters.
        List<Integer> ids = new ArrayList<>();
        if (book == null || id == 0
                || book.getChildren().isEmpty()){
            return ids;
        }
        // Finds the chapter containing a section whose id equals the given id. The flag is needed
        // to break out of the outer loop once the inner loop has matched.
        int indexChapter = 0;
        boolean isChapterData = false;
        for (int i = 0; i < book.getChildren().size(); i++){
            for (int j = 0; j < book.getChildren().get(i).getChildren().size(); j++){
                if (book.getChildren().get(i).getChildren().get(j).getId() == id){
                    indexChapter = i;
                    isChapterData = true;
                    break;
                }
            }
            if (isChapterData){
                break;
            }
        }
        // If no section matches, indexChapter stays 0 and the first chapter is used. The result
        // collects the point ids of every section in that chapter, not just the matched section.
        // Example: an id found in the second chapter returns all points of all sections in chapter
        // index 1.
        for (ReciteCatalogueSection section : book.getChildren().get(indexChapter).getChildren()){
            for (ReciteCataloguePoint point : section.getChildren()){
                ids.add(point.getId());
            }
        }
        return ids;
    }

    //获取智能背诵所需要的专题ID
    public static ReciteCatalogueThematicInfoData getThematicInfoId(List<Integer> ids,
                                                                        List<ReciteCatalogueThematic> data){
        // number holds the best match count so far. infoData remains null until some info shares
        // at least one point id with ids.
        ReciteCatalogueThematicInfo infoData = null;
        int number = 0;
        ReciteCatalogueThematicInfoData item = new ReciteCatalogueThematicInfoData();
        if (ids == null || ids.isEmpty()){
            //如果背诵的考点为空的情况下，就随机努参加背诵
            Random random = new Random();
            // Picks a random thematic and then a random child. data must be non-empty and the
            // chosen thematic must have children, because Random.nextInt(0) throws
            // IllegalArgumentException.
            ReciteCatalogueThematic thematic = data.get(random.nextInt(data.size()));
            item.setName(thematic.getName());
            item.setInfo(thematic.getChildren().get(random.nextInt(thematic.getChildren().size())));
            return item;
        }
        for (ReciteCatalogueThematic thematic : data){
            for (ReciteCatalogueThematicInfo info : thematic.getChildren()){
                int count = 0;
                for (ReciteCataloguePoint point : info.getChildren()){
                    if (ids.contains(point.getId())){
                        count ++;
                    }
                }
                // The strict comparison keeps the first info found on a tie. Example: with ids
                // {1,2,3}, an info with points 1 and 5 scores 1, and a later one with 2 and 3
                // scores 2 and replaces it.
                if (count > number){
                    number = count;
                    infoData = info;
                    item.setInfo(infoData);
                    item.setName(thematic.getName());
                }
            }
        }
        // Reached when no point of any info appears in ids. It falls back to the same random pick
        // as the empty-ids case.
        if (infoData == null){
            //如果不存在计算结果的情况下，就随机努参加背诵
            Random random = new Random();
            ReciteCatalogueThematic thematic = data.get(random.nextInt(data.size()));
            item.setName(thematic.getName());
            item.setInfo(thematic.getChildren().get(random.nextInt(thematic.getChildren().size())));
        }
        return item;
    }

    //获取悬浮窗权限
    public static void getFloatPermission(Activity activity, GetPermissionListen listen, int someId) {
        // When the overlay permission is already granted, the notification permission is requested
        // next. Granted and denied notification outcomes run identical code.
        if (floatPermissionGet(activity)){
            getNoticePermission(activity, new GetNoticePermissionListen() {
                @Override
                public void onGranted() {
                    // If the player is visible and already playing this same someId, it posts
                    // EnterCurrentPlayEvent and ReciteInitEvent and skips the listener. A someId
                    // of 0 never matches. Otherwise nothing happens unless a listener was given.
                    if (MusicPlayerManager.getInstance()!=null
                            && someId != 0
                            && MusicPlayerManager.getInstance().isShow() == 1
                            && MusicPlayerManager.getInstance().getPlaySomeId() == someId){
                        EventBus.getDefault().post(new EnterCurrentPlayEvent());
                        EventBus.getDefault().post(new ReciteInitEvent());
                    }else {
                        if (listen != null){
                            EventBus.getDefault().post(new ReciteInitEvent());
                            listen.goListen();
                        }
                    }
                }

                @Override
                public void onDenied() {
                    if (MusicPlayerManager.getInstance()!=null
                            && someId != 0
                            && MusicPlayerManager.getInstance().isShow() == 1
                            && MusicPlayerManager.getInstance().getPlaySomeId() == someId){
                        EventBus.getDefault().post(new EnterCurrentPlayEvent());
                        EventBus.getDefault().post(new ReciteInitEvent());
                    }else {
                        if (listen != null){
                            EventBus.getDefault().post(new ReciteInitEvent());
                            listen.goListen();
                        }
                    }
                }
            });
             return;
        }else {
            // The prompt appears only while getFloatPermission() returns less than 2, and
            // setFloatPermission() is called each time before it is shown. When the limit is
            // reached, the flow goes straight to the listener.
            if (AppStateManager.getInstance().getFloatPermission() < 2){
                AppStateManager.getInstance().setFloatPermission();
                // The second argument is true here and false in getNoticePermission, so the same
                // dialog class serves both prompts.
                RequestFloatPermissionDialog dialog = new RequestFloatPermissionDialog(activity, true);
                dialog.setOnClick(new RequestFloatPermissionDialog.IOnClick() {
                    @Override
                    public void sureClick(boolean isClick) {
                        if (isClick){
                            XXPermissions.with(activity)
                                    .permission("android.permission.SYSTEM_ALERT_WINDOW")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // After the overlay is granted, it chains into the
                                            // notification request. On this path the current-play
                                            // check above is not made, and both notification
                                            // outcomes start listening.
                                            getNoticePermission(activity, new GetNoticePermissionListen() {
                                                @Override
                                                public void onGranted() {
                                                    if (listen != null){
                                                        EventBus.getDefault().post(new ReciteInitEvent());
                                                        listen.goListen();
                                                    }
                                                }

                                                @Override
                                                public void onDenied() {
                                                    if (listen != null){
                                                        EventBus.getDefault().post(new ReciteInitEvent());
                                                        listen.goListen();
                                                    }
                                                }
                                            });
                                        }
                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // A system denial of the overlay still starts
                                            // listening, without asking for notifications.
                                            if (listen != null){
                                                EventBus.getDefault().post(new ReciteInitEvent());
                                                listen.goListen();
                                            }
                                        }
                                    });
                        }else {
                            // Declining the dialog also starts listening, without a system
                            // request.
                            if (listen != null){
                                EventBus.getDefault().post(new ReciteInitEvent());
                                listen.goListen();
                            }
                        }
                    }
                }).show();
                return;
            }else {
                if (listen != null){
                    EventBus.getDefault().post(new ReciteInitEvent());
                    listen.goListen();
                }
            }
        }
    }

    public static boolean floatPermissionGet(Activity activity){
       // Used both to decide whether to prompt and as the first step of getFloatPermission.
       return XXPermissions.isGranted(activity,"android.permission.SYSTEM_ALERT_WINDOW");
    }

    public static boolean noticePermissionGet(Activity activity){
        return XXPermissions.isGranted(activity,"android.permission.POST_NOTIFICATIONS");
    }

    //获取通知权限
    public static void getNoticePermission(Activity activity, GetNoticePermissionListen listen) {
        // When the permission is already held, onGranted is called at once, with no dialog and no
        // counter change.
        if (noticePermissionGet(activity)){
            if (listen != null){
                listen.onGranted();
            }
            return;
        }else {
            // Uses a separate AppStateManager counter from the overlay one, with the same limit of
            // 2 and the same update before showing the dialog.
            if (AppStateManager.getInstance().getNoticePermission() < 2){
                AppStateManager.getInstance().setNoticePermission();
                RequestFloatPermissionDialog dialog = new RequestFloatPermissionDialog(activity, false);
                dialog.setOnClick(new RequestFloatPermissionDialog.IOnClick() {
                    @Override
                    public void sureClick(boolean isClick) {
                        if (isClick){
                            XXPermissions.with(activity)
                                    .permission("android.permission.POST_NOTIFICATIONS")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (listen != null){
                                                listen.onGranted();
                                            }
                                        }
                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // The system denial, the declined dialog and the
                                            // exhausted counter all report onDenied, so callers
                                            // cannot tell these cases apart.
                                            if (listen != null){
                                                listen.onDenied();
                                            }
                                        }
                                    });
                        }else {
                            if (listen != null){
                                listen.onDenied();
                            }
                        }
                    }
                }).show();
            }else {
                if (listen != null){
                    listen.onDenied();
                }
            }
        }
    }

    //获取收听播放速度
    public static float getListenSpeed(String speed){
        // Speeds are two-digit codes without a decimal point, for example "12" meaning 1.2. A
        // blank value is treated as "10".
        if (StringUtil.isBlank(speed)){
            speed = "10";
        }
        float num = 1f;
        // A code not listed here matches no case, so the result stays at the initial 1f.
        switch (speed){
            case "08":
                num = 0.8f;
                break;
            case "10":
                num = 1f;
                break;
            case "12":
                num = 1.2f;
                break;
            case "15":
                num = 1.5f;
                break;
            case "20":
                num = 2f;
                break;
        }
        return num;
    }

    //获取收听播放速度文本
    public static String getListenSpeedText(String speed){
        if (StringUtil.isBlank(speed)){
            speed = "10";
        }
        String text;
        // Any code not listed, including "10", gets the default label, matching the 1f fallback in
        // getListenSpeed.
        switch (speed){
            case "08":
                text = "0.8倍速";
                break;
            case "12":
                text = "1.2倍速";
                break;
            case "15":
                text = "1.5倍速";
                break;
            case "20":
                text = "2.0倍速";
                break;
            default:
                text = "1.0倍速";
                break;
        }
        return text;
    }

    //获取收听计时文本
    public static String getTimingTypeText(int timingType){
        String text;
        // Types 1 to 4 map to fixed minute labels and 5 to the end of the course. Any other value,
        // including 0, gets the generic "定时" label.
        switch (timingType){
            case 1:
                text = "10分钟";
                break;
            case 2:
                text = "30分钟";
                break;
            case 3:
                text = "60分钟";
                break;
            case 4:
                text = "90分钟";
                break;
            case 5:
                text = "课程结束";
                break;
            default:
                text = "定时";
        }
        return text;
    }
}
