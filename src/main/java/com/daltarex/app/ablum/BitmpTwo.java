/*
 * Keeps a second static list of PickImg entries, separate from the one in Bitmp, with the same
 * operations. Each added path becomes a new PickImg whose bitmap is unset. getList returns the
 * same list object, so edits through it change this store.
 */
package com.daltarex.app.ablum;

import java.util.ArrayList;
import java.util.List;

public class BitmpTwo {
    public static ArrayList<PickImg> imgList = new ArrayList<>();

    public BitmpTwo() {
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
