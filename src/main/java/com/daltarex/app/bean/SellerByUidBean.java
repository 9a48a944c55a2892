/*
 * Maps the response that returns one merchant's record together with four int counters. The outer
 * bean holds an int code and a message, ResponseData holds the Merchant and the counters, and
 * Merchant nests its logo and two lists. Each level prints itself with the same reflective
 * toString except Logoimg, which falls back to Object's. Every class below the outer bean is a
 * non-static inner class, so each is created from an instance of the class that encloses it.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 提交当前商户的用户编号获得商户基本信息
 */
public class SellerByUidBean implements Serializable {
    /**
     * code : 100
     * message : 响应成功
     * responseData : {"merchant":{"sort_id":1,"id":1,"user_id":7,"state":1,"iswifi":1,"promotionlist":[{}],"focus":0,"bartender":1,"logoimg":{"imageurl":""},"images":[{}]},"rfwl":0,"ysr":0,"yxl":0,"credit":0}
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
         * merchant : {"sort_id":1,"id":1,"user_id":7,"state":1,"iswifi":1,"promotionlist":[{}],"focus":0,"bartender":1,"logoimg":{"imageurl":""},"images":[{}]}
         * rfwl : 0
         * ysr : 0
         * yxl : 0
         * credit : 0
         */

        public Merchant merchant;
        /**
         * The counters are ints, so one that is never set reads as 0, the same value as a real
         * zero in the sample; a 0 does not show whether the key was sent.
         */
        public int rfwl;
        public int ysr;
        public int yxl;
        public int credit;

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

        public class Merchant implements Serializable {
            /**
             * sort_id : 1
             * id : 1
             * user_id : 7
             * state : 1
             * iswifi : 1
             * promotionlist : [{}]
             * focus : 0
             * bartender : 1
             * logoimg : {"imageurl":""}
             * images : [{}]
             */

            public int sort_id;
            /**
             * id, user_id and state are ints here, while DefaultCategoryBean keeps the same keys
             * as Strings.
             */
            public int id;
            public int user_id;
            public int state;
            public int iswifi;
            public int focus;
            public int bartender;
            public Logoimg logoimg;
            /**
             * promotionlist and images use element classes that declare no fields, so an element
             * keeps nothing from its JSON object and only the number of elements is available.
             */
            public List<Promotionlist> promotionlist;
            public List<Images> images;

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

            public class Logoimg implements Serializable {
                /**
                 * imageurl :
                 */

                public String imageurl;

                /**
                 * Returns Object.toString, so this prints the class name, an @ and a hex hash
                 * code; imageurl never appears when a Merchant is printed.
                 */
                @Override
                public String toString() {
                   return super.toString();
                }
            }

            public class Promotionlist implements Serializable {
                @Override
                public String toString() {
                    String result = "";
                    for (Field field : getClass().getFields()) {
                        try {
                            result += field.getName() + "=" + field.get(this) + "\n,";
                        } catch (Exception e) {
                        }
                    }
                    // With no public fields the loop never runs and the empty result is kept as
                    // is, so every element prints exactly as Promotionlist[].
                    result = getClass().getSimpleName() + "[" + (getClass().getFields().length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
                    return result;
                }
            }

            public class Images implements Serializable {
                @Override
                public String toString() {
                    String result = "";
                    for (Field field : getClass().getFields()) {
                        try {
                            result += field.getName() + "=" + field.get(this) + "\n,";
                        } catch (Exception e) {
                        }
                    }
                    // As with Promotionlist, there are no fields here, so each element prints as
                    // Images[].
                    result = getClass().getSimpleName() + "[" + (getClass().getFields().length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
                    return result;
                }
            }
        }


    }
}
