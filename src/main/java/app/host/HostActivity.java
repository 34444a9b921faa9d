package app.host;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base for every screen: an AppCompatActivity that fragments and presenters are handed.
 */
public class HostActivity extends AppCompatActivity {
}
