/*
 * Holds the one-line product review response as a list of ProductCommintInfo read from JSON key
 * result. Keys unknown to this class and BaseResult are ignored.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.ProductCommintInfo;

import java.util.List;

//产品一句话点评
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCommintResult extends BaseResult {

    /**
     * A missing key leaves this null; an empty array gives an empty list.
     */
    @JsonProperty("result")
    private List<ProductCommintInfo> result;

    public List<ProductCommintInfo> getResult() {
        return result;
    }

    public void setResult(List<ProductCommintInfo> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Inherited fields stay out of this text.
        final StringBuffer sb = new StringBuffer("ProductCommintResult{");
        sb.append("result=").append(result);
        sb.append('}');
        return sb.toString();
    }
}
