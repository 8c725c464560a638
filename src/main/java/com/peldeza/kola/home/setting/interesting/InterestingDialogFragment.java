/*
 * Presents a non-cancelable dialog listing hobbies with checkboxes, lets the user pick some and
 * submits the chosen ids through an InterestingContract presenter. onStart creates the presenter
 * on first use and asks it to load hobbies. The presenter calls back showHobbies, which seeds
 * hobbyRequest with ids already marked selected and installs RecycleAdapter. Checkbox changes in
 * the adapter add or remove ids in that same request and show or hide the submit button.
 * submitHobbies hands the request to the presenter. onSubmitSuccess then either dismisses the
 * dialog or opens MainActivity, depending on the extraShowFrom argument.
 */
package com.peldeza.kola.home.setting.interesting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.interest.InterestRepository;
import com.peldeza.kola.datalayer.interest.model.SubmitInterestRequest;
import com.peldeza.kola.datalayer.interest.model.UserHobby;
import com.peldeza.kola.home.setting.interesting.hobby.InterestLoadTask;
import com.peldeza.kola.home.setting.interesting.hobby.SubmitInterestTask;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.AnalyticsUtils;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterestingDialogFragment extends DialogFragment implements InterestingContract.View2 {

    @BindView(R.id.rec_interest)
    RecyclerView recyclerView;

    @BindView(R.id.btn_submit_hobby)
    Button btnSubmitHobby;

    Context context;

    private static final String TAG = "InterestingDialogFragment";

    private InterestingContract.Presenter presenter;

    /**
     * Created in onCreate and shared by showHobbies, the rows' checkbox listeners and
     * submitHobbies. It holds the ids that will be submitted.
     */
    private SubmitInterestRequest hobbyRequest;

    /**
     * Maps a hobby id to an icon resource. Ids without an entry get an invisible icon in
     * bindItemViewHolder.
     */
    Map<Integer, Integer> hobbyIcons = new HashMap<>();
    /**
     * Argument key. When its int value equals fromOnboarding, the submit button is shown at once,
     * and a successful submit only dismisses the dialog.
     */
    public static String extraShowFrom = "extra_show_from";
    public static int fromOnboarding = 1;

    /**
     * The map is filled in the constructor, so it is complete before any row is bound.
     */
    public InterestingDialogFragment() {
        hobbyIcons.put(6, R.mipmap.hobby_news_ic);
        hobbyIcons.put(10, R.mipmap.hobby_sport_ic);
        hobbyIcons.put(14, R.mipmap.hobby_showbiz_ic);
        hobbyIcons.put(9, R.mipmap.hobby_tech_ic);
        hobbyIcons.put(11, R.mipmap.hobby_heathy_ic);
        hobbyIcons.put(13, R.mipmap.hobby_celeb_ic);
        hobbyIcons.put(18, R.mipmap.hobby_funny_ic);
        hobbyIcons.put(19, R.mipmap.hobby_stran_ic);
        hobbyIcons.put(4, R.mipmap.hobby_food_ic);
        hobbyIcons.put(3, R.mipmap.hobby_travel_ic);
        hobbyIcons.put(7, R.mipmap.hobby_makeup_ic);
        hobbyIcons.put(8, R.mipmap.hobby_tips_ic);
        hobbyIcons.put(5, R.mipmap.hobby_music_ic);
        hobbyIcons.put(1, R.mipmap.hobby_book_ic);
        hobbyIcons.put(2, R.mipmap.hobby_talk_love_ic);
        hobbyIcons.put(21, R.mipmap.hobby_movie_ic);
        hobbyIcons.put(16, R.mipmap.hobby_horo_ic);
        hobbyIcons.put(23, R.mipmap.hobby_game_ic);
        hobbyIcons.put(24, R.mipmap.hobby_moto_ic);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hobbyRequest = new SubmitInterestRequest();
        // The flag is written as soon as the fragment is created, before any hobby is loaded or
        // submitted.
        PrefsHelper.putBoolean("PREF_HOBBY_SELECT_SHOWED", true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Logger.logWarning("InterestingFragment", "InterestingFragment: onDestroy");
        super.onDestroy();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        android.view.View dialogView = getActivity().getLayoutInflater().inflate(R.layout.interesting_dialog_fragment, null);
        // Fills recyclerView and btnSubmitHobby, which are used below and by later presenter
        // callbacks.
        ButterKnife.bind(this, dialogView);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Disabling cancel on the fragment and on outside touches keeps back presses and outside
        // taps from closing the dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // In every other case the button is made visible later, when a checkbox becomes checked.
        if (getArguments() != null && getArguments().getInt(extraShowFrom) == fromOnboarding) {
            btnSubmitHobby.setVisibility(View.VISIBLE);
        }
        return dialog;
    }

    @Override
    public void showHobbies(List<UserHobby> hobbies) {
        // The request is reset first because onStart asks for hobbies on every start. Ids would
        // otherwise pile up across loads. For a null list the request stays empty and the previous
        // adapter remains.
        hobbyRequest.getHobbyIds().clear();
        if(hobbies == null){
            Logger.logError("hobby ", "hobby list null");
            return;
        }
        Logger.logError("hobby ", "hobby list size:" + hobbies.size());
        // Example: hobbies 3 and 5 marked selected and 9 not selected leave the request holding 3
        // and 5.
        for (UserHobby hobby : hobbies) {
            if (hobby.isSelected()) {
                hobbyRequest.getHobbyIds().add(hobby.getId());
            }
        }
        RecycleAdapter recycleAdapter = new RecycleAdapter(hobbies);
        recyclerView.setAdapter(recycleAdapter);
        // The submit listener is set only here, so the button does nothing until hobbies arrive.
        btnSubmitHobby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitHobbies();
            }
        });
    }

    @Override
    public void showError() {
        // Any exception from showing the connection error dialog is swallowed, so this callback
        // never passes it on.
        try {
            Dialogs.showConnectionErrorDialog(getFragmentManager());
        } catch (Exception e) {
            // failures while showing the dialog are ignored
        }
    }

    @Override
    public void onSubmitSuccess() {
        // The presenter can call back after the fragment is detached. With no activity, nothing
        // happens.
        if (getActivity() != null) {
            // When opened from onboarding, only dismiss() runs and no activity is started. Otherwise
            // MainActivity opens and the host activity finishes.
            if (getArguments() != null && getArguments().getInt(extraShowFrom) == fromOnboarding) {
                dismiss();
            } else {
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        // The presenter is built on the first start with a single-thread dispatcher. If
        // setPresenter supplied one earlier, this block is skipped.
        if (presenter == null) {
            InterestRepository repository = new InterestRepository();
            Dispatcher dispatcher = Dispatcher.getSingleThreadInstance();
            presenter = new InterestingPresenter(this,
                    dispatcher, new InterestLoadTask(repository),
                    new SubmitInterestTask(repository));
        }
        // Hobbies are requested on every start, not only the first, and before super.onStart().
        presenter.loadHobbies();
        super.onStart();
    }

    @Override
    public void onError2(Throwable throwable) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setPresenter(InterestingContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Tracking is sent right after submit is requested, not after success, using the id count at
     * that moment. When TrackingUsed is 1, two ids send the HobbyLessThan3 label and three ids
     * send HobbyGreaterThan3.
     */
    public void submitHobbies() {
        presenter.submit(hobbyRequest);
        // Sent tracking
        if (PrefsHelper.getLong("TrackingUsed", 0L) == 1L) {
            if (hobbyRequest.getHobbyIds().size() < 3) {
                AnalyticsUtils.sendFirstUseEvent(context, "Tracking_First_Used", "4_HobbyLessThan3");
            } else {
                AnalyticsUtils.sendFirstUseEvent(context, "Tracking_First_Used", "4_HobbyGreaterThan3");
            }
        }
        // This event is sent on every submit, whatever TrackingUsed holds.
        AnalyticsUtils.sendEvent(context, "Tracking_First_Used", "4_Save_Hobby_Button");
    }

    /**
     * A non-static inner class, so rows can reach hobbyRequest, hobbyIcons and btnSubmitHobby of
     * the enclosing fragment.
     */
    public class RecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The same list passed to showHobbies. setSelected calls from rows change those objects in
         * place, so selection survives scrolling and recycling.
         */
        private List<UserHobby> hobbies;

        public RecycleAdapter(List<UserHobby> hobbies) {
            this.hobbies = hobbies;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemViewHolder only returns this adapter's ViewHolder.
            bindItemViewHolder((ViewHolder) holder, position);
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            android.view.View hobbyLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interest_horizontal,
                    parent, false);
            return new ViewHolder(hobbyLayout);
        }

        public void bindItemViewHolder(final ViewHolder holder, int position) {
            final UserHobby hobby = hobbies.get(position);
            holder.tvHobbyTitle.setText(hobby.getHobby());
            CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking adds the id, marks the model selected and shows the submit button.
                    if (isChecked) {
                        hobbyRequest.getHobbyIds().add(hobby.getId());
                        hobby.setSelected(true);
                        btnSubmitHobby.setVisibility(android.view.View.VISIBLE);
                    } else {
                        hobby.setSelected(false);
                        hobbyRequest.getHobbyIds().remove(hobby.getId());
                        // Unchecking hides the submit button only once the request is empty. For
                        // example, unchecking the last of two selected rows hides it, while
                        // unchecking the first does not.
                        if (hobbyRequest.getHobbyIds().size() == 0) {
                            btnSubmitHobby.setVisibility(android.view.View.GONE);
                        }
                    }
                }
            };
            // The old listener is detached before setChecked, so restoring a recycled row's state
            // cannot fire it and add or remove an id for the row's previous hobby. The new
            // listener is attached afterwards.
            holder.cbHobbyCheck.setOnCheckedChangeListener(null);
            holder.cbHobbyCheck.setChecked(hobby.isSelected());
            holder.cbHobbyCheck.setOnCheckedChangeListener(listener);
            // Example: id 6 has an entry, so its icon is shown. An id with no entry makes the icon
            // INVISIBLE, which keeps its space in the row.
            Integer hobbyIconRes = hobbyIcons.get(hobby.getId());
            if (hobbyIconRes != null) {
                holder.imvHobbyIcon.setVisibility(android.view.View.VISIBLE);
                holder.imvHobbyIcon.setImageResource(hobbyIconRes);
            } else {
                holder.imvHobbyIcon.setVisibility(android.view.View.INVISIBLE);
            }
            holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // A tap anywhere on the row goes through performClick, which toggles the
                    // checkbox and fires the listener set above.
                    holder.cbHobbyCheck.performClick();
                }
            });
        }

        @Override
        public int getItemCount() {
            return hobbies.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb_hobby_check)
            CheckBox cbHobbyCheck;
            @BindView(R.id.imv_hobby_icon)
            ImageView imvHobbyIcon;
            @BindView(R.id.tv_hobby_title)
            TextView tvHobbyTitle;

            public ViewHolder(android.view.View itemView) {
                super(itemView);
                // Fills the three row views from itemView when the holder is created, once per
                // recycled row view.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
