/*
 * One system message with content and creation date, both kept as strings; MessageListInfo extends
 * it and adds a title, so a change here reaches both message kinds.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//系统消息
@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemMessageListInfo {
    private String content;
    private String createDate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
