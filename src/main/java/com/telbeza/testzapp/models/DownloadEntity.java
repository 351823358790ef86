/*
 * Tracks one title's download through six integer status codes, together with a download id.
 * Changing the status or the id immediately persists this entity as the current download through
 * PrefUtils, so saved state follows every such update.
 */
package com.telbeza.testzapp.models;

import com.telbeza.testzapp.repository.models.Title;
import com.telbeza.testzapp.util.PrefUtils;

public class DownloadEntity {

    /**
     * Status codes 0 to 5. downloadStatus is expected to hold one of them, but neither the
     * constructor nor the setters check this.
     */
    public static final int NOTDOWNLOADED = 0;
    public static final int DOWNLOADED = 1;
    public static final int INTERRUPTED = 2;
    public static final int EXTRACTING = 3;
    public static final int DOWNLOAD_INPROGRESS = 4;
    public static final int EXTRACT_COMPLETED = 5;

    private Title title;
    private int downloadStatus;
    private long downloadId;

    /**
     * Construction does not persist anything. The entity is saved only when the status or id
     * setters run.
     */
    public DownloadEntity(long downloadId, Title title, int status) {
        this.title = title;
        this.downloadStatus = status;
        this.downloadId = downloadId;

    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
        // Saves after every status change, so a restart can restore the latest status.
        PrefUtils.setCurrentDownloadEntity(this);

    }

    public void setDownloadId(long downloadId) {
        this.downloadId = downloadId;
        PrefUtils.setCurrentDownloadEntity(this);

    }

    public long getDownloadId() {
        return downloadId;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public Title getTitle() {
        return title;
    }

    /**
     * Unlike the other setters, changing the title does not persist the entity.
     */
    public void setTitle(Title title) {
        this.title = title;
    }
}
