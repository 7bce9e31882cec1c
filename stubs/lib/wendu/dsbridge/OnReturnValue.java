/* Stand-in for DSBridge (wendu.dsbridge, not served by any registry): receives what a JavaScript
 * handler called with DWebView.callHandler returned (parsed from JSON), on the main looper. */
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
