package com.pelnorio.android.mycommunity.data.entity;

/**
 * A community document as the server lists it in its bucket.
 */
public class Document extends DownloadableEntity {
    private String fileName;

    private String fileDescription;

    public String getFileName() {
        return fileName;
    }

    public String getFileDescription() {
        return fileDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
