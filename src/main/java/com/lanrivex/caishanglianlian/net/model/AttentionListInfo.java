/*
 * Holds one followed person as decoded from a JSON list by Jackson, which fills the fields through
 * the setters; keys not declared here are skipped rather than failing the whole parse.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//关注的人
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttentionListInfo {
    /**
     * Numeric fields stay 0 and text fields stay null when the server leaves the key out, so a 0
     * cannot tell a missing id from a real one.
     */
    private int personId;
    private String personName;
    private String personPic;
    private String zuoyouming;
    private int gzno;
    private int fsno;

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonPic() {
        return personPic;
    }

    public void setPersonPic(String personPic) {
        this.personPic = personPic;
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
}
