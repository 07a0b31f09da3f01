// Stand-in for the okhttputils library (not served by any registry): the form fields and files of
// a request, in the order they were put.
package com.lzy.okhttputils.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    public LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<String, String>();
    public LinkedHashMap<String, FileWrapper> fileParamsMap = new LinkedHashMap<String, FileWrapper>();

    /** A null value is not sent. */
    public void put(String key, String value) {
        if (value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, File file, String fileName) {
        fileParamsMap.put(key, new FileWrapper(file, fileName));
    }

    public static class FileWrapper {
        public File file;
        public String fileName;

        public FileWrapper(File file, String fileName) {
            this.file = file;
            this.fileName = fileName;
        }
    }
}
