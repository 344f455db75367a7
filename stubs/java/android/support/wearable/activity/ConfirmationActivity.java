// Stand-in for com.google.android.support:wearable (android.support.wearable, not served): ConfirmationActivity, shows the message briefly, then closes.
package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ConfirmationActivity extends Activity {
  public static final String EXTRA_MESSAGE = "message";
  public static final String EXTRA_ANIMATION_TYPE = "animation_type";
  public static final int SUCCESS_ANIMATION = 1;
  public static final int OPEN_ON_PHONE_ANIMATION = 2;
  public static final int FAILURE_ANIMATION = 3;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TextView message = new TextView(this);
    message.setGravity(Gravity.CENTER);
    // The animation type extra is ignored here. The library's ConfirmationActivity plays the
    // matching animation.
    message.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
    setContentView(message);
    message.postDelayed(this::finish, 1000);
  }
}
