// Stand-in for the h5ad SDK. It loads no page: show puts a plain "Ad" placeholder over the activity,
// reports it shown, then removes it and reports it closed. Once MAX_SHOWS shows are reached in the
// process the cap is over. Callbacks are posted to the main thread.
package com.magich5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class MagicAPI {
    /** Shows allowed in one process. */
    public static final int MAX_SHOWS = 3;

    private static String gameId;
    private static int shows;

    public static void init(Activity activity, String gameId, String channelId) {
        MagicAPI.gameId = gameId;
    }

    public static boolean isCapOver(Context context) {
        return shows >= MAX_SHOWS;
    }

    public static void show(final Activity activity, final H5Listener listener) {
        shows++;
        final TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.addContentView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                listener.onShowed(gameId);
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) view.getParent()).removeView(view);
                listener.onClosed(gameId, true);
            }
        });
    }
}
