/*
 * Wraps one Jackson ObjectMapper, created lazily, to turn JSON text into objects and objects back
 * into JSON text. Each method creates the mapper on first use if the public field is still null,
 * so a caller may assign a configured mapper before the first call. Each caught failure is printed
 * and becomes a null return, so callers must check for null instead of catching an exception.
 */
package com.lanrivex.caishanglianlian.utils;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.StringWriter;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class JacksonUtil {
    public ObjectMapper objectMapper;

    public <T> T readValue(String jstring, Class<T> valueType) {
        if (objectMapper==null){
            objectMapper = new ObjectMapper();
        }
        T t = null;
        try {
            t = objectMapper.readValue(jstring, valueType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Use this overload for generic targets such as a List of some bean type, which a plain Class
     * cannot express because of type erasure.
     */
    public <T> T readValue(String jstring, TypeReference<T> valueTypeRef) {
        if (objectMapper==null){
            objectMapper = new ObjectMapper();
        }
        T t = null;
        try {
            t = objectMapper.readValue(jstring, valueTypeRef);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public String toJSon(Object obj) {
        if (objectMapper==null){
            objectMapper = new ObjectMapper();
        }
        String json = null;
        try {
            json = objectMapper.writeValueAsString(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
    
    public String toListJson(Object obj) {
        StringWriter w = new StringWriter();
        String jsonValue = null;
        if (objectMapper==null){
            objectMapper = new ObjectMapper();
        }
        try {
            // Writes through a StringWriter rather than writeValueAsString. Any IOException,
            // including the parse and mapping subtypes caught first, leaves jsonValue null.
            objectMapper.writeValue(w, obj);
            jsonValue = w.toString();
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonValue;
    }
    
}
