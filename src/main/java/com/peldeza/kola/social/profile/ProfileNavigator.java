/*
 * Chooses which profile screen opens for a user id. If a cached own profile exists and its id
 * matches, SocialMyProfileActivity opens. In every other case, including when nothing is cached,
 * SocialOtherProfileActivity opens with the id and name.
 */
package com.peldeza.kola.social.profile;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.social.follow.SocialMyProfileActivity;

public class ProfileNavigator {

    public static void openProfile(Context context, long id, String name) {
        if (RemoteProfileManager.getInstance().getCachedProfile() != null) {
            if (RemoteProfileManager.getInstance().getCachedProfile().getId() == id) {
                Intent intent = SocialMyProfileActivity.createIntent(context, id);
                // A Service has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (context instanceof Service)
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                Intent intent = SocialOtherProfileActivity.newIntent(context, id, name);
              if (context instanceof Service)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else {
            // SocialOtherProfileActivity.newIntent already sets FLAG_ACTIVITY_NEW_TASK, so this
            // call also works from a non-activity context.
            context.startActivity(SocialOtherProfileActivity.newIntent(context, id, name));
        }
    }
}
