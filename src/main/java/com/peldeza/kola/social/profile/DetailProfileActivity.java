/*
 * Read-only screen of one user's profile details. onCreate binds the views and calls loadProfile.
 * loadProfile takes a serialized UserInfo from the EXTRA_USER_INFO intent extra and fills the
 * avatar, name, status, title, gender, marital status, province and birth year. Fields whose codes
 * match none of the handled cases keep the text set in the layout.
 */
package com.peldeza.kola.social.profile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Provinces;

import java.util.Calendar;

public class DetailProfileActivity extends AppCompatActivity {

    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.tvFullName)
    TextView tvFullName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.imv_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvBirth)
    TextView tvBirth;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvMarry)
    TextView tvMarry;
    @BindView(R.id.tvMakeMsg)
    TextView tvMakeMsg;

    GetProfileResponse.UserInfo userInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_profile);
        ButterKnife.bind(this);
        loadProfile();
    }

    private void loadProfile() {
        // The activity must be started with a UserInfo under EXTRA_USER_INFO, as
        // SocialOtherProfileActivity's menu does. The value is dereferenced right away.
        userInfo = (GetProfileResponse.UserInfo) this.getIntent().getSerializableExtra("EXTRA_USER_INFO");
        Glide.with(getApplicationContext()).load(userInfo.getAvatar()).centerCrop().placeholder(R.mipmap.trial_user).into(imgProfile);
        tvFullName.setText(userInfo.getUserName());
        tvStatus.setText(userInfo.getStatusMsg());
        tvTitle.setText("Thông tin cá nhân "+userInfo.getUserName());

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvAccount.setText(userInfo.getUserName()+"");


        // Sex 1 gives the label "Nam" and 2 gives "Nữ". Any other value leaves tvGender untouched.
        if (userInfo.getSex() == 1) {
            tvGender.setText("Nam");
        } else if (userInfo.getSex() == 2) {
            tvGender.setText("Nữ");
        }


        // Marital status 1 gives "Độc thân" and 2 gives "Đã kết hôn". Any other value leaves
        // tvMarry as the layout set it.
        if (userInfo.getMaritalStatus() == 1) {
            tvMarry.setText("Độc thân");
        } else if (userInfo.getMaritalStatus() == 2) {
            tvMarry.setText("Đã kết hôn");
        }


        // The index is looked up for every province id, but the name is shown only when the id is
        // non-zero. An id of 0 leaves tvCity unchanged.
        int index = Provinces.indexOfProvince(userInfo.getProvinceId(), Provinces.getProvinces());
        if (userInfo.getProvinceId() != 0)
            tvCity.setText(Provinces.getProvinces().get(index).getName());

        // The birth year is shown only when it is present, non-zero and different from the current
        // calendar year. For example, a yob equal to this year is hidden just like an unset one.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if (userInfo.getYob() != null && currentYear != userInfo.getYob() && userInfo.getYob() != 0)
            tvBirth.setText(userInfo.getYob()+"");

        tvMakeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }
}
