package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Has the same field set as DefaultCategoryBean.ResponseData.Rows (where credit and yxl are ints),
 * but as a top-level class. The two types are distinct, so convert between them field by field.
 */
public class ShangHuListBean implements Serializable {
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
    public String yxl;
    public String user_id;
    public String state;
    public String id;
    public String ydchat;
    public String credit;
    public String promotion_content;
    /**
     * This Location is ShangHuListBean.Location, which is separate from the Rows.Location class in
     * DefaultCategoryBean.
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
     * Prints name=value for each public field. The trailing "\n" is kept and the final comma
     * removed.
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
     * Non-static inner class, so each instance refers back to its ShangHuListBean.
     */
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
            // The length check avoids substring(0, -1) when there are no public fields.
            result = getClass().getSimpleName() + "[" + (getClass().getFields().length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
            return result;
        }
    }
}
