/*
 * Static UI helpers shared across screens: one app-wide progress dialog, a two-button retry alert,
 * an email check, a date picker that writes the chosen date into a Button or EditText, simple
 * message dialogs, and a cache of the screen size. The progress dialog and the retry alert are
 * held in static fields, so each progressDialog call must be paired with dismissProgressDialog,
 * and the retry alert's first button closes whichever retry alert was created last. Screen height
 * and width read 0 until setScreenHightWidth has run.
 */
package com.zalnoto.olivetree.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnoto.olivetree.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {

    /**
     * Non-null from creation until dismissProgressDialog runs.
     */
    private static Dialog apiCallingProgressDialog;
    private static int SC_H, SC_W;
    private static AlertDialog retryCustomAlert;
    /**
     * Shared two-decimal format: 2 formats as "2.00" and 3.14159 as "3.14".
     */
    public static DecimalFormat df = new DecimalFormat("0.00");

    public static void progressDialog(Context mActivity) {
        // A second call while one is showing does nothing, even with a different context, so
        // overlapping API calls share one dialog and a single dismiss closes it.
        if (apiCallingProgressDialog == null) {
            apiCallingProgressDialog = new Dialog(mActivity);
            apiCallingProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            apiCallingProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            apiCallingProgressDialog.setContentView(R.layout.progress_alert);
            apiCallingProgressDialog.setCancelable(false);
            apiCallingProgressDialog.show();
        }
    }

    public static void dismissProgressDialog() {
        if (apiCallingProgressDialog != null) {
            apiCallingProgressDialog.dismiss();
            // Clearing the reference lets the next progressDialog call build a fresh dialog.
            apiCallingProgressDialog = null;
        }
    }

    public static AlertDialog retryAlertDialog(Context mContext,String title, String msg, String first, String second, View.OnClickListener tryAgainListener) {
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        // mContext must be an Activity for this cast; title, first and second must be non-null,
        // and an empty string hides that view.
        View popup_view = ((Activity)mContext).getLayoutInflater().inflate(R.layout.retry_alert,null);
        builder.setView(popup_view);
        TextView txt_RATitle = (TextView)popup_view.findViewById(R.id.txtRATitle);
        TextView txt_RAMsg = (TextView)popup_view.findViewById(R.id.txtRAMsg);
        TextView txt_RAFirst = (TextView)popup_view.findViewById(R.id.txtRAFirst);
        TextView txt_RASecond = (TextView)popup_view.findViewById(R.id.txtRASecond);
        View deviderView = popup_view.findViewById(R.id.deviderView);

        if (title.length()==0){
            txt_RATitle.setVisibility(View.GONE);
        }else {
            txt_RATitle.setVisibility(View.VISIBLE);
            txt_RATitle.setText(title);
        }

        // The message is parsed as HTML, so tags such as <b> are rendered rather than shown as
        // text.
        txt_RAMsg.setText(Html.fromHtml(msg));

        if (first.length()==0){
            txt_RAFirst.setVisibility(View.GONE);
            // The divider between the two buttons is hidden whenever either button is hidden.
            deviderView.setVisibility(View.GONE);
        }else {
            txt_RAFirst.setVisibility(View.VISIBLE);
            txt_RAFirst.setText(first);
        }

        if (second.length()==0){
            txt_RASecond.setVisibility(View.GONE);
            deviderView.setVisibility(View.GONE);
        }else {
            txt_RASecond.setVisibility(View.VISIBLE);
            txt_RASecond.setText(second);
        }

        txt_RAFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static field at click time, so it dismisses the most recently created
                // retry alert.
                retryCustomAlert.dismiss();
            }
        });

        // The second button runs only the caller's listener and does not close the alert itself;
        // the caller can dismiss the returned dialog.
        txt_RASecond.setOnClickListener(tryAgainListener);
        retryCustomAlert = builder.create();
        retryCustomAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        retryCustomAlert.show();
        return retryCustomAlert;
    }

    public static boolean isValidEmailAddress(String email){
        String ePattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        Pattern p = Pattern.compile(ePattern);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * The picker opens on today. mindate and maxDate are in milliseconds; a value of 0 or less
     * leaves the minimum unset and caps the maximum at the current moment, so future dates are
     * blocked unless maxDate is given.
     */
    public static void DatePickerDialog(Context mContext, final View v, long mindate, long maxDate) {
        Calendar mCurrentDate = Calendar.getInstance();
        int mYear = mCurrentDate.get(Calendar.YEAR);
        int mMonth = mCurrentDate.get(Calendar.MONTH);
        int mDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                DecimalFormat mFormat = new DecimalFormat("00");
                // DatePicker months are zero-based, so month 2 with day 5 becomes "03" and "05"
                // after padding, giving the text "05/03/" followed by the year.
                String mMonth = mFormat.format(month + 1);
                String mDay = mFormat.format(day);
                // Only a Button or an EditText receives the date; any other view is left
                // unchanged.
                if (v instanceof Button) {
                    Button bt = (Button) v;
                    bt.setText(mDay + "/" + mMonth + "/" + year);
                    // The same day/month/year text goes into the tag, so callers can read the date
                    // from either.
                    bt.setTag(mDay + "/" + mMonth + "/" + year);
                } else if (v instanceof EditText) {
                    EditText et = (EditText) v;
                    et.setText(mDay + "/" + mMonth + "/" + year);
                    et.setTag(mDay + "/" + mMonth + "/" + year);
                }
            }
        }, mYear, mMonth, mDay);
        if (mindate > 0) {
            datePickerDialog.getDatePicker().setMinDate(mindate);
        }
        if (maxDate > 0) {
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        } else {
            datePickerDialog.getDatePicker().setMaxDate(mCurrentDate.getTimeInMillis());
        }
        datePickerDialog.show();
    }

    public static void DatePickerDialog(Context mContext, final View v, long mindate) {
        DatePickerDialog(mContext, v, mindate, 0);
    }

    public static void DatePickerDialog(Context mContext, final View v) {
        DatePickerDialog(mContext, v, 0, 0);
    }

    public static void showDialog(Context mContext, String msg, String title) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        // title must be non-null; an empty title falls back to "Message".
        if (!title.equals("")) {
            mBuilder.setTitle(title);
        } else {
            mBuilder.setTitle("Message");
        }
        mBuilder.setIcon(R.mipmap.ic_launcher);
        mBuilder.setMessage(msg);
        mBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        mBuilder.show();
    }

    public static void showDialogForFinish(final Context mContext, String msg, String title) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        // Only a null title falls back to "Message"; an empty string shows an empty title.
        if (title == null) {
            mBuilder.setTitle("Message");
        } else {
            mBuilder.setTitle(title);
        }
        mBuilder.setIcon(R.mipmap.ic_launcher);
        mBuilder.setMessage(msg);
        // Tapping Yes dismisses the dialog and then finishes mContext, which must be an Activity.
        mBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((Activity) mContext).finish();

            }
        });
        mBuilder.show();

    }

    public static void showDialogForback(final Context mContext, String msg, String title) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        if (title == null) {
            mBuilder.setTitle("Message");
        } else {
            mBuilder.setTitle(title);
        }
        mBuilder.setIcon(R.mipmap.ic_launcher);
        mBuilder.setMessage(msg);
        // Tapping Yes dismisses the dialog and then runs mContext's back handling, so mContext
        // must be an Activity.
        mBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ((Activity) mContext).onBackPressed();

            }
        });
        mBuilder.show();

    }

    public static void setScreenHightWidth(Context mContext) {
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        Point size = new Point();
        // Sizes are in pixels; a later call overwrites the cached values.
        display.getSize(size);
        SC_H = size.y;
        SC_W = size.x;
    }

    public static int getScreenHeight() {
        return SC_H;
    }

    public static int getScreenWidth() {
        return SC_W;
    }

}
