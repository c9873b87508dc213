/*
 * Wraps one private SharedPreferences file, named by the app_name string resource, behind typed
 * getters and setters for booleans, strings, ints and bitmaps. A single Editor, created once in
 * the constructor, is reused by every write. The setters commit synchronously, while removeKey
 * uses apply, which writes to disk in the background. Bitmaps are stored as Base64 text of a PNG
 * encoding and decoded on read.
 */
package com.zalnoto.olivetree.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import com.zalnoto.olivetree.R;

import java.io.ByteArrayOutputStream;

public class PrefrencesShared {
    private SharedPreferences share;
    private SharedPreferences.Editor editor;
    private Context context;

    public PrefrencesShared(Context context) {
        super();
        this.context = context;
        share = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = share.edit();
    }

    public void setPrefrenceBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getPrefrenceBoolean(String key) {
        // An absent key reads as false here, and as 0 from getPrefrenceInt.
        return share.getBoolean(key, false);
    }

    public void setPrefrenceString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getPrefrenceString(String key) {
        return share.getString(key, "");
    }

    public void setPrefrenceInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getPrefrenceInt(String key) {
        return share.getInt(key, 0);
    }

    /**
     * Removes every key in this preferences file, not only those set through this object.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }

    public void setPrefrenceImage(String key, Bitmap value) {
        editor.putString(key, encodeTobase64(value));
        editor.commit();
    }

    public Bitmap getPrefrenceImage(String key, Bitmap defaultBitmap) {
        // The "0" fallback marks a missing key, so an absent image returns defaultBitmap without
        // any decoding.
        String previouslyEncodedImage = share.getString(key, "0");

        if (!previouslyEncodedImage.equals("0")) {
            return decodeBase64(previouslyEncodedImage);
        } else {
            return defaultBitmap;
        }
    }

    private static String encodeTobase64(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on its output.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        Log.d("Image Log:", imageEncoded);
        return imageEncoded;
    }

    public static Bitmap decodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image, and Base64.decode
        // throws IllegalArgumentException on malformed input.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public boolean containKey(String key) {
        return share.contains(key);
    }

    public void removeKey(String key) {
        editor.remove(key).apply();
    }

}
