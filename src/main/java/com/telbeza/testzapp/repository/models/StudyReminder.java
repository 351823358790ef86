/*
 * Mutable Serializable bean for one reminder entry, holding an id, time, heading, body and
 * enabled/default flags. It is not Parcelable, so when Title parcels its reminder list, each entry
 * goes through Java serialization.
 */
package com.telbeza.testzapp.repository.models;

import java.io.Serializable;

public class StudyReminder implements Serializable {

    private String id;

    /**
     * Kept as a plain String, and no time format is enforced here.
     */
    private String time;

    private String heading;

    private String body;

    private boolean isEnable;

    private boolean isDefault;

    public String getBody() {
        return body;
    }

    public String getHeading() {
        return heading;
    }

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }


    public boolean isDefault() {
        return isDefault;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns an array of the given size filled with nulls. It is an instance method, not a
     * Parcelable.Creator, so calling it needs an existing StudyReminder.
     */
    public StudyReminder[] newArray(int size) {
        return new StudyReminder[size];
    }
}
