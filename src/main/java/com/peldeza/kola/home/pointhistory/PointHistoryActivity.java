/*
 * Hosts the point history screen. It wires the back arrow and the title, reads the point type from
 * the intent, places a PointHistoryFragment in frame_fragment, and connects that fragment to a new
 * presenter. The presenter's constructor calls the fragment's setPresenter. The fragment's
 * onViewCreated uses that presenter in the non-invite branch, so the presenter has to exist before
 * the fragment's view is created.
 */
package com.peldeza.kola.home.pointhistory;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.pointhistory.RemoteHistoryRepository;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.home.pointhistory.query.GetPointHistoryTask;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FragmentUtils;

public class PointHistoryActivity extends BaseActivity {
    @BindView(R.id.imv_back) ImageView imvBack;
    @BindView(R.id.tv_title) TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.point_history_activity);
        ButterKnife.bind(this);
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTitle.setText(getString(R.string.point_history_activity_title));
        // When the extra is missing, the type is -1, and the fragment then shows the grouped
        // history list.
        int pointType = getIntent().getIntExtra("EXTRA_POINT_TYPE", -1);
        // After recreation, the fragment already in the container is reused, and newInstance runs
        // only when there is none.
        PointHistoryFragment fragment = (PointHistoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frame_fragment);
        if (fragment == null) {
            // Create the fragment
            fragment = PointHistoryFragment.newInstance(pointType);
        }
        FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.frame_fragment);

        /*
       Create the presenter
      */
        RemoteHistoryRepository repository = new RemoteHistoryRepository();
        // The instance is not stored here; the presenter stays reachable because its constructor
        // hands itself to the fragment through setPresenter.
        new PointHistoryPresenterImpl(
                Dispatcher.getCachedInstance(),
                new GetPointHistoryTask(repository),
                fragment);
    }
}
