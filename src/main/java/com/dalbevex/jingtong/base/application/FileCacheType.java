/*
 * Names the seven kinds of data CacheManager stores, each tied to its own field and file.
 */
package com.dalbevex.jingtong.base.application;

public enum  FileCacheType {
    IndexData,
    AQClassifyData,
    OrganizationType,
    AdvertisingData,
    InsteretingData,
    GoodLessonData,
    EnterCity;
}
