/*
 * Maps a response listing services, each an int id with a name, wrapped in ResponseData beside an
 * int code and a message. Each of the three levels prints its public fields through the same
 * reflective toString, so printing the outer bean also prints every entry of servicelist.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 服务返回json bean
 */
public class ServiceBean implements Serializable {
    /**
     * code : 100
     * message : 响应成功
     * responseData : {"servicelist":[{"id":1,"sername":"免费wifi"}]}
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

    public class ResponseData implements Serializable {
        /**
         * servicelist : [{"id":1,"sername":"免费wifi"}]
         */

        public List<Servicelist> servicelist;

        /**
         * servicelist prints through the list's own toString, or as null when it was never set.
         */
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

        public class Servicelist implements Serializable {
            /**
             * id : 1
             * sername : 免费wifi
             */

            public int id;
            /**
             * id is an int, so an entry whose id was never set reads as 0.
             */
            public String sername;

            @Override
            public String toString() {
                String result = "";
                for (Field field : getClass().getFields()) {
                    try {
                        result += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }
                // For id 1 and sername "wifi" this gives Servicelist[id=1\n,sername=wifi\n], or
                // the two entries swapped, since getFields fixes no order.
                result = getClass().getSimpleName() + "[" + (getClass().getFields().length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
                return result;
            }
        }
    }
}
