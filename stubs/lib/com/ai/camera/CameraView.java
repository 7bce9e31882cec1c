/* Stand-in for the private com.ai.camera module (no public library), a device: a plain view where
 * the camera preview would be. bind() attaches it to an activity and subscribe() takes the result
 * callback; with no camera decoder here, no result is ever delivered. */
package com.ai.camera;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ai.camera.decode.ResultCallBack;

public class CameraView extends View {
    private Activity activity;
    private ResultCallBack callBack;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Binding bind(Activity activity) {
        this.activity = activity;
        return new Binding();
    }

    public final class Binding {
        public void subscribe(ResultCallBack callBack) {
            CameraView.this.callBack = callBack;
        }
    }
}
