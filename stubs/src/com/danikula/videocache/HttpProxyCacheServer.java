// Stand-in for videocache's com.danikula.videocache.HttpProxyCacheServer (no local proxy is run):
// getProxyUrl answers the cached file (file:// URI) where the cache folder holds the URL's file
// (named by the FileNameGenerator), else the original URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        File file = new File(cacheRoot, fileNameGenerator.generate(url));
        // A URL with no cached file comes back unchanged here, whereas the library hands out a URL
        // on its local proxy server that streams and caches the file.
        return file.isFile() ? Uri.fromFile(file).toString() : url;
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
            this.fileNameGenerator = new FileNameGenerator() {
                @Override
                public String generate(String url) {
                    return String.valueOf(url.hashCode());
                }
            };
        }

        /** 缓存上限：这里不下载，不用它 */
        public Builder maxCacheSize(long maxSize) {
            // The size is ignored here; the library evicts cached files once the folder grows past
            // it.
            return this;
        }

        public Builder cacheDirectory(File file) {
            this.cacheRoot = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
