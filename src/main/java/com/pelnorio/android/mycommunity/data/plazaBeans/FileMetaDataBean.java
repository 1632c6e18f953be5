package com.pelnorio.android.mycommunity.data.plazaBeans;

/**
 * What the server keeps of an uploaded attachment.
 */
public class FileMetaDataBean {
    private long id;
    private String fileName;

    public FileMetaDataBean(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
