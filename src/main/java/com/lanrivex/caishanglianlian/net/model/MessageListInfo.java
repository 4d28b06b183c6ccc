/*
 * Reuses the content and creation date of SystemMessageListInfo through inheritance and adds only
 * a title, which is null when absent.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//站内信：系统消息的内容和时间，另有标题
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageListInfo extends SystemMessageListInfo {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
