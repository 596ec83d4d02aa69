/*
 * Supplies hard-coded teacher profiles and picks a small panel from them. getSchoolTeacher draws
 * one entry at random from the researcher list. It then adds entries from either the primary list
 * or the other list, chosen by the grade stored in app state. Each list method builds new objects
 * on every call, so callers may modify the returned lists without affecting later calls.
 */
package com.solreno.testpaper.ui.testpaper.utils;

import com.solreno.testpaper.base.mannger.AppStateManager;
import com.solreno.testpaper.base.utils.RandomLists;
import com.solreno.testpaper.ui.testpaper.bean.TeacherData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FamousSchoolUtils {

    /**
     * The result always starts with the single researcher entry, followed by whatever
     * RandomLists.newRandomList returns when asked for 2 entries of the list chosen by grade.
     */
    public static List<TeacherData> getSchoolTeacher() {
        List<TeacherData> lists = new ArrayList<>();
        List<TeacherData> teacher = getChooseOneTeacher();//教研员
        List<TeacherData> primaryTeachers = getPrimaryTeacher();
        List<TeacherData> otherTeachers = getOtherTeacher();
        int grade = AppStateManager.getInstance().getLocalGrade();
        Random random = new Random();
        // With four researcher entries, nextInt(4) yields 0 to 3, so any of them can be drawn; a
        // new Random is created on every call.
        int teacherIndex = random.nextInt(teacher.size());
        lists.add(teacher.get(teacherIndex));
        // Grades below 7 draw from getPrimaryTeacher's list; the rest draw from getOtherTeacher's.
        if (grade < 7) {//小学
            lists.addAll(RandomLists.newRandomList(primaryTeachers, 2));
        } else {
            lists.addAll(RandomLists.newRandomList(otherTeachers, 2));
        }
        return lists;
    }

    public static List<TeacherData> getPrimaryTeacher() {
        List<TeacherData> lists = new ArrayList<>();
        lists.add(new TeacherData("teacher_pic_5", "高老师", "重点实验小学", "特级教师"));
        lists.add(new TeacherData("teacher_pic_6", "吴老师", "重点实验小学", "高级教师"));
        lists.add(new TeacherData("teacher_pic_7", "郭老师", "百强名校教师", "特级教师"));
        lists.add(new TeacherData("teacher_pic_8", "王老师", "百强名校教师", "特级教师"));
        lists.add(new TeacherData("teacher_pic_9", "张老师", "某外国语学校", "特级教师"));
        lists.add(new TeacherData("teacher_pic_10", "姜老师", "某外国语学校", "高级教师"));
        return lists;
    }

    /**
     * Its last four entries, teacher_pic_7 to teacher_pic_10, also appear in getPrimaryTeacher's
     * list, so these four can be drawn for either grade range.
     */
    public static List<TeacherData> getOtherTeacher() {
        List<TeacherData> lists = new ArrayList<>();
        lists.add(new TeacherData("teacher_pic_1", "陈老师", "省重点中学", "特级教师"));
        lists.add(new TeacherData("teacher_pic_2", "赵老师", "省重点中学", "高级教师"));
        lists.add(new TeacherData("teacher_pic_3", "周老师", "省重点实验中学", "特级教师"));
        lists.add(new TeacherData("teacher_pic_4", "黄老师", "省重点实验中学", "高级教师"));
        lists.add(new TeacherData("teacher_pic_7", "郭老师", "百强名校教师", "特级教师"));
        lists.add(new TeacherData("teacher_pic_8", "王老师", "百强名校教师", "特级教师"));
        lists.add(new TeacherData("teacher_pic_9", "张老师", "某外国语学校", "特级教师"));
        lists.add(new TeacherData("teacher_pic_10", "姜老师", "某外国语学校", "高级教师"));
        return lists;
    }

    /**
     * The size of this list is what bounds the random index in getSchoolTeacher, so it must never
     * be empty.
     */
    public static List<TeacherData> getChooseOneTeacher() {
        List<TeacherData> lists = new ArrayList<>();
        lists.add(new TeacherData("teacher_pic_11", "任老师", "市教研室主任", "市级教研员"));
        lists.add(new TeacherData("teacher_pic_12", "娄老师", "市教研室主任", "市级教研员"));
        lists.add(new TeacherData("teacher_pic_13", "唐老师", "教研室副主任", "省级教研员"));
        lists.add(new TeacherData("teacher_pic_14", "刘老师", "教研室副主任", "省级教研员"));
        return lists;
    }

}
