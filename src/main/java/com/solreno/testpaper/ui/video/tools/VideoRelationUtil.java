/*
 * Links catalogue chapters and sections to video numbers read from a per-subject JSON asset that
 * maps child ids to '@'-separated video numbers. videoJson loads that map, getVideoShowSection
 * counts how many children of a section reference each video, and getChapterVideoList merges a
 * chapter's sections, keeps each video once with its highest count and records per-section state
 * in VideoPlayManager. getVideoByBook and getCatalogueBook apply this across a book's chapters
 * that have children, and getChapterContent attaches stored content records and drops videos
 * without one. getUserName stands apart and builds random display lines.
 */
package com.solreno.testpaper.ui.video.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solreno.testpaper.base.greenModel.VideoContentModel;
import com.solreno.testpaper.base.utils.StringUtil;
import com.solreno.testpaper.base.utils.ToastUtils;
import com.solreno.testpaper.ui.video.bean.CatalogueBook;
import com.solreno.testpaper.ui.video.bean.CatalogueChapter;
import com.solreno.testpaper.ui.video.bean.CataloguePoint;
import com.solreno.testpaper.ui.video.bean.CatalogueSection;
import com.solreno.testpaper.ui.video.bean.Video;
import com.solreno.testpaper.ui.video.bean.VideoContent;
import com.solreno.testpaper.ui.video.bean.VideoShow;
import com.solreno.testpaper.ui.video.bean.VideoShowChapter;
import com.solreno.testpaper.ui.video.manager.VideoPlayManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 视频与目录章节的关联
 *
 */
public class VideoRelationUtil {

    /**
     * 获取视频章节
     * @param context
     * @param book
     * @param subject
     * @return
     */
    public static List<VideoShowChapter> getVideoByBook(final Context context, final CatalogueBook book, final String subject){
        // Chapters whose numbers all lack stored content are still added, with an empty video
        // list, because getChapterContent returns the chapter even after filtering everything out.
        List<VideoShowChapter> showChapters = new ArrayList<>();
        List<CatalogueChapter> allchapters = getChapter(book.getChildren());
        for (final CatalogueChapter chapter : allchapters) {
            VideoShowChapter showChapter = getChapterContent(context, chapter, book.getName(), subject);
            if (showChapter != null) {showChapters.add(showChapter);}
        }
        return showChapters;
    }

    /**
     * 给提取出来的视频信息填充上具体的信息内容
     * @param context
     * @param chapter
     * @param subject
     * @return
     */
    private static VideoShowChapter getChapterContent(final Context context, final CatalogueChapter chapter, final String bookName, final String subject){
        // The context must be an Activity because the VideoContentModel lookups below cast it;
        // getChapterVideoList also updates VideoPlayManager as a side effect.
        VideoShowChapter showChapter = getChapterVideoList(context, chapter, bookName, subject);
        if (showChapter != null) {
            for (VideoShow videoShow : showChapter.getVideoShows()) {
                String videoNum = videoShow.getVideoNum();
                VideoContent videoContent = VideoContentModel.getContent((Activity) context, videoNum);

                // A video is marked only when both lookups succeed: the content record by video
                // number, then the video by the record's getN().
                if (videoContent != null) {
                    Video v = VideoContentModel.getVideo((Activity) context, videoContent.getN());
                    if (v != null) {
                        videoShow.setHaveContent(true);
                        videoShow.setVideoContent(videoContent);
                        videoShow.setDifficulty(v.getDifficulty());

                        // ct values 1 and 2 select the two tags; getTagType later ranks the ct 2
                        // tag after everything else.
                        if (videoContent.getCt() == 1) {
                            videoShow.setTag("章节精讲");
                        } else if (videoContent.getCt() == 2) {
                            videoShow.setTag("拔高拓展");
                        }
                    }
                }
            }

            // Filtering happens after the lookup loop, and videoNumAll on the chapter is left as
            // built, so it can still list numbers dropped here.
            List<VideoShow> videoShows = new ArrayList<>();
            for (int i = 0; i < showChapter.getVideoShows().size(); i++) {
                if (showChapter.getVideoShows().get(i).isHaveContent()) {
                    videoShows.add(showChapter.getVideoShows().get(i));
                }
            }
            showChapter.setVideoShows(videoShows);

            // Collections.sort is stable, so within the same tag rank the count-based order from
            // getChapterVideoList is kept.
            Collections.sort(showChapter.getVideoShows(), new Comparator<VideoShow>() {
                @Override
                public int compare(VideoShow o1, VideoShow o2) {
                    if (getTagType(o1.getTag()) < getTagType(o2.getTag())) {
                        return -1;
                    }
                    if (getTagType(o1.getTag()) > getTagType(o2.getTag())) {
                        return 1;
                    }
                    return 0;
                }
            });
        }
        return showChapter;
    }

