package app.weather;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Animated weather background. A background task fills animation with the .png frames of the
 * weatherType folder under the animation dir, then sends message 1, which starts it here.
 */
public class WeatherAnimation extends View {

    public String weatherType;
    public AnimationDrawable animation;

    /**
     * Bound to the main looper, so the frames start on the UI thread whichever thread sends
     * message 1. Any other message is consumed and ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        // No frame may have loaded, or memory ran out: the view then stays empty.
        if (msg.what == 1 && animation != null) {
            setBackground(animation);
            animation.start();
        }
        return true;
    });

    public WeatherAnimation(Context context, String weatherType) {
        super(context);
        this.weatherType = weatherType;
    }
}
