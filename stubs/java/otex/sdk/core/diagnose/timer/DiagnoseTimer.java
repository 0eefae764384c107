// Stand-in for the maker's diagnosis SDK (otex.sdk.core; not published): a countdown of the
// duration set, shown in whole seconds in its text view, that can be stopped and started again
// (it goes on from where it stood; once run out, a start counts the whole duration again), paused
// and resumed with its screen; it tells its listener when the time is up.
package otex.sdk.core.diagnose.timer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

public class DiagnoseTimer {

    public interface OnTimeUpListener {
        void onTimeUp();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private long duration;
    private long remaining;
    private long startedAt;
    private boolean running;
    private boolean paused;
    private TextView timerView;
    private OnTimeUpListener listener;

    public DiagnoseTimer(Context context) {
    }

    public void setDuration(long duration) {
        this.duration = duration;
        this.remaining = duration;
    }

    public void setTimerView(TextView timerView) {
        this.timerView = timerView;
        show(remaining);
    }

    public void setOnTimeUpListener(OnTimeUpListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        if (remaining <= 0) {
            remaining = duration;
        }
        running = true;
        startedAt = SystemClock.uptimeMillis();
        handler.post(tick);
    }

    public void stop() {
        if (running) {
            remaining -= SystemClock.uptimeMillis() - startedAt;
            running = false;
            handler.removeCallbacks(tick);
        }
        paused = false;
    }

    public void pause() {
        boolean wasRunning = running;
        stop();
        paused = wasRunning;
    }

    public void resume() {
        if (paused) {
            paused = false;
            start();
        }
    }

    private void tick() {
        long left = remaining - (SystemClock.uptimeMillis() - startedAt);
        show(left);
        if (left > 0) {
            handler.postDelayed(tick, Math.min(left, 250));
            return;
        }
        running = false;
        remaining = 0;
        if (listener != null) {
            listener.onTimeUp();
        }
    }

    private void show(long left) {
        if (timerView != null) {
            timerView.setText(String.valueOf((Math.max(left, 0) + 999) / 1000));
        }
    }
}
