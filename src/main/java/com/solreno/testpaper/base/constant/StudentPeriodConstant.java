/*
 * Pairs each school stage's display name with a numeric code, 1001 to 1003 rising from primary
 * through junior to high.
 */
package com.solreno.testpaper.base.constant;

/**
 * Description: 学段常量
 */
public class StudentPeriodConstant {

    public static final String PRIMARY_NAME = "小学";
    public static final int PRIMARY_CODE = 1001;

    public static final String JUNIOR_NAME = "初中";
    public static final int JUNIOR_CODE = 1002;

    public static final String HIGH_NAME = "高中";
    public static final int HIGH_CODE = 1003;
}
