/*
 * Wraps the position and trade record response. Jackson converts the array at key result into
 * PositionAndTradeInfo objects and skips keys not declared here or inherited from BaseResult.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.PositionAndTradeInfo;

import java.util.List;

//头寸和交易记录列表
@JsonIgnoreProperties(ignoreUnknown = true)
public class PositionAndTradeResult extends BaseResult {

    /**
     * Null when the key is absent, so check before iterating.
     */
    @JsonProperty("result")
    private List<PositionAndTradeInfo> result;

    public List<PositionAndTradeInfo> getResult() {
        return result;
    }

    public void setResult(List<PositionAndTradeInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints just this list, without inherited fields.
        final StringBuffer sb = new StringBuffer("PositionAndTradeResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
