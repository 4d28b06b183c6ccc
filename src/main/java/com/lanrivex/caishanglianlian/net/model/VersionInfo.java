/*
 * Holds the latest version string and its download address from the version check; both are plain
 * strings, and nothing here compares or validates them.
 */
package com.lanrivex.caishanglianlian.net.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

//版本信息
@JsonIgnoreProperties(ignoreUnknown = true)
public class VersionInfo {
    private String version;
    private String downloadurl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }
}
