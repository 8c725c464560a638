/*
 * Shows a fixed tutorial screen from the activity_kiem_diem_nhan_thuong_tut layout, with the
 * diamond_title header and a back arrow that acts like the system back button. Unlike
 * DiamondTutActivity, it extends Activity directly and reads no Intent extras.
 */
package com.peldeza.kola.diamond.tut;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.news.R;

public class KiemDiemNhanThuongTutActivity extends Activity {

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiem_diem_nhan_thuong_tut);
        ButterKnife.bind(this);
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTitle.setText(R.string.diamond_title);
    }
}
