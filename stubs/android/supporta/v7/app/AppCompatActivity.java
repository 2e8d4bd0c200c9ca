// Stand-in for the support library's AppCompatActivity: the same activity as its obfuscated name c.
package android.supporta.v7.app;

public class AppCompatActivity extends c {
}
