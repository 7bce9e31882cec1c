/*
 * Hosts the message list screen. It places a MessageFragment in frag_container and builds the
 * message component around that fragment to inject a presenter. On every resume it clears the
 * stored new-message flag. Resume and pause are also forwarded to AtyModule's shared instance.
 */
package com.valnevex.platform.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnevex.platform.MyApplication;
import com.valnevex.platform.R;
import com.valnevex.platform.base.BaseActivity;
import com.valnevex.platform.utils.ActivityUtils;
import com.valnevex.platform.utils.AtyModule;
import com.valnevex.platform.utils.SPHelper;

import javax.inject.Inject;

public class MessageActivity extends BaseActivity {

    @Inject
    MessagePresenter messagePresenter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // After a recreation the fragment manager already holds the fragment, so it is reused
        // instead of a second one being added on top.
        MessageFragment messageFragment = (MessageFragment) getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
            ActivityUtils.addToActivity(messageFragment, this.getSupportFragmentManager(), R.id.frag_container);
        }

        // MessageModule is built from the fragment found or added above, so this must come after
        // that lookup; inject fills messagePresenter.
        DaggerMessageComponent.builder()
                .dataRepositoryComponent(MyApplication.application.getDataRespositoryComponent())
                .messageModule(new MessageModule(messageFragment))
                .build().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearDotTrace();
        AtyModule.getinstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AtyModule.getinstance().onPause(this);
    }

    //清除新消息的小红点标记
    private void clearDotTrace(){
        // Runs from onResume, so the flag is reset each time the screen comes back to the
        // foreground, not only when it is first opened.
        SPHelper.put(this, "NOTIFY_INFO", "HAS_NEW_MESSAGE", false);
    }
}
