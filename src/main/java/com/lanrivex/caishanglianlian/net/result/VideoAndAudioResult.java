/*
 * Binds the live-stream detail reply's "result" object to VideoAndAudioNewInfo. Keys the class
 * does not know are ignored during Jackson parsing.
 */
package com.lanrivex.caishanglianlian.net.result;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lanrivex.caishanglianlian.net.model.VideoAndAudioNewInfo;

//直播详情
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoAndAudioResult extends BaseResult {

    /**
     * Null when the reply carries no "result".
     */
    @JsonProperty("result")
    private VideoAndAudioNewInfo result;

    public VideoAndAudioNewInfo getResult() {
        return result;
    }

    public void setResult(VideoAndAudioNewInfo result) {
        this.result = result;
    }
}
