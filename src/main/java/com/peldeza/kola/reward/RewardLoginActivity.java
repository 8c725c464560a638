/*
 * Shows a three-column grid of daily login rewards. onCreate fills a shared list with eleven blank
 * entries, hands that list to the adapter, then runs RewardLoginUseCase through the Dispatcher.
 * When the result carries a config, the callback writes each day's point label and selected flag
 * into those same entries and refreshes the grid. Errors and results without a config leave the
 * blank entries on screen.
 */
package com.peldeza.kola.reward;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.cashout.model.reward.DailyAchievement;
import com.peldeza.kola.news.R;
import com.peldeza.kola.reward.adapter.RewardLoginAdapter;
import com.peldeza.kola.reward.domain.usecase.RewardLoginUseCase;
import com.peldeza.kola.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RewardLoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This is the same list instance the adapter reads, so changing its entries and then calling
     * notifyDataSetChanged is how new values reach the screen.
     */
    List<DailyAchievement> achievements = new ArrayList<>();
    RewardLoginAdapter adapter;
    /**
     * Set from the use case result; it is null when the data layer reported an error code.
     */
    DailyAchievement rewardConfig;

    @BindView(R.id.imv_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_login);
        ButterKnife.bind(this);
        tvTitle.setText("Đăng nhập nhận thưởng");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RewardLoginAdapter(this, achievements);
        recycler.setAdapter(adapter);

        // Eleven placeholder days give the grid its cells before the reply arrives. The callback
        // only fills entries that already exist, so this count decides how many days are shown.
        for (int i = 0; i < 11; i++) {
            DailyAchievement d = new DailyAchievement();
            achievements.add(d);
        }

        // Needed because the list was filled after setAdapter.
        adapter.notifyDataSetChanged();

        RewardLoginUseCase useCase = new RewardLoginUseCase(new RemoteCashOutRepository());
        Dispatcher.getCachedInstance().execute(useCase, new RewardLoginUseCase.RewardLoginParams(), new BasePresenter.PresenterCallback<RewardLoginUseCase.RewardLoginResult>() {
            @Override
            public void onSuccess(RewardLoginUseCase.RewardLoginResult result) {
                Logger.logDebug("devlog","RewardLoginUseCase="+result.toString());
                rewardConfig = result.getDailyAchievement();
                // Error results carry no achievement config.
                if (rewardConfig == null) {
                    return;
                }
                // i runs from 1 to size, so day i uses list index i-1, and the first day already
                // includes one increment.
                for (int i = 1; i <= achievements.size(); i ++) {
                    DailyAchievement dailyAchievement = achievements.get(i-1);
                    // Because + is left-associative, the numeric sum is formed before "đ" is
                    // appended. With initial 100 and incremental 50, day 1 gives "150đ" and day 3
                    // gives "250đ".
                    dailyAchievement.setTotalPoint( rewardConfig.getDailyAchievementInitial()+rewardConfig.getDailyAchievementIncremental()*i +"đ");
                    // Caps the label at the max. With max 300, day 5 would be 350 and becomes
                    // "300đ"; a sum equal to the max is kept.
                    if (rewardConfig.getDailyAchievementInitial()+rewardConfig.getDailyAchievementIncremental()*i > rewardConfig.getDailyAchievementMax()) {
                        dailyAchievement.setTotalPoint(rewardConfig.getDailyAchievementMax() +"đ");
                    }
                    // Marks the first consecutiveDays entries. A value of 3 marks indices 0 to 2,
                    // 0 marks none, and 11 or more marks all.
                    if ((i-1) < rewardConfig.getConsecutiveDays()) {
                        dailyAchievement.setSeleced(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable t) {
                Logger.logDebug("devlog","RewardLoginUseCase: "+t.getMessage());

            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
