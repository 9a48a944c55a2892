/*
 * Maps a response whose rows each carry a title, content, ids and counters as Strings, plus a
 * nested Ad_image record. A code field appears twice, once on the outer bean and once inside
 * ResponseData, and both are Strings. The chain from the outer bean through ResponseData and Rows
 * to Ad_image is built from non-static inner classes, so each object needs the one above it. Every
 * level prints itself with the same reflective toString.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ShangQuanHuoDongBean implements Serializable {
    /**
     * code : 100
     * message : 响应成功
     * responseData : {"code":"100","rows":[{"ad_image":{"id":"","description":"","createtime":"","filepath":"","user_id":"","imagetype":"","imagetype_id":"","imageurl":""},"title":"标题1","id":"2","content":"商圈活动1","circle_id":"1","praise_count":"0","createtime":"","businessCircle":"","ad_image_id":"","images":""}]}
     */

    public String code;
    /**
     * code is a String here ("100" in the sample), so a success test compares it with equals.
     */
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
         * code : 100
         * rows : [{"ad_image":{"id":"","description":"","createtime":"","filepath":"","user_id":"","imagetype":"","imagetype_id":"","imageurl":""},"title":"标题1","id":"2","content":"商圈活动1","circle_id":"1","praise_count":"0","createtime":"","businessCircle":"","ad_image_id":"","images":""}]
         */

        public String code;
        /**
         * The code just above is a field of its own; the sample sends "100" in both places, but
         * nothing in these classes keeps the two equal.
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

        public class Rows implements Serializable {
            /**
             * ad_image : {"id":"","description":"","createtime":"","filepath":"","user_id":"","imagetype":"","imagetype_id":"","imageurl":""}
             * title : 标题1
             * id : 2
             * content : 商圈活动1
             * circle_id : 1
             * praise_count : 0
             * createtime :
             * businessCircle :
             * ad_image_id :
             * images :
             */

            public Ad_image ad_image;
            public String title;
            public String id;
            public String content;
            /**
             * circle_id is a String such as "1", so compare it as a String or parse it before
             * numeric use.
             */
            public String circle_id;
            /**
             * praise_count is a String ("0" in the sample), so parse it before counting;
             * Integer.parseInt throws NumberFormatException on an empty value.
             */
            public String praise_count;
            public String createtime;
            public String businessCircle;
            /**
             * ad_image_id is kept beside the nested ad_image object as a separate String, and
             * nothing here links the two.
             */
            public String ad_image_id;
            /**
             * images is one plain String, empty in the sample, not a list of image objects.
             */
            public String images;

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
             * Every field is a String, ids included; the sample sends each one empty.
             */
            public class Ad_image implements Serializable {
                /**
                 * id :
                 * description :
                 * createtime :
                 * filepath :
                 * user_id :
                 * imagetype :
                 * imagetype_id :
                 * imageurl :
                 */

                public String id;
                public String description;
                public String createtime;
                public String filepath;
                public String user_id;
                public String imagetype;
                public String imagetype_id;
                public String imageurl;

                @Override
                public String toString() {
                    String result = "";
                    for (Field field : getClass().getFields()) {
                        try {
                            result += field.getName() + "=" + field.get(this) + "\n,";
                        } catch (Exception e) {
                        }
                    }
                    // A nested Ad_image shows up inside its Rows output as
                    // Ad_image[id=...\n,...\n], because Rows concatenates this result.
                    result = getClass().getSimpleName() + "[" + (getClass().getFields().length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
                    return result;
                }
            }
        }
    }
}
