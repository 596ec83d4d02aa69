/*
 * Holds paper-list filter choices as strings, where "off" (or "0" for isAdded) marks a condition
 * as unset. Construction runs initGrade twice, once for grade and once for allGrade, so creating
 * an instance reads the login state or an online parameter. clear resets the filters to allGrade
 * and the unset values, and isInit tests whether every filter except subjectId is still unset.
 */
package com.solreno.testpaper.ui.testpaper.bean;

import com.solreno.testpaper.base.mannger.AppStateManager;
import com.kb.onlineparamlibrary.utils.OnlineParamUtil;

/**
 * 试卷筛选条件
 */

public class ScreenCondition {
    String grade = initGrade();
    String type = "off";
    String subjectId = "off";
    String year = "off";
    String isAdded = "0";
    String area = "off";
    String allGrade = initGrade();
    String volume = "off";

    public String initGrade() {

        //1@2@3@4@5@6 == 小学;  7@8@9 == 初中;  10@11@12 == 高中
        int grade;

        if (AppStateManager.getInstance().isLoginStatus() && AppStateManager.getInstance().getLocalUser().getGrade() != null) {
            //如果已登录
            grade = AppStateManager.getInstance().getLocalGrade();
        } else {
            //未登录时取在线参数，默认7
            grade = OnlineParamUtil.getInt("co_visitsdefaultid_setting", 7);
        }

        // Ranges are checked in order: 1 to 6 gives the first set and 7 to 9 the second.
        // Everything else, including 0, negatives and 10 or more, gives the third. For example,
        // the fallback 7 yields "7@8@9".
        if (grade > 0 && grade < 7) {
            return "1@2@3@4@5@6";
        } else if (grade > 6 && grade < 10) {
            return "7@8@9";
        } else {
            return "10@11@12";
        }
    }

    public void clear() {
        setGrade(allGrade);
        setType("off");
        // Sets the subject to "2", not the initial "off". Volume is left untouched, so a volume
        // that was set still makes isInit false.
        setSubjectId("2");
        setYear("off");
        setIsAdded("0");
        setArea("off");
    }

    public void clear(int subjectId) {
        setGrade(allGrade);
        setType("off");
        setSubjectId(String.valueOf(subjectId));
        setYear("off");
        setIsAdded("0");
        setArea("off");
    }

    /**
     * Compares grade against allGrade rather than a constant, so changing allGrade changes which
     * grade counts as initial; subjectId is not checked.
     */
    public boolean isInit() {
        return allGrade.equals(getGrade())
                && "off".equals(getType())
                && "off".equals(getYear())
                && "0".equals(getIsAdded())
                && "off".equals(getArea())
                && "off".equals(getVolume());
    }

    public String getGrade() {
        return grade;
    }

    public String getAllGrade() {
        return allGrade;
    }

    public void setAllGrade(String allGrade) {
        this.allGrade = allGrade;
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

    public String getIsAdded() {
        return isAdded;
    }

    public void setIsAdded(String isAdded) {
        this.isAdded = isAdded;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
