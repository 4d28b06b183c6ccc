/*
 * Immutable holder of one chosen image's file path.
 */
package com.mellalor.camera.model;

/**
 * 选中的图片文件
 */
public class FileInfo {
    private String path;

    public FileInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
