/*
 * Maps the Q&A list response. The array at key result becomes QuestionListInfo objects, and keys
 * outside this class and BaseResult are dropped.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.QuestionListInfo;

import java.util.List;

//问答列表
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionListResult extends BaseResult {
    /**
     * Left null when the JSON carries no result key.
     */
    @JsonProperty("result")
    private List<QuestionListInfo> result;

    public List<QuestionListInfo> getResult() {
        return result;
    }

    public void setResult(List<QuestionListInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints this list alone.
        final StringBuffer sb = new StringBuffer("QuestionListResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
