/*
 * Shows a list of cards of one type in a screen with a back button and a type-dependent title,
 * hosting a CardListFragment. onCreate reads the card type from the launching intent and sets the
 * title from it. It then reuses or creates the fragment, passing the same type in its arguments.
 * Finally it wires a CardListPresenter to the fragment with load, request and profile-fetch
 * collaborators that share one RemoteCashOutRepository and one RemoteProfileManager.
 */
package com.peldeza.kola.home.cashout.cardlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.home.cashout.datasource.CardRequestPresenter;
import com.peldeza.kola.home.cashout.datasource.LoadCardListPresenter;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FragmentUtils;

public class CardListActivity extends BaseActivity {


    /**
     * Builds the launch intent. The card type goes under the "EXTRA_CARD_TYPE" key that onCreate
     * reads back, so both places must use the same string.
     */
    public static Intent createIntent(Context context, int cardType) {
        Intent intent = new Intent(context, CardListActivity.class);
        intent.putExtra("EXTRA_CARD_TYPE", cardType);
        return intent;
    }

    @BindView(R.id.imv_back) ImageView imvBack;
    @BindView(R.id.tv_title) TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.card_list_activity);
        // Binding must follow setContentView so that imvBack and tvTitle exist before they are
        // used below.
        ButterKnife.bind(this);

        // Falls back to type 1 when the extra is absent from the bundle.
        int cardType = getIntent().getExtras().getInt("EXTRA_CARD_TYPE", 1);

        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardListActivity.this.onBackPressed();
            }
        });

        // Types 1, 2 and 3 each get a title string. Any other value leaves the title as the layout
        // defines it.
        switch (cardType) {
            case 1:
                tvTitle.setText(getString(R.string.title_game_card));
                break;
            case 2:
                tvTitle.setText(getString(R.string.title_phone_card));
                break;
            case 3:
                tvTitle.setText(getString(R.string.title_card_invite_friend_reward));
                break;
        }

        // After a configuration change the fragment manager may already hold the fragment, so a
        // new one with arguments is made only when none is found.
        CardListFragment fragment = (CardListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frame_fragment);
        if (fragment == null) {
            fragment = new CardListFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_CARD_TYPE", cardType);

            fragment.setArguments(bundle);
        }

        // Both collaborators are shared: the repository feeds card loading and card requests, and
        // the profile manager feeds card requests and profile fetching.
        RemoteCashOutRepository repository = new RemoteCashOutRepository();
        RemoteProfileManager manager = new RemoteProfileManager();

        FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.frame_fragment);
        new CardListPresenter(Dispatcher.getSingleThreadInstance(),
                cardType,
                new LoadCardListPresenter(repository),
                new CardRequestPresenter(repository, manager),
                new FetchProfileUseCase(manager),
                fragment);
    }
}
