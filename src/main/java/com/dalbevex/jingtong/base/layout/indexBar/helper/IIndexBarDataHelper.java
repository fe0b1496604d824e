package com.dalbevex.jingtong.base.layout.indexBar.helper;

import com.dalbevex.jingtong.base.layout.indexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * 索引上面处理数据的帮助类接口
 */
public interface IIndexBarDataHelper {

    /**
     * 汉字转换成拼音
     *
     * @param sourceDatas 原数据
     */
    IIndexBarDataHelper convert(final List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * 为数据打上索引
     */
    IIndexBarDataHelper fillInexTag(final List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * 对所有数据按照拼音排序
     */
    IIndexBarDataHelper sortSourceDatas(final List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * 获取索引的数据列表
     *
     * @param sourceDatas 原数据
     * @param indexDatas  索引的数据列表
     * @return 带有索引和分组的数据
     */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> indexDatas);
}
