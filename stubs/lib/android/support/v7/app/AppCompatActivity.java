/* Stand-in for com.android.support:appcompat-v7 (not served by any registry): the base class that
 * UCrop 2.2.0's UCropActivity extends, so the crop screen can be named in an Intent; it is the
 * AndroidX AppCompatActivity under the old name. */
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
