/*
 * Supplies a home-screen grid with category cells, each an icon and a caption, drawn from one of
 * two fixed sets chosen by the type passed to the constructor: type 0 uses the ten-entry set and
 * any other value uses the sixteen-entry set. getCount and getView both branch on that same type,
 * so each set's name and icon arrays must keep equal length and matching order. The isSetImaBig
 * flag starts on and makes the first cell larger and shadowed. setSetImaBig triggers a redraw when
 * the flag changes.
 */
package com.dalbevex.jingtong.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.shadow.ShadowLayout;
import com.dalbevex.jingtong.base.util.CommonUtil;

/**
 * 主页分类GridView的adapter
 */

public class IndexClazzGridViewAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Captions for type 0. getView reads them at the same index as classIcons, and their length is
     * the cell count for that type.
     */
    public static final String[] clazzNames = {"聚好课", "语言", "美术", "舞蹈", "K12", "音乐", "武道", "棋类", "游学", "更多"};
    public static final int[] typeList1 = {-2, 3, 2, 2, 1, 2, 7, -1, -1};
    public static final int[] labelList1 = {-1, -1, 2, 1, -1, 3, -1, -1, -1};

    public static final String[] clazzNames2 = {"英语", "小语种", "书法", "手工", "作文", "幼小衔接", "乐器", "声乐", "表演", "亲子", "科学", "机器人", "周末营", "冬夏令营", "国际游学", "球类"};
    /**
     * typeList2 and labelList2 each have sixteen entries, one per caption in clazzNames2. They are
     * public static, so they can be read by cell position without an adapter instance.
     */
    public static final int[] typeList2 = {3,3, -1, -1, 1, -1, -1, -1, 2, 4, 6, 6, -1, -1, -1, 7};
    public static final int[] labelList2 = {1,7, -1, -1, 4, -1, -1, -1, 4, -1, -1, 2, -1, -1, -1, 10};


    /**
     * Set once in the constructor and never changed, since there is no setter. 0 selects the first
     * set and any other value selects the second.
     */
    private int type = 0;

    private final int[] classIcons = new int[]{
            R.mipmap.juhaoke,
            R.mipmap.yuyan,
            R.mipmap.meishu,
            R.mipmap.wd,
            R.mipmap.k12,
            R.mipmap.yinyue,
            R.mipmap.wudao,
            R.mipmap.qilei,
            R.mipmap.youxue,
            R.mipmap.gengduo};
    private final int[] classIcons2 = new int[]{
            R.mipmap.yingyu,
            R.mipmap.xiaoyuzhong,
            R.mipmap.shufa,
            R.mipmap.shougong,
            R.mipmap.zuowen,
            R.mipmap.youxiaoxianj,
            R.mipmap.yueqi,
            R.mipmap.shengyue,
            R.mipmap.biaoy,
            R.mipmap.qinzi,
            R.mipmap.kexue,
            R.mipmap.jiqiren,
            R.mipmap.zhoumoying,
            R.mipmap.dongxialingying,
            R.mipmap.guojiyouxue,
            R.mipmap.qiulei
    };

    /**
     * Stores the flag and calls notifyDataSetChanged so the grid rebinds its cells with the new
     * setting.
     */
    public void setSetImaBig(boolean setImaBig) {
        isSetImaBig = setImaBig;
        notifyDataSetChanged();
    }

    private boolean isSetImaBig = true;

    public IndexClazzGridViewAdapter(Context context, int type) {
        mContext = context;
        this.type = type;
    }


    @Override
    public int getCount() {
        // Example: type 0 gives 10 cells and type 1 gives 16.
        return type == 0 ? clazzNames.length : clazzNames2.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself rather than a data object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid offers one and inflates a new one only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.index_clazz_gridview_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.name);
        ImageView iv = (ImageView) convertView.findViewById(R.id.icon);
        // Only the first cell is enlarged. Its icon becomes 48 dp square, and its ShadowLayout
        // gets a 2 dp radius shadow at a 90 degree angle and distance 2.
        if (position == 0 && isSetImaBig) {
            ShadowLayout shadowLayout = (ShadowLayout) convertView.findViewById(R.id.shadow);
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            layoutParams.width = CommonUtil.dp2px(48);
            layoutParams.height = CommonUtil.dp2px(48);
            shadowLayout.setShadowAngle(90);
            shadowLayout.setShadowColor(CommonUtil.getColor(R.color.shadow_color));
            shadowLayout.setShadowDistance(2);
            shadowLayout.setShadowRadius(CommonUtil.dp2px(2));
            shadowLayout.setIsShadowed(true);
        }
        // position stays below getCount, which keeps it inside the chosen arrays. For example,
        // type 0 at position 3 takes classIcons[3] and clazzNames[3].
        if (type == 0) {
            iv.setImageResource(classIcons[position]);
            tv.setText(clazzNames[position]);
        } else {
            iv.setImageResource(classIcons2[position]);
            tv.setText(clazzNames2[position]);
        }

        return convertView;
    }
}
