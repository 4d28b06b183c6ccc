/*
 * Carries the message list response. Jackson fills this list of MessageListInfo from the array
 * under key result and drops keys unknown to this class and BaseResult.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.MessageListInfo;

import java.util.List;

//消息列表
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageListResult extends BaseResult {
    /**
     * Left null when result is absent from the JSON.
     */
    @JsonProperty("result")
    private List<MessageListInfo> result;

    public List<MessageListInfo> getResult() {
        return result;
    }

    public void setResult(List<MessageListInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Inherited fields do not appear in this text.
        final StringBuffer sb = new StringBuffer("MessageListResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
