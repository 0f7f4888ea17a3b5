/*
 * Starts the system speech recognizer when the search bar's microphone is tapped. The recognized
 * text returns to the activity under request code 1, so the activity's result handling must use
 * that same code.
 */
package search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import com.dortanix.launcheriphone.R;

/**
 * The microphone of the search bar: starts speech recognition with request 1, whose result
 * HomeActivity writes into the search field.
 */
public final class VoiceClickListener implements View.OnClickListener {
    public final SearchView searchBox;

    public VoiceClickListener(SearchView searchBox) {
        this.searchBox = searchBox;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The cast needs the search box to sit inside an Activity. If no recognizer app is
        // installed, a short toast appears instead of a crash.
        try {
            ((Activity) searchBox.getContext()).startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(searchBox.getContext(), R.string.cancel_not_open, Toast.LENGTH_SHORT).show();
        }
    }
}
