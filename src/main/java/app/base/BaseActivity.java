/*
 * Gives each screen a shared frame, slide transitions and a loading spinner. onCreate applies the
 * language setting and sets the enter animation. finish plays the reverse slide. setContentView
 * inflates activity_base_layout and puts the subclass layout into its body FrameLayout.
 * showProgress looks up sign_in_progress inside that frame, so it works only after setContentView
 * has run.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dortanix.launcheriphone.R;

import androidx.appcompat.app.AppCompatActivity;
import app.icons.ThemeUtils;

public class BaseActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle bundle) {
		ThemeUtils.applyLanguage(this);
		overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
		super.onCreate(bundle);
		overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs on every focus change, so the window flag is set again whenever focus is gained or
		// lost.
		getWindow().setFlags(512, 512);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.left_to_right_enter, R.anim.left_to_right);
	}

	public void showProgress(boolean show) {
		View findViewById = findViewById(R.id.sign_in_progress);
		ImageView imageView = (ImageView) findViewById.findViewById(R.id.progress_item);
		if (show) {
			findViewById.setVisibility(View.VISIBLE);
			Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.ios_spinner_rotate);
			imageView.startAnimation(loadAnimation);
			return;
		}
		imageView.clearAnimation();
		findViewById.setVisibility(View.GONE);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Inflated with the application context and no parent, so the root's own layout params
		// from XML are not applied.
		ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getApplicationContext()).inflate(R.layout.activity_base_layout, null, false);
		((FrameLayout) viewGroup.findViewById(R.id.body)).addView(getLayoutInflater().inflate(layoutResID, null));
		super.setContentView(viewGroup);
	}
}
