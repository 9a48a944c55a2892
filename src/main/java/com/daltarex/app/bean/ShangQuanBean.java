/*
 * Maps a response holding an int total and a list of Rows, each with an int id and four String
 * fields. The outer bean holds an int code, a message and ResponseData, and every level prints its
 * public fields through the same reflective toString.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ShangQuanBean implements Serializable {
    /**
     * code : 100
     * message : 响应成功
     * responseData : {"total":5,"rows":[{"summary":"","imageurl":"","address":"","id":2,"name":""}]}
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
         * total : 5
         * rows : [{"summary":"","imageurl":"","address":"","id":2,"name":""}]
         */

        public int total;
        /**
         * total is sent separately from rows; the sample gives 5 while listing one row, so
         * rows.size() is not the total.
         */
        public List<Rows> rows;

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
         * Non-static, so a Rows object is created from an existing ResponseData; summary,
         * imageurl, address and name stay null unless set.
         */
        public class Rows implements Serializable {
            /**
             * summary :
             * imageurl :
             * address :
             * id : 2
             * name :
             */

            public String summary;
            public String imageurl;
            public String address;
            public int id;
            public String name;

            @Override
            public String toString() {
                String result = "";
                for (Field field : getClass().getFields()) {
                    try {
                        result += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }
                // For id 2 and name "A" with the other fields null this yields
                // Rows[summary=null\n,imageurl=null\n,address=null\n,id=2\n,name=A\n], in
                // getFields order.
                result = getClass().getSimpleName() + "[" + (getClass().getFields().length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
                return result;
            }
        }
    }
}
