/*
 * Reads the whole asset into memory in 1 KB chunks, parses it as UTF-8 JSON and keeps two strings
 * in static fields for the rest of the process.
 */
package com.jc.jinchanlib.control;

import android.content.Context;

import com.jc.common.Const;
import com.jc.jinchanlib.common.CommonLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The game's own data from the asset Const.SOURCR_DATA, a JSON object with the game id ("gameid")
 * and the channel ("channel").
 */
public class AssetsCommonHelper {

    private static String mGameid;
    private static String mChannel;

    public static void initData(Context context) {
        try {
            InputStream in = context.getAssets().open(Const.SOURCR_DATA);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONObject data = new JSONObject(out.toString("UTF-8"));
            // optString gives "" when a key is absent, so a loaded file without "gameid" yields an
            // empty id, not null.
            mGameid = data.optString("gameid");
            mChannel = data.optString("channel");
        } catch (IOException | JSONException e) {
            // On failure the fields keep whatever they held before, which is null if initData
            // never succeeded.
            CommonLogUtil.e("jcExtlog>", "[assets] " + Const.SOURCR_DATA + " unreadable: " + e.getMessage());
        }
    }

    /**
     * Null until initData has read the asset successfully.
     */
    public static String getMGameid() {
        return mGameid;
    }

    public static String getMChannel() {
        return mChannel;
    }
}
