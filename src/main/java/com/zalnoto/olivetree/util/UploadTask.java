/*
 * Uploads one or more files with form fields to a server as multipart POSTs on a background
 * thread, and shows a progress dialog while it runs. The constructor chosen sets the mode: a JSON
 * object of fields, a map of fields with a custom file part name, or a list of maps that each
 * describe a whole upload. doInBackground copies the chosen inputs into the shared fields and
 * calls HttpPostResponse once per upload; HttpPostResponse also reads the fieldName field to name
 * the file part. onPostExecute passes the array of responses to the starting context, which must
 * implement CallBackResponse.
 */
package com.zalnoto.olivetree.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalnoto.olivetree.interfaces.CallBackResponse;
import com.zalnoto.olivetree.webservice.HttpClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class UploadTask extends AsyncTask<Void, Void, String[]> {

    /**
     * Default target, replaced by every constructor that takes a server URL and by each list
     * entry.
     */
    private String url = "http://www.school.example/UploadTeacherImageApi.aspx";
    private String imagepath;
    private String fName;
    private File file;
    private Context context;
    private JSONObject objJSON = null;
    private ArrayList<HashMap<String, String>> ls;
    /**
     * Name of the file part: the JSON constructor keeps this default, the map constructor takes it
     * as an argument and list mode reads it from each entry's "nn" key.
     */
    private String fieldName = "imagename";
    private HashMap<String, String> data;
    private String name;
    private String MEssage;
    ProgressDialog _dialog;

    public UploadTask(Context context, File fileurl, String serverurl, JSONObject objJSON, String filename) {
        super();
        this.file = fileurl;
        this.url = serverurl;
        this.objJSON = objJSON;
        this.fName = filename;
        this.imagepath = fileurl.getAbsolutePath();
        this.context = context;
    }


    public UploadTask(Context context, File fileurl, String serverurl, HashMap maphead, String filename, String fieldname) {
        super();
        this.file = fileurl;
        this.url = serverurl;
        this.data = maphead;
        this.fName = filename;
        this.imagepath = fileurl.getAbsolutePath();
        this.fieldName = fieldname;
        this.context = context;
    }


    /**
     * List mode: each map needs the keys filename, url, fname and nn, plus uploadtype, memberid,
     * panno and addressproofno, which become the form fields.
     */
    public UploadTask(Context context, ArrayList<HashMap<String, String>> arr) {
        super();
        this.context = context;
        this.ls = arr;
    }

    public String getMEssage() {
        return MEssage;
    }

    public void setMEssage(String MEssage) {
        this.MEssage = MEssage;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        _dialog = new ProgressDialog(context);
        _dialog.setMessage("Please wait..");
        // Cancelling only hides the dialog; the upload keeps running and still reports back.
        _dialog.setCancelable(true);
        _dialog.show();
    }

    @Override
    protected String[] doInBackground(Void... voids) {
        // Single uploads fill slot 0; list mode replaces the array with one slot per entry, in
        // list order.
        String[] responses = new String[1];
        if (ls != null) {
            responses = new String[ls.size()];
            for (int i = 0; i < ls.size(); i++) {
                HashMap<String, String> dt = ls.get(i);
                imagepath = dt.get("filename");
                file = new File(imagepath);
                url = dt.get("url");
                data = new HashMap<>();
                fName = dt.get("fname");
                fieldName = dt.get("nn");
                data.put("uploadtype", dt.get("uploadtype"));
                data.put("memberid", dt.get("memberid"));
                data.put("panno", dt.get("panno"));
                data.put("addressproofno", dt.get("addressproofno"));
                String response = HttpPostResponse(data, imagepath, url, fName);
                // Keeps the reply up to and including its first carriage return: "OK\r\nmore"
                // gives indexOf 2 and so "OK\r"; a reply with no "\r" gives indexOf -1 and so an
                // empty string.
                responses[i] = response.substring(0, response.indexOf("\r") + 1);
            }
        } else if (objJSON != null) {
            data = new HashMap<>();
            // Each JSON value becomes a string form field through optString.
            for (Iterator<String> keys = objJSON.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, objJSON.optString(key));
            }
            responses[0] = HttpPostResponse(data, imagepath, url, fName);

        } else {
            responses[0] = HttpPostResponse(data, imagepath, url, fName);
        }
        return responses;
    }

    @Override
    protected void onPostExecute(String[] result) {
        super.onPostExecute(result);
        _dialog.dismiss();
        // The context passed to the constructor must implement CallBackResponse, or this cast
        // throws ClassCastException.
        CallBackResponse callBackResponse = (CallBackResponse) context;
        callBackResponse.getRespomse(result);
    }


    public String HttpPostResponse(HashMap<String, String> params, String attchmentfile, String url, final String fname) {
        String resp = "";
        try {
            HttpClient http = new HttpClient(url);
            http.connectForMultipart();
            // Form fields are written first, then the optional file part, and finishMultipart
            // closes the body before the reply is read.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                http.addFormPart(entry.getKey(), entry.getValue());
            }

            // An empty path sends the form fields with no file part.
            if (!attchmentfile.equals("")) {
                File file = new File(attchmentfile);
                InputStream input = new FileInputStream(file);
                try {
                    http.addFilePart(fieldName, fname, input);
                } finally {
                    input.close();
                }
            }
            http.finishMultipart();
            resp = http.getResponse();
        } catch (Throwable e) {
            e.printStackTrace();
            Log.d("HttpClient Exception", String.valueOf(e.getMessage()));
            resp = String.valueOf(e.getMessage());
        }
        return resp;
    }


}
