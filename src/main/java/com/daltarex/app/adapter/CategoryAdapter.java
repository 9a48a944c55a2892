/*
 * Renders a list that mixes String category titles with ArrayList<String> lists of subcategory
 * names, using one row layout for each kind. getView picks the kind through getItemViewType. Title
 * rows get their text and an icon chosen by exact title match. Subcategory rows are inflated fresh
 * and filled by setData, which maps each index to a slot through getLine. When a list reaches
 * index 11, getLine wires a toggle that reveals item 11 and appends extra rows of four for the
 * rest, and a single static flag shared by every info holder records the toggle state.
 */
package com.daltarex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Items and context come from the inherited list and context fields; a String item is a title, and
 * any other item is read as a subcategory list.
 */
public class CategoryAdapter extends BasicAdapter<Object> {
    private CategoryInfoHolder holder;
    /**
     * These view-type ids must stay within 0 to getViewTypeCount()-1, here 0 and 1.
     */
    private final int ITEM_TITLE = 0;
    private final int ITEM_INFO = 1;
    /**
     * Set on each expand click to the clicked row's container and the extra row being built, so
     * they only ever hold the most recent ones.
     */
    private LinearLayout all;
    private LinearLayout llayout;

    private ArrayList<LinearLayout> llayouts=new ArrayList<LinearLayout>();
    public CategoryAdapter(Context context, ArrayList<Object> list) {
        super(context, list);
    }

    /**
     * One type for title rows and one for subcategory rows, so a recycled convertView always comes
     * from a row of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * With every position disabled, tapping a row itself does nothing; only listeners set on the
     * child TextViews and the toggle view react.
     */
    public boolean areAllItemsEnabled() {
        return false;
    }

    public boolean isEnabled(int position) {
        return false;
    }

    /**
     * Anything that is not a String is treated as a subcategory row, and getView then casts it to
     * ArrayList<String>, so any other item type would throw ClassCastException there.
     */
    public int getItemViewType(int position) {
        Object object = list.get(position);
        if (object instanceof String) {
            //返回0，表示ITEM_TITLE视图
            System.out.println("object instanceof String");
            return ITEM_TITLE;
        } else {
            //返回1，表示ITEM_INFO视图
            System.out.println("object not instanceof String");
            return ITEM_INFO;
        }
    }

