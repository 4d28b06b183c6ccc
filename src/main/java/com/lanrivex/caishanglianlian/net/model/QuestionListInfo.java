/*
 * One question asked during a live session, with its author, text and time, how many others asked
 * the same thing and whether the current user did. Jackson fills it through the setters and skips
 * unknown keys.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//直播提问
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionListInfo {
    /**
     * A string id, unlike the int ids in several other models here.
     */
    private String questionId;
    private String userName;
    private String headImg;
    private String question;
    private long time;
    private int questionNum;// 同问人数
    /**
     * Defaults to 0 when the key is missing, which reads as not asked under the coding here;
     * questionNum likewise defaults to 0.
     */
    private int isAsked;// 0 未同问

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getIsAsked() {
        return isAsked;
    }

    public void setIsAsked(int isAsked) {
        this.isAsked = isAsked;
    }
}
