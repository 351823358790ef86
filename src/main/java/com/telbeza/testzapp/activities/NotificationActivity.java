/*
 * Handles links opened from notifications: a VIEW intent whose data URI contains "inapp" or
 * "catalog" opens the purchase screen on top of its declared parent stack, with the carousel
 * hidden or shown respectively. This activity then finishes itself.
 */
package com.telbeza.testzapp.activities;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class NotificationActivity extends BaseActivity {

    private static final String TAG = "NotificationActivity";
    private static final String LANDING_PAGE_CATALOG = "catalog";
    private static final String LANDING_PAGE_INAPP = "inapp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {

            Uri data = getIntent().getData();

            if (data != null) {

                if (data.toString().contains(LANDING_PAGE_INAPP)) {

                    Intent parentIntent = new Intent(this, PurchaseActivity.class);
                    parentIntent.putExtra("show_carousel", false);

                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                    // addParentStack inserts the parents declared for PurchaseActivity in the
                    // manifest, so Back from it leads into the app.
                    taskStackBuilder.addParentStack(PurchaseActivity.class);
                    taskStackBuilder.addNextIntent(parentIntent);
                    taskStackBuilder.startActivities();

                    this.finish();
                }

                // The two checks are independent, so a URI containing both words starts the
                // purchase stack twice.
                if (data.toString().contains(LANDING_PAGE_CATALOG)) {

                    Intent parentIntent = new Intent(this, PurchaseActivity.class);
                    parentIntent.putExtra("show_carousel", true);

                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                    taskStackBuilder.addParentStack(PurchaseActivity.class);
                    taskStackBuilder.addNextIntent(parentIntent);
                    taskStackBuilder.startActivities();

                    this.finish();
                }
            }
        }
    }
}
