package com.telbeza.testzapp.util;

import android.content.Context;

import com.telbeza.testzapp.repository.models.Title;
import com.telbeza.testzapp.repository.service.TitleManagerService;

public class TitleUtils {

    /**
     * Reads the title from its manifest when the title service is not connected, with the
     * service's own manifest parsing.
     */
    public static Title getTitle(Context context, String productKey) {
        // The stub is an inner class of the service, so it is created through a ManifestReader
        // instance.
        return new ManifestReader(context).new SkyscapeTitleManagerServiceStub().getTitle(productKey);
    }

    /** The title service given a context without being started, only to parse the manifest. */
    private static class ManifestReader extends TitleManagerService {
        ManifestReader(Context context) {
            // Gives the service a Context without the system starting it, so its onCreate does not
            // run.
            attachBaseContext(context);
        }
    }
}
