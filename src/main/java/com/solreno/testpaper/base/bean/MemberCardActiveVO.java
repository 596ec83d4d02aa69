/*
 * Data holder for a membership-card activation reply: a title and a description to show, plus the
 * resulting user, which stays null until setUser is called.
 */
package com.solreno.testpaper.base.bean;

/**
 * 会员卡激活结果：提示标题、说明和激活后的用户。
 */
public class MemberCardActiveVO {

    private String title;

    private String description;

    private LocalUser user;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public LocalUser getUser() {
        return user;
    }

    public void setUser(LocalUser user) {
        this.user = user;
    }
}
