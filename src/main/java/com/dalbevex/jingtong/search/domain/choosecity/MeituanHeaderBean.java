package com.dalbevex.jingtong.search.domain.choosecity;

/**
 * 城市列表中参与索引的头部（热门城市等），选择城市页当前未加入
 */
public class MeituanHeaderBean {
}