    /**
     * 判断排序大小
     * @param tag
     * @return
     */
    private static int getTagType(String tag){
        // Returns 2 only for the tag set when ct is 2 and 1 for any other tag, so that tag sorts
        // later in ascending order.
        if (tag.equals("拔高拓展")) {
            return 2;
        }
        return 1;
    }

    /**
     * 筛选有目录的章节
     * @param chapters
     * @return
     */
    public static List<CatalogueChapter> getChapter(final List<CatalogueChapter> chapters){
        // A chapter is kept when any of its sections has at least one child; input order is
        // preserved and chapters with no sections are dropped.
        List<CatalogueChapter> allchapters = new ArrayList<>();
        for (CatalogueChapter chapter : chapters) {
            boolean isHaveData = false;
            for (CatalogueSection section : chapter.getChildren()) {
                if (section.getChildren().size() > 0) {
                    isHaveData = true;
                    break;
                }
            }
            if (isHaveData) {
                allchapters.add(chapter);
            }
        }
        return allchapters;
    }

    /**
     * 获取某一本目录下所有的视频编号集合，以@分隔
     * @param context
     * @param book
     * @param subject
     * @return
     */
    public static String getCatalogueBook(final Context context, final CatalogueBook book, final String subject) {
        // videoNumList gives deduplication and first-seen order across chapters, while videoNum
        // holds the same numbers joined with '@'.
        StringBuilder videoNum = new StringBuilder();
        List<String> videoNumList = new ArrayList<>();
        List<CatalogueChapter> allchapters = getChapter(book.getChildren());
        List<VideoShowChapter> showChapters = new ArrayList<>();
        for (final CatalogueChapter chapter : allchapters) {
            // getChapterVideoList also writes per-section state to VideoPlayManager, so building
            // this string has that side effect too.
            VideoShowChapter showChapter = getChapterVideoList(context, chapter, book.getName(), subject);
            if (showChapter != null) {showChapters.add(showChapter);}
        }

        for (VideoShowChapter showChapter : showChapters) {
            String allVideoNum = showChapter.getVideoNumAll();
            if (!StringUtil.isBlank(allVideoNum)) {
                // Example: chapter strings 'a@b' and 'b@c' produce 'a@b@c@' before the trailing
                // '@' is removed.
                if (allVideoNum.contains("@")) {
                    String[] videoNums = allVideoNum.split("@");
                    for (String num : videoNums){
                        if (!videoNumList.contains(num)) {
                            videoNumList.add(num);
                            videoNum.append(num).append("@");
                        }
                    }
                } else {
                    if (!videoNumList.contains(allVideoNum)) {
                        videoNum.append(allVideoNum).append("@");
                        videoNumList.add(allVideoNum);
                    }
                }
            }
        }

        if (videoNum.length() > 2) {
            return videoNum.deleteCharAt(videoNum.length() - 1).toString();
        } else {
            return "";
        }
    }

