/* Stand-in for DSBridge (wendu.dsbridge, X5 flavour; not served by any registry): a JavaScript bridge
 * over the real X5 com.tencent.smtt.sdk.WebView.
 * - Page to app: addJavascriptObject(object, namespace) exposes the object's @JavascriptInterface
 *   methods taking one Object. The page calls
 *   window._dsbridge.call("name" or "namespace.name", JSON.stringify({data: argument})) and gets back
 *   the JSON string {"code":0,"data":returnValue}, or {"code":-1} when there is no such method.
 * - App to page: callHandler(name, args, onReturnValue) calls the page's function registered as
 *   window._dsf[name] (or a global function of that name) with the arguments, on the main looper;
 *   its JSON-able return value goes to onReturnValue. */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DWebView extends WebView {
    private static final String BRIDGE = "_dsbridge";

    private final Map<String, Object> objects = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE);
    }

    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        JSONArray arguments = new JSONArray();
        if (args != null) {
            for (Object a : args) arguments.put(a == null ? JSONObject.NULL : a);
        }
        final String script = "(function(){var f=(window._dsf&&window._dsf[" + JSONObject.quote(method) + "])||window["
                + JSONObject.quote(method) + "];if(typeof f!=='function')return null;var r=f.apply(window,"
                + arguments + ");return r===undefined?null:r;})()";
        mainHandler.post(() -> evaluateJavascript(script, value -> {
            if (handler != null) handler.onValue(parse(value));
        }));
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String json) {
        if (json == null) return null;
        try {
            Object v = new JSONTokener(json).nextValue();
            return v == JSONObject.NULL ? null : (T) v;
        } catch (JSONException | ClassCastException e) {
            return null;
        }
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String name, String argJson) {
            int dot = name.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : name.substring(0, dot));
            String methodName = name.substring(dot + 1);
            try {
                JSONObject reply = new JSONObject().put("code", -1);
                if (target == null) return reply.toString();
                Object arg = argJson == null ? null : new JSONObject(argJson).opt("data");
                for (Method m : target.getClass().getMethods()) {
                    if (m.getName().equals(methodName) && m.getParameterTypes().length == 1
                            && m.getAnnotation(JavascriptInterface.class) != null) {
                        m.setAccessible(true);
                        Object ret = m.invoke(target, arg);
                        return new JSONObject().put("code", 0).put("data", ret == null ? JSONObject.NULL : ret).toString();
                    }
                }
                return reply.toString();
            } catch (JSONException | IllegalAccessException | InvocationTargetException e) {
                return "{\"code\":-1}";
            }
        }
    }
}
