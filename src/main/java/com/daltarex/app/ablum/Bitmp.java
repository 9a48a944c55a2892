/*
 * Keeps one static, app-wide list of PickImg entries, each built from a file path. Callers add one
 * path or a whole list, read by index or size, and clear it. getList hands out the list object
 * itself, so changes made through it show here.
 */
package com.daltarex.app.ablum;

import java.util.ArrayList;
import java.util.List;

public class Bitmp {
    public static ArrayList<PickImg> imgList = new ArrayList<>();

    public Bitmp() {
    }

    /**
     * 增加一个元素
     */
    public static void realAdd(String filePath) {
        imgList.add(new PickImg(filePath));
    }

    /**
     * 添加集合
     */
    public static void realAddAll(List<String> list) {
        for(String path : list){
            imgList.add(new PickImg(path));
        }
    }

    public static PickImg realGet(int location){
        return imgList.get(location) ;
    }

    public static int realSize(){
        return imgList.size() ;
    }

    public static void realClear(){
        imgList.clear();
    }

    public static ArrayList<PickImg> getList() {
        return imgList ;
    }
}
