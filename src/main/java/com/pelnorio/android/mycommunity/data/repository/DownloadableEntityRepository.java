package com.pelnorio.android.mycommunity.data.repository;

import android.content.ContentResolver;
import android.net.Uri;

import com.pelnorio.android.mycommunity.data.entity.DownloadableEntity;

/**
 * The repository of a resource whose entities have files to download.
 */
public abstract class DownloadableEntityRepository<E extends DownloadableEntity> extends EntityRepository<E> {
    protected DownloadableEntityRepository(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }
}
