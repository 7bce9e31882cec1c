/*
 * Full-screen result dialog with three image buttons, leave, again and next, each forwarding its
 * tap to one Callback. It never dismisses itself, so closing it is left to the callback side. On
 * start it hides navigation, re-applies the immersive full-screen flags on each system UI
 * visibility change, turns off cancel so back and outside taps do not close it, and stretches a
 * transparent window over the screen. The destroy, detach and dismiss overrides only log.
 */
package com.valnevex.platform.ui.training.big_tv;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valnevex.platform.R;

public class TVResultDialog extends DialogFragment implements View.OnClickListener {
    public static String TAG = "TV_Result";
    /**
     * Null until setCallback runs; taps made while it is null do nothing. It is a plain field, so
     * a recreated dialog has no callback until one is set again.
     */
    private Callback mCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.tv_result, container, false);
        ImageView leave = view.findViewById(R.id.iv_leave);
        ImageView again = view.findViewById(R.id.iv_again);
        ImageView next = view.findViewById(R.id.iv_next);
        leave.setOnClickListener(this);
        again.setOnClickListener(this);
        next.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_leave:
                if (mCallback != null)
                    mCallback.onLeave();
                break;
            case R.id.iv_again:
                if (mCallback != null)
                    mCallback.onAgain();
                break;
            case R.id.iv_next:
                if (mCallback != null)
                    mCallback.onNext();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first show only hides navigation. The listener below then applies the full immersive
        // flag set each time the system reports a visibility change.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getDialog().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        });
        // Back presses and outside touches do not cancel the dialog; only the buttons lead
        // anywhere.
        getDialog().setCancelable(false);
        // A ColorDrawable of 0 is fully transparent, so only the layout itself shows over the
        // full-screen window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: --->");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach: --->");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.d(TAG, "onAgain: --->");

    }

    /**
     * Must be set before the buttons are tapped; a later call replaces the earlier callback.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * One method for each button, called in response to that button's tap.
     */
    public interface Callback {
        void onLeave();

        void onAgain();

        void onNext();
    }
}
