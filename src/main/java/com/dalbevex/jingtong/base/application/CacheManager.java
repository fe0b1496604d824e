/*
 * Keeps seven string payloads, one per FileCacheType value, both in memory and as files under the
 * app's external cache directory. Callers get the shared instance from newInstance, which also
 * stores the context used to find that directory. setFileCacheStringData writes the string to a
 * field and then to its file. getFileCacheStringData returns the field, loading it from the file
 * only while the field is still null. Each type pairs one field with one fixed file name, and both
 * methods must use the same pairs.
 */
package com.dalbevex.jingtong.base.application;

import android.content.Context;

import com.dalbevex.jingtong.base.util.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class CacheManager {
    /**
     * The single shared instance, created on the first newInstance call and kept for the life of
     * the process, so cached strings outlive any one caller.
     */
    private static CacheManager cacheManager;
    /**
     * Replaced by every newInstance call, so file paths resolve against the cache directory of
     * whichever context was passed last; the constructor is private, so this is assigned before
     * any get or set can run.
     */
    private Context context;

    /**
     * One in-memory copy per cache type; null means the file has not been read yet or the last
     * read failed, and the getter will try the file again.
     */
    private String CACHEFILE_INDEXINITDATA = null;
    private String CACHEFILE_AQCLASSIFYDATA = null;
    private String CACHEFILE_ORGANIZATIONTYPE = null;
    private String CACHEFILE_ADVERTISINGDATA = null;
    private String CACHEFILE_JCJM = null;
    private String CACHEFILE_GOODLESSON = null;
    private String CACHEFILE_ENTERCITY = null;

    private CacheManager() {

    }

    /**
     * Returns the shared instance, creating it on first use; a later call with another context
     * keeps the cached strings but sends later file access to that context's cache directory.
     */
    public static CacheManager newInstance(Context context) {
        if (cacheManager == null) {
            cacheManager = new CacheManager();
        }
        cacheManager.context = context;
        return cacheManager;
    }

    // Reads the cache file once and keeps its content in memory
    public String getFileCacheStringData(FileCacheType cacheType) {
        // Each case follows the same steps on its own field and file name: if the field is null,
        // read the file line by line and store the joined text, then return the field. A null
        // cacheType makes the switch itself throw a NullPointerException.
        switch (cacheType) {
            case IndexData:
            {
                if (CACHEFILE_INDEXINITDATA == null) {
                    // This name must match the one the setter uses for IndexData, otherwise data
                    // written in an earlier run would never be read back.
                    File indexData = new File(context.getExternalCacheDir().getAbsoluteFile(), "index_data");
                    try (BufferedReader reader = new BufferedReader(new FileReader(indexData))) {
                        StringBuffer sb = new StringBuffer();
                        String str = "";
                        // readLine drops line terminators, so line breaks are lost: a file holding
                        // the lines "ab" and "cd" comes back as "abcd".
                        while ((str = reader.readLine()) != null) {
                            sb.append(str);
                        }
                        // Set only after the whole file was read; an empty file yields an empty
                        // string, which is not null and so is never reread.
                        CACHEFILE_INDEXINITDATA = sb.toString();
                    } catch (IOException e) {
                        // On a missing or unreadable file the field stays null, the method returns
                        // null, and the next call tries the file again.
                        e.printStackTrace();
                    }
                }
                return CACHEFILE_INDEXINITDATA;
            }
            case AQClassifyData:
            {
                if (CACHEFILE_AQCLASSIFYDATA == null) {
                    // Same steps as IndexData, with this type's own field and file name.
                    File indexData = new File(context.getExternalCacheDir().getAbsoluteFile(), "aq_classify_data");
                    try (BufferedReader reader = new BufferedReader(new FileReader(indexData))) {
                        StringBuffer sb = new StringBuffer();
                        String str = "";
                        while ((str = reader.readLine()) != null) {
                            sb.append(str);
                        }
                        CACHEFILE_AQCLASSIFYDATA = sb.toString();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return CACHEFILE_AQCLASSIFYDATA;
            }
            case OrganizationType:
            {
                if (CACHEFILE_ORGANIZATIONTYPE == null) {
                    File indexData = new File(context.getExternalCacheDir().getAbsoluteFile(), "organization_type_data");
                    try (BufferedReader reader = new BufferedReader(new FileReader(indexData))) {
                        StringBuffer sb = new StringBuffer();
                        String str = "";
                        while ((str = reader.readLine()) != null) {
                            sb.append(str);
                        }
                        CACHEFILE_ORGANIZATIONTYPE = sb.toString();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return CACHEFILE_ORGANIZATIONTYPE;
            }
            case AdvertisingData:
            {
                if (CACHEFILE_ADVERTISINGDATA == null) {
                    File indexData = new File(context.getExternalCacheDir().getAbsoluteFile(), "advertising_data");
                    try (BufferedReader reader = new BufferedReader(new FileReader(indexData))) {
                        StringBuffer sb = new StringBuffer();
                        String str = "";
                        while ((str = reader.readLine()) != null) {
                            sb.append(str);
                        }
                        CACHEFILE_ADVERTISINGDATA = sb.toString();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return CACHEFILE_ADVERTISINGDATA;
            }
            case InsteretingData:
            {
                // InsteretingData is held in CACHEFILE_JCJM; the file name here must stay equal to
                // the one the setter writes for this type.
                if (CACHEFILE_JCJM == null) {
                    File indexData = new File(context.getExternalCacheDir().getAbsoluteFile(), "insteresting_data");
                    try (BufferedReader reader = new BufferedReader(new FileReader(indexData))) {
                        StringBuffer sb = new StringBuffer();
                        String str = "";
                        while ((str = reader.readLine()) != null) {
                            sb.append(str);
                        }
                        CACHEFILE_JCJM = sb.toString();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return CACHEFILE_JCJM;
            }
            case GoodLessonData:
            {
                if (CACHEFILE_GOODLESSON == null) {
                    File indexData = new File(context.getExternalCacheDir().getAbsoluteFile(), "goodLesson_data");
                    try (BufferedReader reader = new BufferedReader(new FileReader(indexData))) {
                        StringBuffer sb = new StringBuffer();
                        String str = "";
                        while ((str = reader.readLine()) != null) {
                            sb.append(str);
                        }
                        CACHEFILE_GOODLESSON = sb.toString();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return CACHEFILE_GOODLESSON;
            }
            case EnterCity:{
                if (CACHEFILE_ENTERCITY == null) {
                    File indexData = new File(context.getExternalCacheDir().getAbsoluteFile(), "enterCity_data");
                    try (BufferedReader reader = new BufferedReader(new FileReader(indexData))) {
                        StringBuffer sb = new StringBuffer();
                        String str = "";
                        while ((str = reader.readLine()) != null) {
                            sb.append(str);
                        }
                        CACHEFILE_ENTERCITY = sb.toString();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return CACHEFILE_ENTERCITY;
            }
        }
        // The switch has a case for each of the seven FileCacheType constants and every case
        // returns inside itself, so this is reached only if a constant is added without a matching
        // case.
        return null;
    }

    public void setFileCacheStringData(FileCacheType cacheType, String strData) {
        // Each case first replaces the in-memory field, then overwrites the matching file. The
        // field changes even when the write fails, so later reads in this process see strData
        // while the file may still hold older text.
        switch (cacheType) {
            case IndexData: {
                CACHEFILE_INDEXINITDATA = strData;
                // A FileOutputStream opened without append truncates any existing file, so
                // afterwards the file holds only strData.
                File indexData = new File(context.getExternalCacheDir().getAbsoluteFile(), "index_data");

                try (FileOutputStream fileOutputStream = new FileOutputStream(indexData)) {
                    // strData must not be null, since its bytes are taken here; getBytes and the
                    // getter's FileReader both use the platform default charset, so reading
                    // decodes what was written.
                    byte[] bytes = strData.getBytes();
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                } catch (IOException ioe) {
                    // A write failure is only logged; the caller gets no signal, and the in-memory
                    // value set above stays in place.
                    LogUtil.e("Index_Init", "Can not write to cache files.");
                }
                break;
            }
            case AQClassifyData: {
                // Same pattern as IndexData: the field first, then the file that the getter reads
                // for this type.
                CACHEFILE_AQCLASSIFYDATA = strData;
                File aqClassifyData = new File(context.getExternalCacheDir().getAbsoluteFile(), "aq_classify_data");

                try (FileOutputStream fileOutputStream = new FileOutputStream(aqClassifyData)) {
                    byte[] bytes = strData.getBytes();
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                } catch (IOException ioe) {
                    LogUtil.e("aq_classify_Init", "Can not write aq_classify to cache files.");
                }
                break;
            }
            case OrganizationType: {
                CACHEFILE_ORGANIZATIONTYPE = strData;
                File organizationType = new File(context.getExternalCacheDir().getAbsoluteFile(), "organization_type_data");

                try (FileOutputStream fileOutputStream = new FileOutputStream(organizationType)) {
                    byte[] bytes = strData.getBytes();
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                } catch (IOException ioe) {
                    LogUtil.e("organization_type_Init", "Can not write aq_classify to cache files.");
                }
                break;
            }
            case AdvertisingData: {
                CACHEFILE_ADVERTISINGDATA = strData;
                File advertising = new File(context.getExternalCacheDir().getAbsoluteFile(), "advertising_data");

                try (FileOutputStream fileOutputStream = new FileOutputStream(advertising)) {
                    byte[] bytes = strData.getBytes();
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                } catch (IOException ioe) {
                    LogUtil.e("advertising_data", "Can not write aq_classify to cache files.");
                }
                break;
            }
            case InsteretingData: {
                // InsteretingData stores into CACHEFILE_JCJM, the same field its getter case
                // checks before reading the file.
                CACHEFILE_JCJM = strData;
                File interesting = new File(context.getExternalCacheDir().getAbsoluteFile(), "insteresting_data");

                try (FileOutputStream fileOutputStream = new FileOutputStream(interesting)) {
                    byte[] bytes = strData.getBytes();
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                } catch (IOException ioe) {
                    LogUtil.e("insteresting_data", "Can not write aq_classify to cache files.");
                }
                break;
            }
            case GoodLessonData: {
                CACHEFILE_GOODLESSON = strData;
                File goodlesson = new File(context.getExternalCacheDir().getAbsoluteFile(), "goodLesson_data");

                try (FileOutputStream fileOutputStream = new FileOutputStream(goodlesson)) {
                    byte[] bytes = strData.getBytes();
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                } catch (IOException ioe) {
                    LogUtil.e("goodLesson_data", "Can not write aq_classify to cache files.");
                }
                break;
            }
            case EnterCity: {
                CACHEFILE_ENTERCITY = strData;
                File enterCity = new File(context.getExternalCacheDir().getAbsoluteFile(), "enterCity_data");

                try (FileOutputStream fileOutputStream = new FileOutputStream(enterCity)) {
                    byte[] bytes = strData.getBytes();
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                } catch (IOException ioe) {
                    LogUtil.e("enterCity_data", "Can not write aq_classify to cache files.");
                }
                break;
            }
        }
    }

    public void removeKey(String cacheName, String key) {

    }
}
