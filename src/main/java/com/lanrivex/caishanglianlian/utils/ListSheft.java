/*
 * Turns a List into Base64 text and back using Java object serialization, so the list can be kept
 * where only strings fit. SceneList2String writes the list with ObjectOutputStream and encodes the
 * bytes; String2SceneList decodes them and reads the list back. In both directions a failure, such
 * as an element that is not Serializable or text that is not valid Base64, is logged and the
 * method returns null.
 */
package com.lanrivex.caishanglianlian.utils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * 列表与字符串互相转换的工具类
 *
 */
@EBean(scope = EBean.Scope.Singleton)
public class ListSheft {

    /**
     * list转String
     *
     * @param SceneList 情景列表
     * @return Base64编码后的string值
     */
    public String SceneList2String(List<?> SceneList) {
        // 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节。
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        String string = null;
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(SceneList);
            // Base64.DEFAULT wraps long output with line breaks, which the matching decode call
            // below reads back.
            string = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            objectOutputStream.close();
        } catch (Exception e) {
            Log.e("list转换错误", e.toString());
        }
        return string;
    }

    /**
     * String转list
     *
     * @param SceneListString Base64编码的情景数据
     * @return 反序列化后的List值
     */
    public List<?> String2SceneList(String SceneListString) {
        List<?> SceneList = null;
        try {
            // A null argument throws inside the try, so it also ends in a logged error and a null
            // return.
            byte[] mobileBytes = Base64.decode(SceneListString.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // The cast checks only that the object is a List; the element types are not checked.
            SceneList = (List<?>) objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            Log.e("list转换错误", e.toString());
        }
        return SceneList;
    }

}
