/*
 * onCreate binds the views and makes the activity the click listener for the back button and the
 * four rows. onResume reloads the profile through the cached dispatcher each time the screen comes
 * back, and a result with code 0 and user info fills the avatar, name, status and counts. Each
 * list row turns into a type and status pair for FollowingListActivity. The user id arrives in
 * EXTRA_ID from createIntent and is passed on to those lists.
 */
package com.peldeza.kola.social.follow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.news.R;

/**
 * The signed-in user's social profile: avatar, name, status and follow counts, fetched again on
 * each resume. The rows open the user's followed, follower and blocked lists and the follow
 * suggestions.
 */
public class SocialMyProfileActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key of the user id that createIntent stores and openList reads back.
     */
    public static final String EXTRA_ID = "extra_id";

    private ImageView imgProfile;
    private TextView tvFullName;
    private TextView tvStatus;
    private TextView tvFollower;
    private TextView tvFollowing;

    /**
     * Builds the only intent shown that carries the user id this screen forwards to its lists.
     */
    public static Intent createIntent(Context context, long userId) {
        Intent intent = new Intent(context, SocialMyProfileActivity.class);
        intent.putExtra(EXTRA_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_my_profile);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.my_social_profile_title);
        imgProfile = (ImageView) findViewById(R.id.imgProfile);
        tvFullName = (TextView) findViewById(R.id.tvFullName);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        tvFollower = (TextView) findViewById(R.id.tvFollower);
        tvFollowing = (TextView) findViewById(R.id.tvFollowing);
        findViewById(R.id.imv_back).setOnClickListener(this);
        findViewById(R.id.lnlFollower).setOnClickListener(this);
        findViewById(R.id.lnlFollowing).setOnClickListener(this);
        findViewById(R.id.lnlBlocked).setOnClickListener(this);
        findViewById(R.id.lnlSuggestion).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so counts changed on a list opened from here
        // show once the user comes back.
        Dispatcher.getCachedInstance().execute(new FetchProfileUseCase(RemoteProfileManager.getInstance()),
                new FetchProfileUseCase.FetchProfileParams(true),
                new BasePresenter.PresenterCallback<FetchProfileUseCase.FetchProfileResult>() {
                    @Override
                    public void onSuccess(FetchProfileUseCase.FetchProfileResult result) {
                        // A nonzero code or missing user info leaves whatever the views showed
                        // before, including the layout's defaults on the first load.
                        if (result.getErrorCode() == 0 && result.getProfile().getUserInfo() != null) {
                            showProfile(result.getProfile().getUserInfo());
                        }
                    }

                    // Failures are silent; the screen keeps its previous values.
                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    private void showProfile(GetProfileResponse.UserInfo info) {
        Glide.with(getApplicationContext()).load(info.getAvatar()).centerCrop().placeholder(R.mipmap.trial_user).into(imgProfile);
        tvFullName.setText(info.getUserName());
        tvStatus.setText(info.getStatusMsg());
        // Appending "" turns the count into text; a bare int given to setText would be treated as
        // a string resource id.
        tvFollower.setText(info.getFollowerCount() + "");
        tvFollowing.setText(info.getFollowingCount() + "");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                onBackPressed();
                break;
            case R.id.lnlFollowing:
                // Followed accounts: type 1, status 2.
                openList(1, 2);
                break;
            case R.id.lnlFollower:
                // Followers: type 2, status 2.
                openList(2, 2);
                break;
            case R.id.lnlBlocked:
                // Blocked users: type 2 with status 3; the status, not the type, picks the blocked
                // list.
                openList(2, 3);
                break;
            case R.id.lnlSuggestion:
                startActivity(new Intent(this, FollowSugggestionActivity.class));
                break;
        }
    }

    /**
     * Type 1 lists followed accounts and 2 followers; status 3 lists the blocked ones.
     */
    private void openList(int type, int status) {
        Intent intent = new Intent(this, FollowingListActivity.class);
        intent.putExtra("EXTRA_TYPE", type);
        intent.putExtra("EXTRA_STATUS", status);
        // Sent as an int extra, so the receiver has to read it with getIntExtra; a missing
        // EXTRA_ID gives 0.
        intent.putExtra("EXTRA_USERID", (int) getIntent().getLongExtra(EXTRA_ID, 0));
        startActivity(intent);
    }
}
