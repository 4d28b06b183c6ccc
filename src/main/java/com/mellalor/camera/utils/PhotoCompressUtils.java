/*
 * Compress holds the source file and the listener between the builder calls. launch runs a
 * two-pass decode and a re-encode on the calling thread and reports through OnCompressListener.
 * Only IOException reaches onError; any other exception escapes launch. Each run writes a new temp
 * file, which the caller owns.
 */
package com.mellalor.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import top.zibin.luban.OnCompressListener;

/**
 * 图片压缩：长边缩小到不超过1280像素（按2的倍数采样），以JPEG质量80写入缓存目录。
 * 用法：photoCutDownFirst(context, file).setCompressListener(listener).launch()，
 * launch在当前线程压缩并依次回调onStart、onSuccess(压缩后的文件)或onError。
 */
public class PhotoCompressUtils {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public Compress photoCutDownFirst(Context context, File file) {
        return new Compress(context, file);
    }

    public static class Compress {
        private Context context;
        private File file;
        private OnCompressListener listener;

        Compress(Context context, File file) {
            this.context = context;
            this.file = file;
        }

        public Compress setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            // setCompressListener must come first; a null listener throws here.
            listener.onStart();
            File out;
            try {
                out = compress();
            } catch (IOException e) {
                listener.onError(e);
                return;
            }
            listener.onSuccess(out);
        }

        private File compress() throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            int inSampleSize = 1;
            // Uses integer division, doubling until the long side fits: 4000x3000 gives 4000,
            // 2000, then 1000, so inSampleSize is 4 and the bitmap is about 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / inSampleSize > MAX_SIDE) {
                inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // If the bounds pass failed, outWidth is -1 and the loop is skipped, and this null
            // check turns the failure into IOException.
            if (bitmap == null) {
                throw new IOException("图片无法解码: " + file.getAbsolutePath());
            }
            File out = File.createTempFile("compress_", ".jpg", context.getCacheDir());
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            } finally {
                fos.close();
                bitmap.recycle();
            }
            return out;
        }
    }
}
