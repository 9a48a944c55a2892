package com.daltarex.app.widget;

/**
 * 滚轮选择器：只是OnWheelChangedListener、OnWheelClickedListener和OnWheelScrollListener的参数类型，
 * 没有布局或界面用到滚轮
 */
public class WheelView {
}
