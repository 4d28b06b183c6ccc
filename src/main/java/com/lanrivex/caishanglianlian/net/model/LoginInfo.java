/*
 * Carries one user's profile as the server sends it. It is the type of LoginResult's result and
 * the element type of the expert lists in TarentoInfo. Jackson fills it through the setters and
 * skips keys not declared here, so a reply that lacks a field leaves ints at 0 and strings at
 * null. Implementing Serializable lets a whole instance be written out with Java serialization.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

//用户信息（登录、注册、个人资料、达人列表）
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginInfo implements Serializable {
    /**
     * Numeric account id, separate from the string session id below; 0 means the key was absent.
     */
    private int userId;
    private String uid;// 会话标识，每次请求都带上
    private String nickName;
    private String picPath;// 头像
    private String zuoyouming;// 座右铭
    /**
     * The two counters are plain ints kept as the server sent them, and nothing in this class
     * updates them.
     */
    private int gzno;// 关注数
    private int fsno;// 粉丝数
    /**
     * Any value other than 1 or 2, including 0 when the key is missing, falls outside the coding
     * in the comment.
     */
    private int sex;// 1 男 2 女
    /**
     * Each place, position and industry is stored as an id plus a display name, and the two are
     * set independently, so nothing keeps them in step after a local edit.
     */
    private int provinceId;
    private String provinceName;
    private int cityId;
    private String cityName;
    private String companyname;
    private int positionId;
    private String positionName;
    private int industryId;
    private String industry;// 行业名称
    /**
     * Contact fields are held as raw strings with no format check.
     */
    private String mobile;
    private String weixin;
    /**
     * A missing key leaves 0, which matches none of the three listed states.
     */
    private int isdr;// 1 未申请 2 达人 3 审核中
    /**
     * Only 2 is documented, and the default 0 left by a missing key is not that value.
     */
    private int ishy;// 2 会员
    /**
     * Set from the iszb key with no coding given here; it defaults to 0 when absent.
     */
    private int iszb;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getZuoyouming() {
        return zuoyouming;
    }

    public void setZuoyouming(String zuoyouming) {
        this.zuoyouming = zuoyouming;
    }

    public int getGzno() {
        return gzno;
    }

    public void setGzno(int gzno) {
        this.gzno = gzno;
    }

    public int getFsno() {
        return fsno;
    }

    public void setFsno(int fsno) {
        this.fsno = fsno;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public int getPositionId() {
        return positionId;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public int getIsdr() {
        return isdr;
    }

    public void setIsdr(int isdr) {
        this.isdr = isdr;
    }

    public int getIshy() {
        return ishy;
    }

    public void setIshy(int ishy) {
        this.ishy = ishy;
    }

    public int getIszb() {
        return iszb;
    }

    public void setIszb(int iszb) {
        this.iszb = iszb;
    }
}
