package com.valnevex.platform.ui.training.online_teaching.trtcmeeting;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Builds the user signature that the callers hand to TRTCVideoRoomActivity as "user_sig".
 * The video-room service cannot be had here and the app names no SDKAppID or secret key (its
 * SDK_APP_ID is 0), so the signature is the plain, unsigned ticket: the user id, the app id
 * and the validity, as URL-safe Base64 of a JSON object. The same user id always gives the
 * same signature, so the room can check it against the "user_id" extra.
 */
public class GenerateTestUserSig {

    /**
     * The app id the callers put into "sdk_app_id".
     */
    public static final int SDKAPPID = 0;

    /**
     * Validity of a signature in seconds (7 days).
     */
    public static final int EXPIRETIME = 604800;

    public static String genTestUserSig(String userId) {
        JSONObject ticket = new JSONObject();
        try {
            ticket.put("TLS.ver", "2.0");
            ticket.put("TLS.identifier", userId);
            ticket.put("TLS.sdkappid", SDKAPPID);
            ticket.put("TLS.expire", EXPIRETIME);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        byte[] bytes = ticket.toString().getBytes(Charset.forName("UTF-8"));
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
