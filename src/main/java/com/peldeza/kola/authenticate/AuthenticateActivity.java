/*
 * Hosts the login screen: it lays the window out behind the system bars and adds the login
 * fragment on a first start. It wires that fragment to a presenter built from three login tasks
 * that share one remote authenticator. It also wraps the base context so Calligraphy can apply its
 * fonts during inflation.
 */
package com.peldeza.kola.authenticate;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.authenticate.login.FacebookLoginTask;
import com.peldeza.kola.authenticate.login.GoogleLoginTask;
import com.peldeza.kola.authenticate.login.GuestLoginTask;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FragmentUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AuthenticateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.authenticate_activity);

        // On recreation the fragment manager restores the fragment itself, so this block runs only
        // on a first start; a restored fragment builds its own presenter in onCreateView because
        // its presenter field starts out null.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_fragment) == null) {
            AuthenticateFragment fragment = new AuthenticateFragment();
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.frame_fragment);

            Dispatcher dispatcher = Dispatcher.getCachedInstance();
            RemoteAuthenticator authenticator = new RemoteAuthenticator(getApplicationContext());
            FacebookLoginTask facebookLoginUseCase = new FacebookLoginTask(authenticator);
            GoogleLoginTask googleLoginUseCase = new GoogleLoginTask(authenticator);
            GuestLoginTask guestLoginUseCase = new GuestLoginTask(authenticator);
            // No reference is kept here: the constructor calls setPresenter on the fragment, which
            // then holds the presenter.
            new AuthenticatePresenterImpl(dispatcher, facebookLoginUseCase
                    , googleLoginUseCase, guestLoginUseCase, fragment);
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapper has to be installed here, before any view is inflated, for Calligraphy's
        // fonts to take effect.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
