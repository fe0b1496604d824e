/*
 * Lists the absolute paths of the storage volumes known to the StorageManager, which is obtained
 * once in the constructor.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机的存储卷路径
 */
public class ReadSDCard {
    private StorageManager storageManager;

    public ReadSDCard(Context context) {
        storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
    }

    /**
     * 所有存储卷的路径
     */
    public String[] getVolumePaths() {
        List<String> paths = new ArrayList<>();
        for (StorageVolume volume : storageManager.getStorageVolumes()) {
            // getDirectory returns null for a volume that is not mounted; such volumes are left
            // out, so the result can be shorter than the volume list or empty.
            File dir = volume.getDirectory();
            if (dir != null) {
                paths.add(dir.getAbsolutePath());
            }
        }
        return paths.toArray(new String[paths.size()]);
    }
}
