/*
 * A common AppCompatActivity parent for the app's screens; it adds no behaviour of its own.
 */
package common.support.cricket.app.main.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