    /**
     * 设置章节内的视频信息
     */
    public static VideoShowChapter getChapterVideoList(final Context context, final CatalogueChapter chapter, final String bookName, final String subject){
        // Sections with no children are skipped; the loop index i is passed as the section's
        // number, so it is the section's position within the chapter.
        List<VideoShow> hadVideos = new ArrayList<>();

        //把所有每个小节中可能获取到的视频放入hadVideos集合中
        for (int i = 0; i < chapter.getChildren().size(); i++) {
            if (chapter.getChildren().get(i).getChildren().size() > 0) {
                //取出小节关联的视频，按涉及度降序排列
                List<VideoShow> videos = getVideoShowSection(context, chapter.getChildren().get(i), i, subject);
                if (videos.size() > 0) {
                    hadVideos.addAll(videos);
                }
            }
        }

        if (hadVideos.size() > 0) {
            StringBuilder allVideoNum = new StringBuilder();
            List<String> videoList = new ArrayList<>();
            List<VideoShow> videoShows = new ArrayList<>();
            // The first occurrence decides the order of videoShows and of videoNumAll; because
            // hadVideos is non-empty the builder holds at least one 'number@', so there is always
            // a trailing '@' to delete.
            for (int i = 0; i < hadVideos.size(); i++) {
                if (!videoList.contains(hadVideos.get(i).getVideoNum())) {
                    allVideoNum.append(hadVideos.get(i).getVideoNum()).append("@");
                    videoShows.add(hadVideos.get(i));
                    videoList.add(hadVideos.get(i).getVideoNum());
                }
            }
            allVideoNum = allVideoNum.deleteCharAt(allVideoNum.length() - 1);
            String videoNumAll = allVideoNum.toString();

            // Each kept entry is replaced by the occurrence with the highest count across all
            // sections; the comparison is strict, so on a tie the earlier section's entry stays.
            // Example: v1 with count 1 in section 0 and count 3 in section 2 ends up as the
            // section 2 entry, changing its sectionId.
            for (int i = 0; i < videoShows.size(); i++) {
                for (int j = 0; j < hadVideos.size(); j++) {
                    if (videoShows.get(i).getVideoNum().equals(hadVideos.get(j).getVideoNum())) {
                        if (videoShows.get(i).getCount() < hadVideos.get(j).getCount()) {
                            videoShows.set(i, hadVideos.get(j));
                        }
                    }
                }
            }

            //设置全局状态
            for (int i = 0; i < chapter.getChildren().size(); i++) {
                for (int j = 0; j < videoShows.size(); j++) {
                    if (videoShows.get(j).getSectionId().equals(chapter.getChildren().get(i).getId() + "")) {
                        VideoPlayManager.getInstance().setHaveVideo(subject, bookName, chapter.getId() + "", videoShows.get(j).getSectionId());
                        VideoPlayManager.getInstance().setSectionRelationMax(subject, bookName, chapter.getId() + "", videoShows.get(j).getSectionId(), videoShows.get(j).getVideoNum());
                        break;
                    }
                }
            }
            // Chapter ids are turned into strings to match the string section ids held by
            // VideoShow.
            return new VideoShowChapter(videoNumAll, videoShows, chapter.getId() + "", chapter.getName());
        }
        return null;
    }

    /**
     * 获取一个小节可以关联的视频，按涉及度降序排列
     * @return
     */
    public static List<VideoShow> getVideoShowSection(final Context context, final CatalogueSection section, int number, final String subject){
        // pointVideoNum keeps every occurrence for counting, while videoList and allVideoNum keep
        // each number once in first-seen order.
        List<VideoShow> videoShows = new ArrayList<>();
        List<String> pointVideoNum = new ArrayList<>();
        StringBuilder allVideoNum = new StringBuilder();
        List<String> videoList = new ArrayList<>();
        String sectionName = String.valueOf(section.getId());
        // The subject's asset is read and parsed again on every call, so once per section.
        HashMap<String, String> videoMap = videoJson(context, subject);
        if (videoMap != null) {
            for (int j = 0; j < section.getChildren().size(); j++) {
                // Children whose ids are missing from the map or map to blank text contribute
                // nothing.
                String videoNum = videoMap.get(String.valueOf(section.getChildren().get(j).getId()));
                if (videoNum != null && !StringUtil.isBlank(videoNum)) {
                    if (videoNum.contains("@")) {
                        String[] nums = videoNum.split("@");
                        for (String s : nums) {
                            pointVideoNum.add(s);
                            if (!videoList.contains(s)) {
                                allVideoNum.append(s).append("@");
                                videoList.add(s);
                            }
                        }
                    } else {
                        pointVideoNum.add(videoNum);
                        if (!videoList.contains(videoNum)) {
                            allVideoNum.append(videoNum).append("@");
                            videoList.add(videoNum);
                        }
                    }
                }
            }

            // num is split from allVideoNum and so has the same order as videoList, which is why
            // num[j] pairs with videoList.get(j). Example: children mapped to 'v1@v2' and 'v2'
            // give videoList [v1, v2] with counts 1 and 2, and after sorting v2 comes first.
            if (pointVideoNum.size() >= 1 && allVideoNum.length() > 1) {
                allVideoNum = allVideoNum.deleteCharAt(allVideoNum.length() - 1);
                String[] num = allVideoNum.toString().split("@");
                for (int j = 0; j < videoList.size(); j++) {
                    videoShows.add(new VideoShow(sectionName, 1, videoList.get(j), number, section.getName()));
                    int count = 0;
                    for (int k = 0; k < pointVideoNum.size(); k++) {
                        if (num[j].equals(pointVideoNum.get(k))) {
                            count = count + 1;
                        }
                    }
                    videoShows.get(j).setCount(count);
                }

                // Descending by count; the stable sort keeps first-seen order among equal counts.
                Collections.sort(videoShows, new Comparator<VideoShow>() {
                    @Override
                    public int compare(VideoShow o1, VideoShow o2) {
                        if (o1.getCount() > o2.getCount()) {
                            return -1;
                        }
                        if (o1.getCount() < o2.getCount()) {
                            return 1;
                        }
                        return 0;
                    }

                });
            }
        } else {
            // A null map arrives here when parsing returns null, as Gson does for empty input such
            // as the text from a failed asset read.
            ToastUtils.show(context, "数据转换异常，请重试");
        }
        return videoShows;
    }

