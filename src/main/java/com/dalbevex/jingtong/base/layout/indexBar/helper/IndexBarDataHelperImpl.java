/*
 * Index helper that turns each item's text into uppercase pinyin without tones and groups items by
 * its first letter, using "#" for anything else. It then sorts the items and collects the group
 * letters. sortSourceDatas runs the conversion and tagging itself before sorting.
 * getSortedIndexDatas only reads the stored tags, so they must be filled first.
 */
package com.dalbevex.jingtong.base.layout.indexBar.helper;

import com.dalbevex.jingtong.base.layout.indexBar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 索引数据处理：汉字转拼音、按拼音首字母分组、排序
 */
public class IndexBarDataHelperImpl implements IIndexBarDataHelper {
    private static final String OTHER_TAG = "#";
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public IndexBarDataHelperImpl() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            bean.setBaseIndexPinyin(toPinyin(bean.getTarget()));
        }
        return this;
    }

    private String toPinyin(String target) {
        StringBuilder sb = new StringBuilder();
        if (target == null) {
            return "";
        }
        for (char c : target.toCharArray()) {
            String[] py = null;
            try {
                // Takes only the first entry, so a character with several readings always uses the
                // first one listed.
                py = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (py != null && py.length > 0) {
                sb.append(py[0]);
            } else {
                // A character with no pinyin is kept as itself in uppercase, e.g. "a" becomes "A"
                // and "1" stays "1".
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            String pinyin = bean.getBaseIndexPinyin();
            // Needs convert to have run, since it reads the stored pinyin; e.g. "ZHANGSAN" gives
            // "Z", while "123" gives "1", which is not a letter and becomes "#".
            String tag = pinyin.isEmpty() ? OTHER_TAG : pinyin.substring(0, 1);
            bean.setBaseIndexTag(tag.matches("[A-Z]") ? tag : OTHER_TAG);
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> datas) {
        if (datas == null || datas.isEmpty()) {
            return this;
        }
        convert(datas);
        fillInexTag(datas);
        Collections.sort(datas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                //"#"排在最后
                boolean aOther = OTHER_TAG.equals(a.getBaseIndexTag());
                boolean bOther = OTHER_TAG.equals(b.getBaseIndexTag());
                // Items tagged "#" go after all others; the rest are ordered by the whole pinyin
                // string, so "ABC" comes before "ZHANGSAN".
                if (aOther != bOther) {
                    return aOther ? 1 : -1;
                }
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
        return this;
    }

    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> datas, List<String> indexDatas) {
        if (datas == null) {
            return this;
        }
        for (BaseIndexPinyinBean bean : datas) {
            String tag = bean.getBaseIndexTag();
            // Adds each tag once, in list order, so calling this after sortSourceDatas gives the
            // letters in display order; indexDatas must be non-null, and entries already in it are
            // kept.
            if (tag != null && !indexDatas.contains(tag)) {
                indexDatas.add(tag);
            }
        }
        return this;
    }
}
