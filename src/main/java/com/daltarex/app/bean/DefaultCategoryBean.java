/*
 * Holds a merchant-list response as a tree of public-field objects: the outer bean carries code
 * and message, ResponseData carries the rows and a total, and each Rows entry nests a Location.
 * Every level has the same reflective toString, so printing the outer bean walks the whole tree,
 * and each nested object prints through its own toString. The nested classes are non-static, so
 * each instance needs an instance of the level above it. Serializing a Rows or a Location also
 * writes every object that encloses it.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 根据商户地点id获取商户列表:返回json
 */
public class DefaultCategoryBean implements Serializable {
    /**
     * code : 100
     * message : 商家列表获取成功
     * responseData : {"rows":[{"name":"","yxl":"","user_id":"12","state":"1","id":"7","ydchat":"","credit":"","promotion_content":"","location":{"createtime":"","id":"","locationdetail":"","latitude":"","longitude":"","wifiname":"","type":"1"},"promotion":"","isrz":0,"iswifi":"","logoimageurl":"","summary":"","introduce":"","dzimageurl":""}],"total":"2"}
     */

    public String code;
    /**
     * code, declared just above, is a String in this bean, so a success test compares it with
     * equals("100"); SellerByUidBean and ServiceBean declare code as an int instead.
     */
    public String message;
    public ResponseData responseData;

    /**
     * Builds ClassName[name=value\n,name=value\n] from every public field. With code "100",
     * message "ok" and no responseData it yields
     * DefaultCategoryBean[code=100\n,message=ok\n,responseData=null\n], with the three entries in
     * whatever order getFields returns them.
     */
    @Override
    public String toString() {
        String result = "";
        for (Field field : getClass().getFields()) {
            try {
                // A null field prints as null through string concatenation, and a nested bean
                // prints through its own toString; each entry ends in a newline and a comma.
                result += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
            }
        }
        // The substring drops only the final comma and leaves the newline before the bracket; with
        // no public fields the loop adds nothing and the output is just the class name followed by
        // [].
        result = getClass().getSimpleName() + "[" + (getClass().getFields().length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
        return result;
    }

    /**
     * Non-static inner class that holds its enclosing DefaultCategoryBean.
     */
    public class ResponseData implements Serializable {
        /**
         * rows : [{"name":"","yxl":"","user_id":"12","state":"1","id":"7","ydchat":"","credit":"","promotion_content":"","location":{"createtime":"","id":"","locationdetail":"","latitude":"","longitude":"","wifiname":"","type":"1"},"promotion":"","isrz":0,"iswifi":"","logoimageurl":"","summary":"","introduce":"","dzimageurl":""}]
         * total : 2
         */

        public String total;
        /**
         * total is a String ("2" in the sample) and is not derived from rows.size(); the sample
         * pairs a total of 2 with a single row.
         */
        public List<Rows> rows;

        @Override
        public String toString() {
            String result = "";
            // getFields returns only public fields, so the hidden reference that every inner-class
            // instance holds to its enclosing bean is not printed, and nested toString calls never
            // climb back up the tree.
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
         * Every field is a String except credit and yxl, which the category list sorts by, and
         * distance, which the list computes itself. Values such as user_id "12" or state "1" must
         * be parsed before numeric use.
         */
        public class Rows implements Serializable {
            /**
             * name :
             * yxl :
             * user_id : 12
             * state : 1
             * id : 7
             * ydchat :
             * credit :
             * promotion_content :
             * location : {"createtime":"","id":"","locationdetail":"","latitude":"","longitude":"","wifiname":"","type":"1"}
             * promotion :
             * isrz : 0
             * iswifi :
             * logoimageurl :
             * summary :
             * introduce :
             * dzimageurl :
             */

            public String name;
            public int yxl;
            public String user_id;
            public String state;
            public String id;
            public String ydchat;
            public int credit;
            public String promotion_content;
            /**
             * location stays null unless it is filled in, so check it before reading latitude or
             * longitude, which are Strings that need parsing before numeric use.
             */
            public Location location;
            public String promotion;
            public String isrz;
            public String iswifi;
            public String logoimageurl;
            public String summary;
            public String introduce;
            public String dzimageurl;
            /**
             * Distance in metres from the current position, set on the client (-1 without a
             * location); the server does not send it.
             */
            public double distance;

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

            public class Location implements Serializable {
                /**
                 * createtime :
                 * id :
                 * locationdetail :
                 * latitude :
                 * longitude :
                 * wifiname :
                 * type : 1
                 */

                public String createtime;
                public String id;
                public String locationdetail;
                public String latitude;
                public String longitude;
                public String wifiname;
                public String type;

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
            }
        }
    }
}