    /**
     * 视频总目录的解析
     */
    public static HashMap<String, String> videoJson(final Context context, final String subject) {
        HashMap<String, String> videoMap = new HashMap<>();

        String catalogue = "";
        // Only the six listed subject names pick their own asset; every other string uses the
        // default one, and a null subject throws from the switch.
        switch (subject) {
            default://数学及其他科目小节对应视频编号
                catalogue = "jmath_vp0522.json";
                break;
            case "地理"://地理小节对应视频编号
                catalogue = "jgeo_vp0507.json";
                break;
            case "生物"://生物小节对应视频编号
                catalogue = "jbio_vp0522.json";
                break;
            case "政治"://政治小节对应视频编号
                catalogue = "jpol_vp0522.json";
                break;
            case "历史"://历史小节对应视频编号
                catalogue = "jhis_vp0507.json";
                break;
            case "物理"://物理小节对应视频编号
                catalogue = "jphy_vp0522.json";
                break;
            case "化学"://化学小节对应视频编号
                catalogue = "jche_vp0522.json";
                break;
        }
        try {
            String json = getJson(catalogue, context);
            Type listType = new TypeToken<HashMap<String, String>>() {}.getType();
            Gson gson = new Gson(); // json转换为Map
            // On a read or parse exception the empty map created above is returned after the
            // toast, not null.
            videoMap = gson.fromJson(json, listType); //解析json对象并装载到泛型中
        } catch (Exception e) {
            Toast.makeText(context, "转换目录数据失败:" + e, Toast.LENGTH_LONG).show();
        }
        return videoMap;
    }

    public static String getJson(String fileName, Context context) {
        // Lines are joined without separators; on IOException the text read so far, possibly
        // empty, is returned.
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 生成随机的学习动态用户名
     * @return
     */
    public static List<String> getUserName(){
        // Produces 60 lines, each a shuffled surname, then '*' or '**' chosen by reshuffling the
        // two-item list every time, then a random minute count from 1 to 9.
        List<String> userName = new ArrayList<>();
        List<String> names = Arrays.asList("李", "王", "张", "刘", "陈", "杨", "赵", "黄", "周", "吴", "徐", "孙", "胡", "朱", "高", "林", "何", "郭", "马", "罗", "梁", "宋", "郑", "谢", "韩", "唐", "冯", "贺", "于", "董", "萧", "程", "曹", "袁", "邓", "许", "傅", "沈", "曾", "彭", "吕", "苏", "卢", "蒋", "蔡", "贾", "丁", "魏", "薛", "叶", "阎", "余", "潘", "杜", "戴", "夏", "钟", "汪", "田", "任", "姜", "范", "方", "石", "姚", "谭", "廖", "邹", "熊", "金", "陆", "郝", "孔", "白", "崔", "康", "毛", "邱", "秦", "江", "史", "顾", "侯", "邵", "孟", "龙", "万", "段", "雷", "钱", "汤", "尹", "黎", "易", "常", "武", "乔", "赖", "龚", "文");
        //打乱集合
        Collections.shuffle(names);
        //随机抽取集合
        names = names.subList(0, 60);
        List<String> xing = Arrays.asList("**", "*");
        for (int i = 0; i < names.size(); i++) {
            Collections.shuffle(xing);
            int minutes = new Random().nextInt(9) + 1;
            String nameAcheive = "";
            // The single-star variant gets a trailing space after the text; the double-star
            // variant does not.
            if(xing.get(0).length()==1){
                nameAcheive = names.get(i) + xing.get(0) + " " + minutes + "分钟前正在学 ";
            }else{
                nameAcheive = names.get(i) + xing.get(0) + " " + minutes + "分钟前正在学";
            }
            userName.add(nameAcheive);
        }
        return userName;
    }
}
