/*
 * Converts a string list to text and back through Java serialization and Base64, so the list can
 * travel as an Intent extra. Both methods log any failure and return null.
 */
package com.mellalor.camera.utils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 图片路径列表与字符串互相转换（Java序列化后Base64编码），用于Intent传递
 */
public class ListSheft {

    /**
     * list转String
     */
    public static String SceneList2String(List<String> SceneList) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        String string = null;
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(SceneList);
            // Base64.DEFAULT inserts line breaks, which decoding with DEFAULT accepts.
            string = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            objectOutputStream.close();
        } catch (Exception e) {
            Log.e("list转换错误", e.toString());
        }
        return string;
    }

    /**
     * String转list，失败返回null
     */
    @SuppressWarnings("unchecked")
    public static List<String> String2SceneList(String SceneListString) {
        List<String> SceneList = null;
        try {
            // A null argument throws here and, like corrupt input, ends in the catch, which
            // returns null.
            byte[] mobileBytes = Base64.decode(SceneListString.getBytes(), Base64.DEFAULT);
            ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(mobileBytes));
            // The cast is unchecked: the element type is not verified, so a non-String element
            // fails only when it is read.
            SceneList = (List<String>) objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            Log.e("list转换错误", e.toString());
        }
        return SceneList;
    }
}