    /**
     * Title rows reuse a recycled convertView. Subcategory rows ignore it and inflate a new layout
     * each time, so extra rows and listeners added to an earlier view do not carry over.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case ITEM_TITLE:
                //如果convertView为null，则重新生成convertView
                if (convertView == null) {
                    convertView = View.inflate(context,R.layout.adapter_category_title, null);
                }

                // The holder is read from the view's tag and is created and stored on first use,
                // so repeated getHolder calls return the same cached lookups.
                String title = list.get(position).toString();
                CategoryTitleHolder.getHolder(convertView).tv_title.setText(title);
                // The icon is chosen by exact match against twelve literal titles. A title
                // matching none makes no image request, so a recycled view keeps whatever icon it
                // already showed.
                if (title.equals("美食")) {
                    ImageLoader.getInstance().displayImage("drawable://2130837730", CategoryTitleHolder.getHolder(convertView).icon);
                } else if (title.equals("电影")) {
                    ImageLoader.getInstance().displayImage("drawable://2130837582", CategoryTitleHolder.getHolder(convertView).icon);
                } else if (title.equals("房产")) {
                    ImageLoader.getInstance().displayImage("drawable://2130837598", CategoryTitleHolder.getHolder(convertView).icon);
                } else if (title.equals("购物")) {
                    ImageLoader.getInstance().displayImage("drawable://2130837607", CategoryTitleHolder.getHolder(convertView).icon);
                } else if (title.equals("酒店")) {
                    ImageLoader.getInstance().displayImage("drawable://2130837709", CategoryTitleHolder.getHolder(convertView).icon);
                } else if (title.equals("丽人")) {
                    ImageLoader.getInstance().displayImage("drawable://2130837718", CategoryTitleHolder.getHolder(convertView).icon);
                } else if (title.equals("旅游")) {
                    ImageLoader.getInstance().displayImage("drawable://2130837727", CategoryTitleHolder.getHolder(convertView).icon);
                } else if (title.equals("汽车")) {
                    ImageLoader.getInstance().displayImage("drawable://2130837760", CategoryTitleHolder.getHolder(convertView).icon);
                } else if (title.equals("其他")) {
                    ImageLoader.getInstance().displayImage("drawable://2130837761", CategoryTitleHolder.getHolder(convertView).icon);
                } else if (title.equals("热门")) {
                    ImageLoader.getInstance().displayImage("drawable://2130837771", CategoryTitleHolder.getHolder(convertView).icon);
                } else if (title.equals("音乐")) {
                    ImageLoader.getInstance().displayImage("drawable://2130837979", CategoryTitleHolder.getHolder(convertView).icon);
                } else if (title.equals("娱乐")) {
                    ImageLoader.getInstance().displayImage("drawable://2130838019", CategoryTitleHolder.getHolder(convertView).icon);
                }
                System.out.println("mList:大类" + list.get(position));
                break;
            case ITEM_INFO:

                System.out.println("mTest1:" + position);
                final ArrayList<String> smallCategory = (ArrayList<String>) list.get(position);
                System.out.println("mTest2:" + smallCategory.size());
                for (int i = 0; i < smallCategory.size(); i++) {
                    System.out.println("mList:小类" + smallCategory.get(i));
                }
                // A new holder is built on the first getHolder call for this view, and its
                // constructor resets the shared expand flag to false for all rows.
                convertView = View.inflate(context,R.layout.adapter_category_info, null);
                // 4 selects the only case setData handles; any other value would leave the slots
                // unfilled.
                setData(smallCategory, convertView, 4, position);
                break;
        }
        return convertView;
    }

    /**
     * Fills the fixed slots for one subcategory list. The toggle view lineThreeTvFive starts
     * hidden when the size is a multiple of four and shown otherwise, and the item-11 slot always
     * starts hidden. Indices 0 to 10 get text in their slots, and every index gets a toast
     * listener on whatever getLine returns. Example: with 12 items the remainder is 0, so the
     * toggle is hidden, then index 11 makes getLine show it again and attach the expand listener.
     * With 8 items it stays hidden and no index reaches 11.
     */
    private void setData(final ArrayList<String> smallCategory, final View convertView, int i, int position) {
        switch (i) {
            case 4:
                int remainder = smallCategory.size() % 4;
                if (remainder == 0) {
                    CategoryInfoHolder.getHolder(convertView).lineThreeTvFive.setVisibility(View.GONE);
                } else {
                    CategoryInfoHolder.getHolder(convertView).lineThreeTvFive.setVisibility(View.VISIBLE);
                }
                CategoryInfoHolder.getHolder(convertView).lineThreeTvFour.setVisibility(View.GONE);
                for (int k = 0; k < smallCategory.size(); k++) {
                    // A final copy is needed because the listener captures it; each listener shows
                    // the item at its own index.
                    final int l = k;
                    // Index 11 is excluded here so that getLine(11), which wires the toggle, runs
                    // only once, from the listener line below; for index 11 and above the listener
                    // lands on an unattached TextView.
                    if (l< 11) {
                        final TextView textView = getLine(k, convertView, smallCategory, position);
                        textView.setText(smallCategory.get(k).toString());
                    }
                    getLine(k,convertView,smallCategory,position).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(EWifi.getApp(), smallCategory.get(l).toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Runs the same fill loop as setData but prints the size first and leaves the toggle view and
     * the item-11 slot visibility as they are.
     */
    private void DisplayTextView(ArrayList<String> smallCategory, View convertView, int i, int position) {
        switch (i) {
            case 4:
                System.out.println("大小:" + smallCategory.size());
                for (int k = 0; k < smallCategory.size(); k++) {
                    final int l = k;
                    if (l< 11) {
                        TextView textView = getLine(k, convertView, smallCategory, position);
                        textView.setText(smallCategory.get(k));
                    }
                    getLine(k,convertView,smallCategory,position).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(EWifi.getApp(), smallCategory.get(l).toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Maps an index to a slot of the three-row grid: 0 to 3 are the first row, 4 to 7 the second,
     * and 8 to 10 the first three cells of the third. Index 11 sets up the expand toggle instead.
     * It and any higher index get back the TextView created at the top, which belongs to no
     * layout.
     */
    private TextView getLine(int j, View convertView, ArrayList<String> smallCategory, int position) {
        TextView mReturn = new TextView(context);
        System.out.println("mTest5:" + smallCategory.size());
        System.out.println("mTest6:" + j);


        switch (j) {
            case 0:
                mReturn = CategoryInfoHolder.getHolder(convertView).lineOneTvOne;
                break;
            case 1:
                mReturn = CategoryInfoHolder.getHolder(convertView).lineOneTvTwo;
                break;
            case 2:
                mReturn = CategoryInfoHolder.getHolder(convertView).lineOneTvThree;
                break;
            case 3:
                mReturn = CategoryInfoHolder.getHolder(convertView).lineOneTvFour;
                break;
            case 4:
                mReturn = CategoryInfoHolder.getHolder(convertView).lineTwoTvOne;
                break;
            case 5:
                mReturn = CategoryInfoHolder.getHolder(convertView).lineTwoTvTwo;
                break;
            case 6:
                mReturn = CategoryInfoHolder.getHolder(convertView).lineTwoTvThree;
                break;
            case 7:
                mReturn = CategoryInfoHolder.getHolder(convertView).lineTwoTvFour;
                break;
            case 8:
                mReturn = CategoryInfoHolder.getHolder(convertView).lineThreeTvOne;
                break;
            case 9:
                mReturn = CategoryInfoHolder.getHolder(convertView).lineThreeTvTwo;
                break;
            case 10:
                mReturn = CategoryInfoHolder.getHolder(convertView).lineThreeTvThree;
                break;
            case 11:
                // Item 11 stays hidden until expanded, while the toggle view is shown and given
                // the click handler below.
                CategoryInfoHolder.getHolder(convertView).lineThreeTvFour.setVisibility(View.GONE);
                CategoryInfoHolder.getHolder(convertView).lineThreeTvFive.setVisibility(View.VISIBLE);
                CategoryInfoHolder.getHolder(convertView).lineThreeTvFive.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isClicks is static, so this is one flag for every info row; false means
                        // collapsed, and the creation of any info holder resets it to false.
                        if (CategoryInfoHolder.getHolder(convertView).isClicks[0] == false) {
                            int total = smallCategory.size() - 11;
                            int count=0;
                            // The loop below counts the multiples of four among indices 12 to
                            // size-1, giving one extra row for each. Example: 20 items checks 12
                            // to 19 and finds 12 and 16, so count is 2; 13 items gives 1; 12 items
                            // gives 0 and adds no row.
                            int k=12;

                            //隐藏组件，显示内容
                            CategoryInfoHolder.getHolder(convertView).lineThreeTvFour.setVisibility(View.VISIBLE);
                            CategoryInfoHolder.getHolder(convertView).lineThreeTvFive.setVisibility(View.GONE);
                            // Item 11 exists here, because this listener is only attached when
                            // setData reaches index 11.
                            CategoryInfoHolder.getHolder(convertView).lineThreeTvFour.setText(smallCategory.get(11));
                            System.out.println("total:" + total);
                            while (k < smallCategory.size()) {
                                System.out.println("还未显示的数据有:" + smallCategory.get(k));
                                if (k % 4 == 0) {
                                    count++;
                                }
                                k++;
                            }
                            System.out.println("倍数：" + count);
                            final ArrayList<TextView> tvs=new ArrayList<>();
                            all = (LinearLayout) convertView.findViewById(R.id.adapter_category_info);

                            // Each pass builds one horizontal row with the x50 side margins and
                            // appends it after the container's existing children.
                            for(int i=0;i<count;i++) {
                                llayout = new LinearLayout(context);
                                llayout .setOrientation(LinearLayout.HORIZONTAL);// 水平排列

                                Drawable drawable = context.getResources().getDrawable(R.drawable.setbar_bg);
                                llayout.setBackground(drawable);

                                // 设置layout大小
                                LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                params.leftMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);
                                params.rightMargin = EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x50);

                                llayout.setGravity(Gravity.CENTER_VERTICAL);

                                // The branch below depends on the whole list size, not on the row:
                                // 16 or more items give every row four cells, while 13 to 15 items
                                // always mean count is 1 and one shorter row.
                                llayout.setLayoutParams(params);

                                //如果剩余的数字大于四
                                if (smallCategory.size()-12 >= 4) {
                                    //循环赋值
                                    for (int n = 0; n < 4; n++) {
                                        TextView textView = new TextView(context);
                                        WindowManager wm = EWifi.getMainActivity().getWindowManager();
                                        // Cell width is a quarter of the default display width in
                                        // pixels less the x26 dimension; height is the y150
                                        // dimension.
                                        int mWidth4 = wm.getDefaultDisplay().getWidth() / 4 - EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x26 );
                                        int mHeight4 = wm.getDefaultDisplay().getHeight();
                                        System.out.println("mWidth4:" + mWidth4);

                                        LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(mWidth4, EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.y150));
                                        textView.setLayoutParams(tvparams);
                                        textView.setTextColor(Color.parseColor("#535553"));
                                        textView.setGravity(Gravity.CENTER);
                                        textView.setSingleLine();
                                        textView.setEllipsize(TextUtils.TruncateAt.END);

                                        Drawable drawable1 = EWifi.getApp().getResources().getDrawable(R.drawable.setbar_bg);
                                        textView.setBackground(drawable1);

                                        // Only the first extra row takes items 12 to 15 directly
                                        // and gets toast listeners; later rows compute the index
                                        // as i*4+12+n.
                                        if (i == 0) {
                                            System.out.println(smallCategory.size());
                                            System.out.println("smallCategory.get(k+12)"+smallCategory.get(n + 12));

                                            textView.setText(smallCategory.get(n + 12));

                                            final int m = n;
                                            textView.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Toast.makeText(EWifi.getMainActivity(), smallCategory.get(m + 12), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        } else {
                                            System.out.println("mSize:" + (i * 4 + 12 + n-1));
                                            // The test is the same as index < size, so a cell past
                                            // the end stays blank but is still added, and these
                                            // cells get no listener. Example: 18 items give count
                                            // 2, and row 1 fills indices 16 and 17 and leaves two
                                            // blank cells.
                                            if(smallCategory.size()-1> i * 4 + 12 + n-1) {
                                                textView.setText(smallCategory.get(i * 4 + 12 + n));
                                            }
                                        }
                                        llayout.addView(textView);
                                    }
                                } else {
                                    // Reached only with 13 to 15 items, where count is 1, so the
                                    // bound equals size-12 and indices 12 to size-1 are shown with
                                    // toast listeners. Example: 14 items show 12 and 13.
                                    for (int n = 0; n < (smallCategory.size()-count*12); n++) {
                                        TextView textView = new TextView(context);
                                        WindowManager wm = EWifi.getMainActivity().getWindowManager();
                                        int mWidth4 = wm.getDefaultDisplay().getWidth() / 4 - EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.x26);
                                        int mHeight4 = wm.getDefaultDisplay().getHeight();
                                        System.out.println("mWidth4:" + mWidth4);

                                        LinearLayout.LayoutParams tvparams = new LinearLayout.LayoutParams(mWidth4, EWifi.getApp().getResources().getDimensionPixelOffset(R.dimen.y150));
                                        textView.setLayoutParams(tvparams);
                                        textView.setTextColor(Color.parseColor("#535553"));
                                        textView.setGravity(Gravity.CENTER);
                                        textView.setSingleLine();
                                        textView.setEllipsize(TextUtils.TruncateAt.END);

                                        Drawable drawable1 = EWifi.getApp().getResources().getDrawable(R.drawable.setbar_bg);
                                        textView.setBackground(drawable1);

                                        final int m = n;
                                        textView.setText(smallCategory.get(n + 12));
                                        textView.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Toast.makeText(EWifi.getMainActivity(), smallCategory.get(m + 12), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        llayout.addView(textView);
                                    }
                                }
                                convertView.setTag(holder);
                                all.addView(llayout);
                            }

                        } else{
                            // Collapse hides the item-11 cell and shows the toggle view again.
                            CategoryInfoHolder.getHolder(convertView).lineThreeTvFour.setVisibility(View.GONE);
                            CategoryInfoHolder.getHolder(convertView).lineThreeTvFive.setVisibility(View.VISIBLE);
                        }
                        // The shared flag is flipped after either branch, so the next toggle click
                        // takes the other branch unless a newly created holder has reset the flag
                        // in between.
                        CategoryInfoHolder.getHolder(convertView).isClicks[0]=!CategoryInfoHolder.getHolder(convertView).isClicks[0];
                    }
                });
                break;
        }

        return mReturn;
    }

    /**
     * Finds the title text and icon views once and keeps them in the row's tag, so getHolder
     * returns the cached holder or builds and stores one on first use.
     */
    static class CategoryTitleHolder {
        TextView tv_title;
        ImageView icon;

        public CategoryTitleHolder(View convertView) {
            tv_title = (TextView) convertView.findViewById(R.id.category_title);
            icon = (ImageView) convertView.findViewById(R.id.icon);
        }

        public static CategoryTitleHolder getHolder(View convertView) {
            CategoryTitleHolder titleHolder = (CategoryTitleHolder) convertView.getTag();
            if (titleHolder == null) {
                titleHolder = new CategoryTitleHolder(convertView);
                convertView.setTag(titleHolder);
            }
            return titleHolder;
        }
    }

    /**
     * Caches the fixed slot TextViews, the item-11 cell and the toggle view of a subcategory row,
     * all found by id in the inflated layout.
     */
    static class CategoryInfoHolder {


        /**
         * The field is static, so one flag is shared by all holders and all rows, and index 0 is
         * the expanded state that the toggle reads and flips.
         */
        private static Boolean[] isClicks = {false};

        TextView lineOneTvOne;
        TextView lineOneTvTwo;
        TextView lineOneTvThree;
        TextView lineOneTvFour;

        TextView lineTwoTvOne;
        TextView lineTwoTvTwo;
        TextView lineTwoTvThree;
        TextView lineTwoTvFour;

        TextView lineThreeTvOne;
        TextView lineThreeTvTwo;
        TextView lineThreeTvThree;
        TextView lineThreeTvFour;
        LinearLayout lineThreeTvFive;

        LinearLayout line1;
        LinearLayout line2;
        LinearLayout line3;

        LinearLayout dynaticLinearLayout;

        public CategoryInfoHolder(View convertView) {
            line1 = (LinearLayout) convertView.findViewById(R.id.line1);
            line2 = (LinearLayout) convertView.findViewById(R.id.line2);
            line3 = (LinearLayout) convertView.findViewById(R.id.line3);

            lineOneTvOne = (TextView) convertView.findViewById(R.id.line1_tv1);
            lineOneTvTwo = (TextView) convertView.findViewById(R.id.line1_tv2);
            lineOneTvThree = (TextView) convertView.findViewById(R.id.line1_tv3);
            lineOneTvFour = (TextView) convertView.findViewById(R.id.line1_tv4);

            lineTwoTvOne = (TextView) convertView.findViewById(R.id.line2_tv1);
            lineTwoTvTwo = (TextView) convertView.findViewById(R.id.line2_tv2);
            lineTwoTvThree = (TextView) convertView.findViewById(R.id.line2_tv3);
            lineTwoTvFour = (TextView) convertView.findViewById(R.id.line2_tv4);

            lineThreeTvOne = (TextView) convertView.findViewById(R.id.line3_tv1);
            lineThreeTvTwo = (TextView) convertView.findViewById(R.id.line3_tv2);
            lineThreeTvThree = (TextView) convertView.findViewById(R.id.line3_tv3);
            lineThreeTvFour = (TextView) convertView.findViewById(R.id.line3_tv4);
            lineThreeTvFive = (LinearLayout) convertView.findViewById(R.id.line3_tv5);

            // Every new holder resets the shared flag, so inflating any subcategory row marks all
            // rows as collapsed.
            isClicks[0] = false;
        }

        /**
         * This constructor leaves every view field null and does not touch the flag.
         */
        public CategoryInfoHolder() {
        }

        /**
         * The tag is cast to CategoryInfoHolder, so the view's tag must be unset or already an
         * info holder; a title holder there would throw ClassCastException.
         */
        public static CategoryInfoHolder getHolder(View convertView) {
            CategoryInfoHolder infoHolder = (CategoryInfoHolder) convertView.getTag();
            if (infoHolder == null) {
                infoHolder = new CategoryInfoHolder(convertView);
                convertView.setTag(infoHolder);
            }
            return infoHolder;
        }

    }
}
