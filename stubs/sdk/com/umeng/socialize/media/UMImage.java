/*
 * Stand-in for the Umeng share SDK class of the same name (no registry serves it):
 * the image of a share; the stand-in share service sends nothing, so it keeps nothing.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
