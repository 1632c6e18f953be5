package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * An entity with a file: its type (the extension), and once downloaded, the local copy's URI.
 */
public abstract class DownloadableEntity extends Entity {
    private String fileType;

    private boolean downloaded;

    private String localUri;

    protected DownloadableEntity() {
    }

    protected DownloadableEntity(Parcel in) {
        super(in);
        fileType = in.readString();
        downloaded = in.readByte() != 0;
        localUri = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(fileType);
        dest.writeByte(downloaded ? (byte) 1 : (byte) 0);
        dest.writeString(localUri);
    }

    public String getFileType() {
        return fileType;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public String getLocalUri() {
        return localUri;
    }
}
