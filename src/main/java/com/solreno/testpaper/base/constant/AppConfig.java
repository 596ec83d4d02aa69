package com.solreno.testpaper.base.constant;

/**
 * 应用内固定配置
 */
public class AppConfig {

    /**
     * 教材同步试卷标签的标题，也是其列表页的 type
     */
    public static final String MATERIAL_SYNC = "教材同步";
}
