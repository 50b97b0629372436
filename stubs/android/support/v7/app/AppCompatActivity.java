// Stand-in for the support library's AppCompatActivity (android.support.v7.app), the base class of
// uCrop 2.2.0's crop screen: the app is built on androidx, so the crop screen's class loads on it.
package android.support.v7.app;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
