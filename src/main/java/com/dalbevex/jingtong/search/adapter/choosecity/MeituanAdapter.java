/*
 * Binds city rows: each MeiTuanBean's city name goes into the tvCity text view of the given
 * layout.
 */
package com.dalbevex.jingtong.search.adapter.choosecity;

import android.content.Context;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.search.domain.choosecity.MeiTuanBean;

import java.util.List;

/**
 * 选择城市：城市列表适配器
 */
public class MeituanAdapter extends CommonAdapter<MeiTuanBean> {

    public MeituanAdapter(Context context, int layoutId, List<MeiTuanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, MeiTuanBean cityBean) {
        // The layout passed to the constructor must contain a TextView with id tvCity, or setText
        // fails.
        holder.setText(R.id.tvCity, cityBean.getCity());
    }
}
