/*
 * Application singleton that owns the lazily created Volley request queue and keeps static caches
 * of the registration and other-detail objects. Each getter fills its cache from a JSON string in
 * preferences on first use, and each setter writes JSON back and updates the cache, so both stay
 * in step. Activities reach it through getInstnce, which is set in onCreate.
 */
package com.zalnoto.olivetree;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.zalnoto.olivetree.model.PrefrencesShared;
import com.zalnoto.olivetree.model.Registration;
import com.zalnoto.olivetree.model.RegistrationRow2;
import com.zalnoto.olivetree.model.UserOtherDetail;

import org.json.JSONObject;

public class AppController extends Application {


    private RequestQueue mRequestQueue;
    private ImageLoader mImageloader;

    private static AppController minstance;

    private String TAG = AppController.class.getSimpleName();

    private static int MAX_SERIAL_THREAD_POOL_SIZE = 1;
    /**
     * 2 × 1024 × 1024 = 2,097,152 bytes of disk cache for the serial queue.
     */
    private static final int MAX_CACHE_SIZE = 2 * 1024 * 1024;

    protected Context mContext;

    /**
     * Process-wide caches; they are null until a getter succeeds or a setter runs.
     */
    private static Registration reg;
    private static RegistrationRow2 regR2;
    protected static UserOtherDetail otherDetail;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        minstance = this;
        // Warms the caches at startup; otherDetail is left to load on first request.
        reg = getReg(mContext);
        regR2 = getRegR2(mContext);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public synchronized static AppController getInstnce() {
        return minstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());

        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // Volley's default timeout, zero retries and a 1.0 backoff multiplier, so a failed or
        // stalled request is reported once and never resent.
        req.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // An empty or null tag falls back to the class name, "AppController".
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    /**
     * Keeps the queue's default retry policy, unlike the tagged form.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Builds and starts a fresh single-thread queue with its own 2 MiB disk cache on every call; it
     * is not the shared mRequestQueue.
     */
    private static RequestQueue prepareSerialRequestQueue(Context context) {
        DiskBasedCache cache = new DiskBasedCache(context.getCacheDir(),
                MAX_CACHE_SIZE);
        BasicNetwork network = new BasicNetwork(new HurlStack());

        // Instantiate the RequestQueue with the cache, network, and thread
        // pool size for a serial RequestQueue.
        RequestQueue queue = new RequestQueue(cache, network,
                MAX_SERIAL_THREAD_POOL_SIZE);
        queue.start();
        return queue;
    }
    public static RequestQueue getRequestQueue(Context context) {
        return prepareSerialRequestQueue(context);
    }


    /**
     * If the stored string is missing or not valid JSON, the exception is printed and null stays
     * cached, so the next call tries again.
     */
    public static Registration getReg(Context context) {
        if (reg == null) {
            try {
                PrefrencesShared shared = new PrefrencesShared(context);
                String regS = shared.getPrefrenceString("REG");
                Gson gson = new Gson();
                JSONObject obj = new JSONObject(regS);

                // Parsing to JSONObject first means only text that org.json accepts as an object
                // reaches Gson.
                reg = gson.fromJson(obj.toString(), Registration.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return reg;

    }

    /**
     * Same lazy load as getReg, under key "REGR2".
     */
    public static RegistrationRow2 getRegR2(Context context) {
        if (regR2 == null) {
            try {
                PrefrencesShared shared = new PrefrencesShared(context);
                String regS = shared.getPrefrenceString("REGR2");

                Gson gson = new Gson();
                JSONObject obj = new JSONObject(regS);
                regR2 = gson.fromJson(obj.toString(), RegistrationRow2.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return regR2;

    }

    /**
     * Same lazy load under key "otherDetail"; not warmed in onCreate.
     */
    public static UserOtherDetail getOtherDetail(Context context) {
        if (otherDetail == null) {
            try {
                PrefrencesShared shared = new PrefrencesShared(context);
                String regS = shared.getPrefrenceString("otherDetail");

                Gson gson = new Gson();
                JSONObject obj = new JSONObject(regS);
                otherDetail = gson.fromJson(obj.toString(), UserOtherDetail.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return otherDetail;

    }

    /**
     * Writes the JSON first, then updates the cache so later getReg calls skip the preference
     * read.
     */
    public static void setReg(Registration r, Context context) {
        Gson gson = new Gson();
        String data = gson.toJson(r);
        PrefrencesShared shared = new PrefrencesShared(context);
        shared.setPrefrenceString("REG", data);
        reg = r;
    }


    public static void setRegR2(RegistrationRow2 r, Context context) {
        Gson gson = new Gson();
        String data = gson.toJson(r);
        PrefrencesShared shared = new PrefrencesShared(context);
        shared.setPrefrenceString("REGR2", data);
        regR2 = r;
    }

    /**
     * Passing null stores Gson's JSON for null and clears the cache, so the next getter reloads
     * from preferences.
     */
    public static void setOtherDetails(UserOtherDetail r, Context context) {
        Gson gson = new Gson();
        String data = gson.toJson(r);
        PrefrencesShared shared = new PrefrencesShared(context);
        shared.setPrefrenceString("otherDetail", data);
        otherDetail = r;
    }

}
