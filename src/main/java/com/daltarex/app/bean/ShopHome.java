/*
 * Maps the response for a single shop page: a Boolean isFocus and a large Merchant record that
 * nests City, Location, a logo, and lists of images and promotions. The sample sends many values
 * as numbers (bartender 4, city_id 252), but every Merchant scalar is declared as a String, so
 * numeric use needs parsing. Each nested class is non-static, so an object exists only inside the
 * one above it. Every level prints its public fields through the same reflective toString, so
 * printing ShopHome dumps the whole merchant.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ShopHome implements Serializable {
    /**
     * message : 响应成功
     * responseData : {"isFocus":false,"merchant":{"bartender":4,"business_hours":"","circle_id":0,"id":1,"isGuarantee":1,"isonline":"","iswifi":1,"phone":"","promotion_content":"","promotionlist":[{}],"sort_id":1,"user_id":8,"focus":0,"name":"","location_id":6,"promotion":"","weixin":"","service_phone":"","dzfmimg":"","area":"","areaname":"","authentication":2,"visitspage":0,"city":{"province_id":0,"alphabet":0,"province":"","code":0,"id":0},"pro_id":23,"logoimg":{},"circle":"","location":{"createtime":"","longitude":"","type":1,"id":"","locationdetail":"","wifiname":"","latitude":""},"shop_announcement":"","city_id":252,"images":[{}],"district_id":14,"logoimg_id":1,"state":1,"sort":"","introduce":"","yxl":"","ydchat":""}}
     * code : 100
     */

    public String code;
    /**
     * code, declared just above, is a String here, so a success test compares it with
     * equals("100").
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
         * isFocus : false
         * merchant : {"bartender":4,"business_hours":"","circle_id":0,"id":1,"isGuarantee":1,"isonline":"","iswifi":1,"phone":"","promotion_content":"","promotionlist":[{}],"sort_id":1,"user_id":8,"focus":0,"name":"","location_id":6,"promotion":"","weixin":"","service_phone":"","dzfmimg":"","area":"","areaname":"","authentication":2,"visitspage":0,"city":{"province_id":0,"alphabet":0,"province":"","code":0,"id":0},"pro_id":23,"logoimg":{},"circle":"","location":{"createtime":"","longitude":"","type":1,"id":"","locationdetail":"","wifiname":"","latitude":""},"shop_announcement":"","city_id":252,"images":[{}],"district_id":14,"logoimg_id":1,"state":1,"sort":"","introduce":"","yxl":"","ydchat":""}
         */

        public Boolean isFocus;

        /**
         * isFocus, declared just above, is a boxed Boolean, so it can be null as well as true or
         * false, and unboxing it in a condition throws NullPointerException when it is null.
         */
        public Merchant merchant;

        /**
         * isFocus prints as true, false or null, and merchant prints through its own toString.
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

        /**
         * Declares address, user and summary, which the sample does not contain, so those stay
         * null unless set; the nested City, Location, Logoimg and both list element classes are
         * non-static and are created from a Merchant.
         */
        public class Merchant implements Serializable {
            /**
             * bartender : 4
             * business_hours :
             * circle_id : 0
             * id : 1
             * isGuarantee : 1
             * isonline :
             * iswifi : 1
             * phone :
             * promotion_content :
             * promotionlist : [{}]
             * sort_id : 1
             * user_id : 8
             * focus : 0
             * name :
             * location_id : 6
             * promotion :
             * weixin :
             * service_phone :
             * dzfmimg :
             * area :
             * areaname :
             * authentication : 2
             * visitspage : 0
             * city : {"province_id":0,"alphabet":0,"province":"","code":0,"id":0}
             * pro_id : 23
             * logoimg : {}
             * circle :
             * location : {"createtime":"","longitude":"","type":1,"id":"","locationdetail":"","wifiname":"","latitude":""}
             * shop_announcement :
             * city_id : 252
             * images : [{}]
             * district_id : 14
             * logoimg_id : 1
             * state : 1
             * sort :
             * introduce :
             * yxl :
             * ydchat :
             */

            public String bartender;
            /**
             * business_hours, phone, weixin and service_phone are free Strings, empty in the
             * sample, so check them for null and empty before showing them.
             */
            public String business_hours;
            public String address;
            public String circle_id;
            public String id;
            public String isGuarantee;
            public String isonline;
            public String iswifi;
            public String phone;
            public String promotion_content;
            /**
             * sort_id, user_id, location_id and the other ids are Strings even though the sample
             * shows numbers such as 1, 8 and 6, so parse them before arithmetic or numeric
             * comparison.
             */
            public String sort_id;
            public String user_id;
            public String focus;
            public String name;
            public String location_id;
            public String promotion;
            public String weixin;
            public String service_phone;
            public String dzfmimg;
            public String area;
            public String areaname;
            /**
             * authentication is a String although the sample sends 2, so compare it with
             * equals("2") or parse it.
             */
            public String authentication;
            public String visitspage;
            /**
             * city stays null unless set, so check it before reading province or code.
             */
            public City city;
            public String pro_id;
            public String circle;
            public String shop_announcement;
            /**
             * city_id and district_id are Strings held apart from the City object; the sample
             * gives 252 and 14, and nothing here checks them against city.id.
             */
            public String city_id;
            public String district_id;
            public String logoimg_id;
            public String state;
            public String sort;
            public String introduce;
            /**
             * yxl is a String here, while DefaultCategoryBean.Rows and SellerByUidBean hold it as
             * an int.
             */
            public String yxl;
            public String ydchat;

            public String user;

            public String summary;

            /**
             * Unlike SellerByUidBean, the element classes here declare fields, so each promotion
             * and image keeps its values; the sample's [{}] elements leave every one of them null.
             */
            public List<Promotionlist> promotionlist;
            /**
             * Images and Logoimg declare the same eight String fields but are distinct classes, so
             * one cannot be assigned to the other; copy values field by field.
             */
            public List<Images> images;
            public Logoimg logoimg;
            public Location location;

            @Override
            public String toString() {
                String result = "";
                // Lists print through their own toString, so each image and promotion appears in
                // full inside the Merchant output, which can make this string long.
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
             * Every field is a String, although the sample sends province_id, alphabet, code and
             * id as the number 0.
             */
            public class City implements Serializable {
                /**
                 * province_id : 0
                 * alphabet : 0
                 * province :
                 * code : 0
                 * id : 0
                 */

                public String province_id;
                public String alphabet;
                public String province;
                public String code;
                public String id;
                /**
                 * name is not a key in the sample city object, so it stays null unless set.
                 */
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
                    result = getClass().getSimpleName() + "[" + (getClass().getFields().length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
                    return result;
                }
            }

            public class Images implements Serializable {


                public String createtime;
                public String description;
                public String filepath;
                public String id;
                public String imagetype;
                public String imagetype_id;
                public String imageurl;
                public String user_id;

                /**
                 * An image with only imageurl set prints as Images[...imageurl=...\n...], with the
                 * other seven entries showing null.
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
            }

            /**
             * Unlike SellerByUidBean's Logoimg, this one uses the reflective toString, so all
             * eight fields print; the sample's empty logoimg object leaves each of them null.
             */
            public class Logoimg implements Serializable {

                public String createtime;
                public String description;
                public String filepath;
                public String id;
                public String imagetype;
                public String imagetype_id;
                public String imageurl;
                public String user_id;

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

            /**
             * type is a String although the sample sends the number 1, and latitude and longitude
             * are Strings that need parsing before use as coordinates.
             */
            public class Location implements Serializable {
                /**
                 * createtime :
                 * longitude :
                 * type : 1
                 * id :
                 * locationdetail :
                 * wifiname :
                 * latitude :
                 */

                public String createtime;
                public String longitude;
                public String type;
                public String id;
                public String locationdetail;
                public String wifiname;
                public String latitude;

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

            /**
             * All ten fields are Strings, including starttime and endtime, so any time comparison
             * needs parsing; goodslist and promotionTypelist are single Strings, not lists.
             */
            public class Promotionlist implements Serializable {
                /**
                 * content :
                 * endtime :
                 * goodslist :
                 * id :
                 * mid :
                 * name :
                 * promotionTypelist :
                 * protype :
                 * starttime :
                 * statstype :
                 */

                public String content;
                public String endtime;
                public String goodslist;
                public String id;
                public String mid;
                public String name;
                public String promotionTypelist;
                public String protype;
                public String starttime;
                public String statstype;

                @Override
                public String toString() {
                    String result = "";
                    for (Field field : getClass().getFields()) {
                        try {
                            result += field.getName() + "=" + field.get(this) + "\n,";
                        } catch (Exception e) {
                        }
                    }
                    // With only id "5" set this yields
                    // Promotionlist[content=null\n,...,id=5\n,...\n], with the other nine entries
                    // showing null.
                    result = getClass().getSimpleName() + "[" + (getClass().getFields().length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
                    return result;
                }
            }
        }
    }
}
