/*
 * Maps the response that carries one service phone number as a String inside ResponseData, next to
 * an int code and a message; both levels print their public fields reflectively.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ServicePhoneBean implements Serializable {

    /**
     * code : 100
     * message : 客服电话响应成功
     * responseData : {"phone":""}
     */

    public int code;
    public String message;
    public ResponseData responseData;

    @Override
    public String toString() {
        String result = "";
        for (Field field : getClass().getFields()) {
            try {
                result += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        result = getClass().getSimpleName() + "[" + (getClass().getFields().length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
        return result;
    }

    /**
     * phone is a String, empty in the sample, so test it for both null and empty before use.
     */
    public class ResponseData implements Serializable {
        /**
         * phone :
         */

        public String phone;

        @Override
        public String toString() {
            String result = "";
            for (Field field : getClass().getFields()) {
                try {
                    result += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {
                }
            }
            // With phone "123" this yields ResponseData[phone=123\n]; the substring cuts only the
            // trailing comma.
            result = getClass().getSimpleName() + "[" + (getClass().getFields().length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
            return result;
        }
    }
}
