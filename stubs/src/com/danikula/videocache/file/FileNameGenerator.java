// Stand-in for videocache's com.danikula.videocache.file.FileNameGenerator: names a URL's file in the cache folder.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
