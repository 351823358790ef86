package com.telbeza.testzapp.repository;

import android.content.Context;

import com.telbeza.testzapp.repository.models.User;

/**
 * Class to manage user information across service classes
 * Uses singleton class to manage single user object
 *
 */
public class SkyscapeUserManager {
    private static User user;

    /**
     * Creates an empty User on first call, or after setUser(null); synchronized so callers share
     * one instance.
     */
    public synchronized static User getUser(Context context) {
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public synchronized static void setUser(User user) {
        SkyscapeUserManager.user = user;
    }
}
