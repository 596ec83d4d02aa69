/*
 * Holds membership status as three nullable Integer fields exposed through plain getters and
 * setters. Values are stored exactly as set, and a field that was never set stays null, so callers
 * that unbox them must check first.
 */
package com.solreno.testpaper.ui.vip;

public class MemberState {

    private Integer juniorMember;   //初中会员状态
    private Integer highschoolMember;   //高中会员状态
    private Integer memberPurchased;

    public Integer getJuniorMember() {
        return juniorMember;
    }

    public void setJuniorMember(Integer juniorMember) {
        this.juniorMember = juniorMember;
    }

    public Integer getHighschoolMember() {
        return highschoolMember;
    }

    public void setHighschoolMember(Integer highschoolMember) {
        this.highschoolMember = highschoolMember;
    }

    public Integer getMemberPurchased() {
        return memberPurchased;
    }

    public void setMemberPurchased(Integer memberPurchased) {
        this.memberPurchased = memberPurchased;
    }
}
