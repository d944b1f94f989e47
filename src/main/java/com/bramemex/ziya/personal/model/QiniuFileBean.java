/*
 * Pairs a local file with the remote key it is uploaded under; both start null and are set
 * separately.
 */
package com.bramemex.ziya.personal.model;

import java.io.File;

/**
 * A local file with the name it is stored under at Qiniu.
 */
public class QiniuFileBean {
    private File file;
    private String fileName;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
