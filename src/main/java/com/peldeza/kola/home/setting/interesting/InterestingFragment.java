/*
 * Shows the user's hobbies in a two-column grid, lets the user toggle them, and sends the selected
 * ids through a presenter. onStart creates the presenter once and loads hobbies, and showHobbies
 * seeds submitRequest with the ids already selected before installing the adapter. The adapter's
 * checkbox listener edits submitRequest and sets hasChanges, which submitIfChanged consumes from
 * onStop for existing users or from showLoading. After a successful submit a new user moves on to
 * MainActivity, while an existing user's change is announced by a local broadcast.
 */
package com.peldeza.kola.home.setting.interesting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.interest.InterestRepository;
import com.peldeza.kola.datalayer.interest.model.SubmitInterestRequest;
import com.peldeza.kola.datalayer.interest.model.UserHobby;
import com.peldeza.kola.home.setting.interesting.hobby.InterestLoadTask;
import com.peldeza.kola.home.setting.interesting.hobby.SubmitInterestTask;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.DeviceState;
import com.peldeza.kola.util.Logger;

import java.util.List;

public class InterestingFragment extends Fragment implements InterestingContract.View2 {
    private static final String TAG = "InterestingFragment";
    Context context;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.progress_loading)
    View progressBar;
    /**
     * Taken from the host activity's "new_user" intent extra in onCreate, false when absent; it
     * decides whether onStop submits, whether the next button may show, and where a successful
     * submit leads.
     */
    boolean newUser;

    private InterestingContract.Presenter presenter;
    /**
     * Selected hobby ids: showHobbies resets it from loaded data, the checkbox listener edits it,
     * and the same instance goes to the presenter on each submit.
     */
    private SubmitInterestRequest submitRequest;
    /**
     * Cell width in pixels, set in onViewCreated before any adapter exists; cell and image height
     * are 0.75 of it.
     */
    private int itemWidth;
    /**
     * True after a user toggle until submitIfChanged hands the request to the presenter.
     */
    private boolean hasChanges = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        submitRequest = new SubmitInterestRequest();
        newUser = getActivity().getIntent().getBooleanExtra("new_user", false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Logger.logWarning(TAG, TAG + ": onDestroy");
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.interesting_fragment, container, false);
        // Fills recyclerView and progressBar from the inflated view, so it must run before they
        // are used below.
        ButterKnife.bind(this, view);

        context = getContext();

        GridLayoutManager gLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gLayoutManager);
        recyclerView.setLayoutManager(gLayoutManager);
        int mColumnNum = 2;
        int dividerColumnSpacing = getResources().getDimensionPixelSize(R.dimen.interest_grid_spacing);

        recyclerView.addItemDecoration(new GridSpacingDecoration(mColumnNum, dividerColumnSpacing, false));
        return view;
    }

    /**
     * Flushes pending edits before showing the progress view, which only showHobbies or onError2
     * hide again.
     */
    public void showLoading() {
        submitIfChanged();
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Two columns share the screen width minus three paddings, e.g. (1080 - 3 * 24) / 2 = 504
        // px, giving cells of 504 by 378 px.
        itemWidth = (DeviceState.getScreenWidth() - 3 * getResources().getDimensionPixelSize(R.dimen.content_padding)) / 2;
    }

    @Override
    public void showError() {
        // getContext() is null once the fragment is detached, and then the error is dropped.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.error_unknown, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSubmitSuccess() {
        // A new user is sent on to MainActivity and this activity finished; an existing user's
        // change is announced by a local broadcast to receivers in the same process.
        if (newUser) {
            startActivity(new Intent(getActivity(), MainActivity.class));
            getActivity().finish();
        } else {
            Intent intent = new Intent("ACTION_HOBBY_SUBMITED");
            LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).sendBroadcast(intent);
        }
        Logger.logError("__hobby ", "onSubmitHobbySuccess");
    }

    @Override
    public void showHobbies(List<UserHobby> hobbies) {
        progressBar.setVisibility(View.GONE);
        // Clearing first makes submitRequest mirror the loaded selection instead of piling up ids
        // across reloads; a null list leaves it empty and keeps the previous adapter.
        submitRequest.getHobbyIds().clear();
        if (hobbies == null) {
            return;
        }
        for (UserHobby hobby : hobbies) {
            if (hobby.isSelected()) {
                submitRequest.getHobbyIds().add(hobby.getId());
            }
        }
        HobbyAdapter adapter = new HobbyAdapter(getContext(), hobbies);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        // New users are not submitted here; their edits go out only when showLoading is called.
        if (!newUser) {
            submitIfChanged();
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        // The presenter is built once and kept across stop and start, but hobbies reload on every
        // start, which resets submitRequest through showHobbies.
        if (presenter == null) {
            InterestRepository repository = new InterestRepository();
            Dispatcher dispatcher = Dispatcher.getSingleThreadInstance();
            setPresenter(new InterestingPresenter(this, dispatcher, new InterestLoadTask(repository), new SubmitInterestTask(repository)));
        }
        presenter.loadHobbies();
        progressBar.setVisibility(View.VISIBLE);
        super.onStart();
    }

    @Override
    public void setPresenter(InterestingContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError2(Throwable e) {
        progressBar.setVisibility(View.GONE);
    }

    public boolean submitIfChanged() {
        // Clearing hasChanges right after submitting makes a repeated call without new toggles
        // send nothing; the result is true in both branches.
        if (hasChanges) {
            presenter.submit(submitRequest);
            hasChanges = false;
        }
        return true;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    // use custom ItemDecoration to control margin pixel
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                           RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // For spacing 16 and two columns, column 0 gets left 16, right 8 and column 1 left
                // 8, right 16, so outer edges get the full spacing and inner ones share it.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Example with spacing 16 and two columns: column 0 gets left 0, right 8 and
                // column 1 left 8, right 0, so the gap between columns is 16 and the outer edges
                // are 0; integer division splits an odd spacing such as 15 into 8 and 7.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    public class HobbyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameText;
        public CheckBox checkBox;
        public ImageView iconView;
        public ImageView checkMark;

        public HobbyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            nameText = itemView.findViewById(R.id.tv_interest_name);
            checkBox = itemView.findViewById(R.id.cb_interest);
            iconView = itemView.findViewById(R.id.imv_icon);
            checkMark = itemView.findViewById(R.id.imv_check);
        }

        @Override
        public void onClick(View v) {
            // The pressed flag is raised only around toggle so the checked-change listener treats
            // a card tap as a user edit, then lowered so later programmatic setChecked calls are
            // ignored.
            checkBox.setPressed(true);
            checkBox.toggle();
            checkBox.setPressed(false);
        }
    }

    public class HobbyAdapter extends RecyclerView.Adapter {
        private List<UserHobby> hobbies;
        private Context context;

        @Override
        public
        void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HobbyViewHolder hobbyHolder = (HobbyViewHolder) holder;
            bindHobby(hobbyHolder, position);
        }

        @Override
        public
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public HobbyAdapter(Context context, List<UserHobby> hobbies) {
            this.hobbies = hobbies;
            this.context = context;
        }

        public HobbyViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflating without a parent can leave layout params null, so FrameLayout params are
            // made then; width and height are set to itemWidth and 0.75 of it either way.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interest_recycle_item, null);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params == null) {
                params = new FrameLayout.LayoutParams(itemWidth, (int) (itemWidth * 0.75f));
            }
            params.width = itemWidth;
            params.height = (int) (itemWidth * 0.75f);
            view.setLayoutParams(params);

            return new HobbyViewHolder(view);
        }

        private void setViewVisible(ImageView view, boolean visible) {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        public void bindHobby(final HobbyViewHolder holder, int position) {
            final UserHobby hobby = hobbies.get(position);
            holder.nameText.setText(hobby.getHobby());
            // On a recycled holder this runs while the previous hobby's listener is still
            // attached; that listener ignores it because the box is not pressed, and a new one is
            // attached below.
            holder.checkBox.setChecked(hobby.isSelected());
            setViewVisible(holder.checkMark, hobby.isSelected());
            // Loads the image at cell size with center crop, tied to the application context
            // rather than to the fragment.
            Glide.with(FacebookSdk.getApplicationContext())
                    .load(hobby.getImgUrl())
                    .override(itemWidth, (int) (itemWidth * 0.75f))
                    .centerCrop()
                    .into(holder.iconView);
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a touch on the checkbox or its card counts as a user edit. Programmatic
                    // changes pass through without touching submitRequest or hasChanges.
                    if (buttonView.isPressed()) {
                        // A user toggle updates the hobby, marks hasChanges and adds or removes
                        // its id, then shows the next button only for a new user with more than
                        // two ids, so three ids show it and two hide it; the host activity must be
                        // an InterestingActivity.
                        hobby.setSelected(isChecked);
                        hasChanges = true;
                        if (isChecked) {
                            submitRequest.getHobbyIds().add(hobby.getId());
                        } else {
                            submitRequest.getHobbyIds().remove(hobby.getId());
                        }
                        ((InterestingActivity)getActivity()).setNextButtonVisible(newUser && submitRequest.getHobbyIds().size() > 2);
                        setViewVisible(holder.checkMark, hobby.isSelected());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return hobbies.size();
        }
    }
}
