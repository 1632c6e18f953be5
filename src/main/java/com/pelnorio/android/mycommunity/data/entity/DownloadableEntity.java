/*
 * Adds a file's address and type, and the state of its local copy, to an entity. These are read
 * and written through a parcel in one order after Entity's ids, and subclasses append their own
 * fields after them.
 */
package com.pelnorio.android.mycommunity.data.entity;

import android.os.Parcel;

/**
 * An entity with a file: its address, its type (the extension), and once downloaded, the local
 * copy's URI.
 */
public abstract class DownloadableEntity extends Entity {
    private String url;

    private String fileType;

    private boolean downloaded;

    private String localUri;

    /**
     * Lets subclasses be built without a parcel, as Document is by its implicit constructor.
     */
    protected DownloadableEntity() {
    }

    protected DownloadableEntity(Parcel in) {
        super(in);
        url = in.readString();
        fileType = in.readString();
        downloaded = in.readByte() != 0;
        localUri = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(url);
        dest.writeString(fileType);
        // The boolean goes through the parcel as one byte, 1 or 0, and is read back as true for
        // any non-zero byte.
        dest.writeByte(downloaded ? (byte) 1 : (byte) 0);
        dest.writeString(localUri);
    }

    public String getUrl() {
        return url;
    }

    public String getFileType() {
        return fileType;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }
}
