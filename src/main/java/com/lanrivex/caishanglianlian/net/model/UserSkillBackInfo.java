/*
 * Holds one user's skill certification as returned by the skill query: the user id, the skill
 * name, an int type code, and the certificate number and file as strings. Jackson fills all of
 * them from JSON keys with the same names and skips unknown keys.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//查询技能认证返回的信息类
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserSkillBackInfo {
    private int userId;
    private String jn;// 技能名称
    /**
     * An int code whose meaning is not defined here; an absent key leaves it 0.
     */
    private int sftype;
    private String sfnum;// 证书编码
    private String sffile;// 证书文件

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getJn() {
        return jn;
    }

    public void setJn(String jn) {
        this.jn = jn;
    }

    public int getSftype() {
        return sftype;
    }

    public void setSftype(int sftype) {
        this.sftype = sftype;
    }

    public String getSfnum() {
        return sfnum;
    }

    public void setSfnum(String sfnum) {
        this.sfnum = sfnum;
    }

    public String getSffile() {
        return sffile;
    }

    public void setSffile(String sffile) {
        this.sffile = sffile;
    }

    @Override
    public String toString() {
        // Quotes jn, sfnum and sffile and prints userId and sftype bare, so a null string shows as
        // 'null'.
        final StringBuffer sb = new StringBuffer("UserSkillBackInfo{");
        sb.append("userId=").append(userId);
        sb.append(", jn='").append(jn).append('\'');
        sb.append(", sftype=").append(sftype);
        sb.append(", sfnum='").append(sfnum).append('\'');
        sb.append(", sffile='").append(sffile).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
