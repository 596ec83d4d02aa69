/*
 * Holds the filter choices for a folder's paper list as strings. "off" means the field is not
 * filtered, and isDone defaults to "0". The grade default is every grade of the user's current
 * school stage, read from AppStateManager. clear() puts all six fields back to these defaults, and
 * isInit() reports whether all of them still equal the defaults.
 */
package com.solreno.testpaper.ui.folder.bean;

import com.solreno.testpaper.base.mannger.AppStateManager;

/**
 * 筛选文件夹条件
 */
public class FolderScreenCondition {

    /**
     * The initializer runs at construction, so the default grade follows the local grade as it was
     * when the object was made.
     */
    String grade = initGrade();// 学段 默认当前学段
    String type = "off";// 类型 默认全部 off
    String subjectId = "off";// 学科id 默认全部 off
    String year = "off";// 年份 默认全部 off
    String isDone = "0";// 是否作答 默认 0
    String area = "off";// 区域 默认全部 off

    // 按本地年级返回所在学段的全部年级，以 @ 分隔
    private String initGrade() {
        // Only 1 to 6 and 7 to 9 get their own ranges; anything else, including 0, negatives and
        // 10 and up, falls to "10@11@12". For example, local grade 8 gives "7@8@9".
        int localGrade = AppStateManager.getInstance().getLocalGrade();
        if (localGrade > 0 && localGrade < 7) {
            return "1@2@3@4@5@6";
        } else if (localGrade > 6 && localGrade < 10) {
            return "7@8@9";
        } else {
            return "10@11@12";
        }
    }

    public void clear() {
        setGrade(initGrade());
        setType("off");
        setSubjectId("off");
        setYear("off");
        setIsDone("0");
        setArea("off");
    }

    public boolean isInit() {
        // The grade default is recomputed here, so if the local grade moved to another stage after
        // clear(), an untouched condition still reports false.
        return initGrade().equals(getGrade()) && "off".equals(getType())
                && "off".equals(getSubjectId()) && "off".equals(getYear())
                && "0".equals(getIsDone()) && "off".equals(getArea());
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getIsDone() {
        return isDone;
    }

    public void setIsDone(String isDone) {
        this.isDone = isDone;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
