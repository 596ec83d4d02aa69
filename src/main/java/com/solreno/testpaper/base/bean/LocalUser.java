/*
 * Plain data holder for one user's profile, membership, sign-in and counter state, read and
 * written through paired getters and setters with no logic of their own. The reference fields (the
 * strings, grade, status, currentSubject, currentVersionId, expireDate and activeDate) can be
 * null, while the boolean, int and long fields start as false or 0 on a new object, so an unset
 * value there cannot be told apart from a real false or zero. No setter checks its argument or
 * keeps the membership flags consistent with each other.
 */
package com.solreno.testpaper.base.bean;

/**
 * 登录用户，服务器的登录/注册/getUser 返回它，AppStateManager 以 JSON 保存。
 */
public class LocalUser {

    /**
     * 用户id
     */
    private String userId;

    /**
     * 手机号
     */
    private String phoneNumber;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 头像名，"default" 为默认头像
     */
    private String avatar;

    /**
     * 年级
     */
    private Integer grade;

    /**
     * 地区
     */
    private String area;

    /**
     * 身份：10 学生，11/12 老师/家长
     */
    private Integer status;

    /**
     * 当前科目
     */
    private Integer currentSubject;

    /**
     * 当前教材版本id
     */
    private Integer currentVersionId;

    /**
     * 当前教材版本名
     */
    private String currentVersionName;

    /**
     * 会员
     */
    private boolean vip;

    /**
     * 超级会员
     */
    private boolean superVip;

    /**
     * 试卷会员
     */
    private boolean testVip;

    /**
     * 视频会员
     */
    private boolean videoVip;

    /**
     * 体验会员
     */
    private boolean experienceVip;

    /**
     * 体验试卷会员
     */
    private boolean experienceTestVip;

    /**
     * 体验视频会员
     */
    private boolean experienceVideoVip;

    /**
     * 会员到期时间（毫秒）
     */
    private Long expireDate;

    /**
     * 激活时间（毫秒）
     */
    private Long activeDate;

    /**
     * 注册时间（毫秒）
     */
    private long createDate;

    /**
     * 是否续费过
     */
    private boolean renewed;

    /**
     * 金币
     */
    private int coin;

    /**
     * 今天是否签到
     */
    private boolean signed;

    /**
     * 签到奖励是否已领
     */
    private boolean signAwarded;

    /**
     * 连续签到天数
     */
    private int continueDay;

    /**
     * 收藏数
     */
    private int collectCount;

    /**
     * 错题数
     */
    private int errorCount;

    /**
     * 免费导出次数
     */
    private int freeExportCount;

    /**
     * 购买的导出次数
     */
    private int paidExportCount;

    /**
     * 剩余免费次数
     */
    private int restFreeCount;

    /**
     * 体验免费次数
     */
    private int experienceFreeCount;

    /**
     * 升年级的年份
     */
    private int upgradeCurrentYear;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Boxed Integer, so null when no grade was set; unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Boxed and possibly null; compare with equals, or unbox only after a null check.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Boxed like grade, so it may be null.
     */
    public Integer getCurrentSubject() {
        return currentSubject;
    }

    public void setCurrentSubject(Integer currentSubject) {
        this.currentSubject = currentSubject;
    }

    /**
     * Boxed and may be null; it is stored apart from currentVersionName, and nothing here keeps
     * the two in step.
     */
    public Integer getCurrentVersionId() {
        return currentVersionId;
    }

    public void setCurrentVersionId(Integer currentVersionId) {
        this.currentVersionId = currentVersionId;
    }

    public String getCurrentVersionName() {
        return currentVersionName;
    }

    public void setCurrentVersionName(String currentVersionName) {
        this.currentVersionName = currentVersionName;
    }

    /**
     * Each membership flag is stored on its own: a true superVip does not make isVip true, and no
     * flag looks at expireDate.
     */
    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isSuperVip() {
        return superVip;
    }

    public void setSuperVip(boolean superVip) {
        this.superVip = superVip;
    }

    public boolean isTestVip() {
        return testVip;
    }

    public void setTestVip(boolean testVip) {
        this.testVip = testVip;
    }

    public boolean isVideoVip() {
        return videoVip;
    }

    public void setVideoVip(boolean videoVip) {
        this.videoVip = videoVip;
    }

    /**
     * The experience flags are independent of the full membership flags; both kinds can be true at
     * once.
     */
    public boolean isExperienceVip() {
        return experienceVip;
    }

    public void setExperienceVip(boolean experienceVip) {
        this.experienceVip = experienceVip;
    }

    public boolean isExperienceTestVip() {
        return experienceTestVip;
    }

    public void setExperienceTestVip(boolean experienceTestVip) {
        this.experienceTestVip = experienceTestVip;
    }

    public boolean isExperienceVideoVip() {
        return experienceVideoVip;
    }

    public void setExperienceVideoVip(boolean experienceVideoVip) {
        this.experienceVideoVip = experienceVideoVip;
    }

    /**
     * Boxed Long in milliseconds, null when no expiry is stored, unlike createDate, which is
     * primitive and reads 0 when unset.
     */
    public Long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Long expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * Null when unset, like expireDate.
     */
    public Long getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(Long activeDate) {
        this.activeDate = activeDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the primitive field, so it reads false when never set; it is the only boolean
     * accessor here with a get prefix rather than is.
     */
    public boolean getRenewed() {
        return renewed;
    }

    public void setRenewed(boolean renewed) {
        this.renewed = renewed;
    }

    /**
     * Plain int with no bounds; a negative value passes through setCoin unchanged.
     */
    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * signed and signAwarded are separate flags; setting one does not change the other.
     */
    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public boolean isSignAwarded() {
        return signAwarded;
    }

    public void setSignAwarded(boolean signAwarded) {
        this.signAwarded = signAwarded;
    }

    /**
     * Nothing ties continueDay to signed; each holds whatever was last set.
     */
    public int getContinueDay() {
        return continueDay;
    }

    public void setContinueDay(int continueDay) {
        this.continueDay = continueDay;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    /**
     * The export and free-count ints are independent; nothing here sums them or stops them from
     * going below zero.
     */
    public int getFreeExportCount() {
        return freeExportCount;
    }

    public void setFreeExportCount(int freeExportCount) {
        this.freeExportCount = freeExportCount;
    }

    public int getPaidExportCount() {
        return paidExportCount;
    }

    public void setPaidExportCount(int paidExportCount) {
        this.paidExportCount = paidExportCount;
    }

    public int getRestFreeCount() {
        return restFreeCount;
    }

    public void setRestFreeCount(int restFreeCount) {
        this.restFreeCount = restFreeCount;
    }

    public int getExperienceFreeCount() {
        return experienceFreeCount;
    }

    public void setExperienceFreeCount(int experienceFreeCount) {
        this.experienceFreeCount = experienceFreeCount;
    }

    /**
     * Holds a year as an int, 0 on a new object.
     */
    public int getUpgradeCurrentYear() {
        return upgradeCurrentYear;
    }

    public void setUpgradeCurrentYear(int upgradeCurrentYear) {
        this.upgradeCurrentYear = upgradeCurrentYear;
    }

}
