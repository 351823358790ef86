package com.telbeza.testzapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The host's part of Android's DownloadManager, which under Robolectric only records requests
 * (registered for every test in robolectric.properties). Its cursor answers getInt for the size
 * columns too, as Android's does (Robolectric's answers only the status there), and
 * completePending fetches each pending request's URI into its destination, marks it done and
 * says so, as the system's download service would.
 */
@Implements(DownloadManager.class)
public class HostDownloadManager extends ShadowDownloadManager {

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        // A size stored as a long reads 0 through getInt, so a 0 is read again as a long. A real 0
        // stays 0, and sizes above Integer.MAX_VALUE are cut by the cast.
        return new CursorWrapper(super.query(query)) {
            @Override
            public int getInt(int column) {
                int value = super.getInt(column);
                return value != 0 ? value : (int) getLong(column);
            }
        };
    }

    /** @return how many requests were completed */
    public static int completePending(Context context) throws IOException {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        int done = 0;
        try (Cursor cursor = dm.query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                // Requests already successful are skipped, so a second call returns 0 for them.
                if (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                        == DownloadManager.STATUS_SUCCESSFUL) continue;
                ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
                File destination = new File(request.getDestination().getPath());
                destination.getParentFile().mkdirs();
                long size;
                try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                    // REPLACE_EXISTING overwrites an earlier file at the destination. A failed
                    // fetch throws and leaves later requests pending.
                    size = Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                // Sizes and status are set before the broadcast, so a receiver that queries sees
                // the finished download.
                request.setTotalSize(size);
                request.setBytesSoFar(size);
                request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
                done++;
            }
        }
        return done;
    }
}
