/*
 * Lets a member pick up to four document images from the gallery, previews each one as a
 * downsampled bitmap, and on submit sends the chosen ones to an upload endpoint through
 * UploadTask. Each pick writes a file path field in onActivityResult, and onClick reads those
 * fields to build one parameter map per image. The array-result getRespomse callback then sends a
 * GetPhotograph web request. WResponse parses the reply, copies the returned image URLs and
 * numbers into reg, passes reg to AppController.setReg and shows a confirmation. The request codes
 * are the link between picking, decoding and previewing, so they must match in every switch.
 */
package com.zalnoto.olivetree.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalnoto.olivetree.AppActivityClass;
import com.zalnoto.olivetree.AppController;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.interfaces.CallBackResponse;
import com.zalnoto.olivetree.util.UploadTask;
import com.zalnoto.olivetree.util.Util;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passing this to setOnClickListener means the inherited onClick override serves as the click
 * handler for the five buttons. The OnCheckedChangeListener interface drives the
 * checkbox-controlled detail panels.
 */
public class UploadKYCActivity extends AppActivityClass implements CallBackResponse, CompoundButton.OnCheckedChangeListener {
    private Button btnAddressProff, btnPanCard, btnSignature, btnCheck, btnSubmit;
    private Bitmap bmpProof, bmpCheck, bmpSignature, bmpPancard;
    private Uri picUri;
    private final int CROP_PIC = 5;
    private String TYPE = null;
    private ImageView img_proof, img_signature, img_check, img_pancard;
    private Context mContext;
    /**
     * These values serve both as startActivityForResult request codes and as the requestCode
     * argument of decodeFile, so each must stay distinct and match the cases in onActivityResult,
     * onClick and decodeFile.
     */
    private final int Add_PROOF = 1, SIGNATURE = 2, CHECK = 3, PAN_CARD = 4;
    EditText etPanNo, etAddres_proof_no;
    LinearLayout llCheque, llAddres, llPAnNo;
    CheckBox chkSignature, chkPanCard, chkAddress, chkCheque;
    TextView txtBank, txtBranch, txtAccno, txtIFSC;
    /**
     * Absolute file paths returned by getRealPathFromURI. A null path means no image was picked
     * for that slot on this screen, and onClick skips that slot when it builds the upload list.
     */
    private String pathImgProof, pathImgCheck, pathImgSig, pathImgPancard;
    /**
     * Photo_Name is set to "filename" in initialize and sent unchanged as "fname" in every upload
     * entry.
     */
    private String Photo_Name, destpath;
    private String progilePhotoURL;
    private String TAG = "ERROR in Select Student";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_kyc);
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        // Only the views are looked up here. Listeners and stored values are attached in
        // onAttachedToWindow, which Android calls after onCreate, so the fields are already set by
        // then.
        initialize();

    }

    private void initialize() {
        btnAddressProff = (Button) findViewById(R.id.btnAddressProof);
        btnPanCard = (Button) findViewById(R.id.btnPanCard);
        btnSignature = (Button) findViewById(R.id.btnSignature);
        btnCheck = (Button) findViewById(R.id.btnCheque);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        img_pancard = (ImageView) findViewById(R.id.imvPanCard);
        img_signature = (ImageView) findViewById(R.id.imvSignature);
        img_check = (ImageView) findViewById(R.id.imvCheque);
        img_proof = (ImageView) findViewById(R.id.imvAddress);
        llPAnNo = (LinearLayout) findViewById(R.id.llPAnNo);
        llAddres = (LinearLayout) findViewById(R.id.llAddres);
        llCheque = (LinearLayout) findViewById(R.id.llCheque);
        etPanNo = (EditText) findViewById(R.id.etPanNo);
        etAddres_proof_no = (EditText) findViewById(R.id.etAddres_proof_no);
        chkSignature = (CheckBox) findViewById(R.id.chkSignature);
        chkPanCard = (CheckBox) findViewById(R.id.chkPanCard);
        chkAddress = (CheckBox) findViewById(R.id.chkAddress);
        chkCheque = (CheckBox) findViewById(R.id.chkCheque);
        txtBank = (TextView) findViewById(R.id.txtBank);
        txtBranch = (TextView) findViewById(R.id.txtBranch);
        txtAccno = (TextView) findViewById(R.id.txtAccno);
        txtIFSC = (TextView) findViewById(R.id.txtIFSC);

        // The three checkboxes with a case in onCheckedChanged show or hide their detail panels.
        // chkSignature is registered too, but it matches no case there.
        chkSignature.setOnCheckedChangeListener(this);
        chkPanCard.setOnCheckedChangeListener(this);
        chkAddress.setOnCheckedChangeListener(this);
        chkCheque.setOnCheckedChangeListener(this);
        Photo_Name = "filename";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here is safe because initialize has already assigned every button during
        // onCreate.
        btnAddressProff.setOnClickListener(this);
        btnCheck.setOnClickListener(this);
        btnPanCard.setOnClickListener(this);
        btnSignature.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // Fills the form from the values held in reg, so a returning member sees what was saved
        // earlier.
        etPanNo.setText(reg.getPanNo());
        etAddres_proof_no.setText(reg.getAddress());
        // Picasso loads each stored URL asynchronously and shows user_icon until it arrives.
        // img_signature shows getImageurl, which WResponse fills from the "Photo" field.
        Picasso.with(mContext).load(reg.getImg_pan()).placeholder(R.mipmap.user_icon).into(img_pancard);
        Picasso.with(mContext).load(reg.getImageurl()).placeholder(R.mipmap.user_icon).into(img_signature);
        Picasso.with(mContext).load(reg.getImg_cheq()).placeholder(R.mipmap.user_icon).into(img_check);
        Picasso.with(mContext).load(reg.getImg_address()).placeholder(R.mipmap.user_icon).into(img_proof);
        // These calls run after the ones above, so the PAN field ends up showing getPanNo and the
        // address-proof field ends up showing getAddressProof.
        etPanNo.setText(reg.getPanNo());
        etAddres_proof_no.setText(reg.getAddressProof());
        txtBank.setText(reg.getBankName());
        txtBranch.setText(reg.getBranchName());
        txtAccno.setText(reg.getAcNo());
        txtIFSC.setText(reg.getIFSC());

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnAddressProof:
                selectImageFromGallery(Add_PROOF);
                break;
            case R.id.btnCheque:
                selectImageFromGallery(CHECK);
                break;
            case R.id.btnPanCard:
                selectImageFromGallery(PAN_CARD);
                break;
            case R.id.btnSignature:
                selectImageFromGallery(SIGNATURE);
                break;
            case R.id.btnSubmit:
                // The endpoint is the R.string.URL base followed by the page name, and every entry
                // carries it under "url".
                String url = getString(R.string.URL) + "uploadKYNewApi.aspx";
                ArrayList<HashMap<String, String>> params = new ArrayList<>();
                HashMap<String, String> hm = new HashMap<>();
                boolean valid = true;
                String msg = null;
                // If no slot has a path, valid becomes false and a "Data Error" dialog appears
                // instead of an upload.
                if (pathImgProof == null && pathImgCheck == null && pathImgSig == null && pathImgPancard == null) {
                    valid = false;
                    msg = "Please Select At least One Image";
                } else {
                    // Every entry holds the same keys, and only the relevant one is filled:
                    // addressproofno for the address entry and panno for the pan entry, with empty
                    // strings elsewhere. For example, picking only a cheque and a PAN card
                    // produces a list of two maps with uploadtype "cheque" and "pan".
                    if (pathImgProof != null) {
                        hm.put("uploadtype", "address");
                        hm.put("memberid", reg.getMemberId());
                        hm.put("filename", pathImgProof);
                        hm.put("url", url);
                        hm.put("fname", Photo_Name);
                        hm.put("nn", "filename");
                        hm.put("panno", "");
                        hm.put("addressproofno", etAddres_proof_no.getText().toString());
                        params.add(hm);
                    }
                    if (pathImgCheck != null) {

                        // Each later slot builds its own map so that the list entries never share
                        // a map instance.
                        HashMap<String, String> hm1 = new HashMap<>();
                        hm1.put("uploadtype", "cheque");
                        hm1.put("memberid", reg.getMemberId());
                        hm1.put("filename", pathImgCheck);
                        hm1.put("url", url);
                        hm1.put("fname", Photo_Name);
                        hm1.put("nn", "filename");
                        hm1.put("panno", "");
                        hm1.put("addressproofno", "");
                        params.add(hm1);
                    }
                    if (pathImgSig != null) {

                        HashMap<String, String> hm1 = new HashMap<>();
                        // The signature image is sent with uploadtype "photo". The "Photo" field
                        // read back in WResponse is what later fills img_signature.
                        hm1.put("uploadtype", "photo");
                        hm1.put("memberid", reg.getMemberId());
                        hm1.put("filename", pathImgSig);
                        hm1.put("url", url);
                        hm1.put("fname", Photo_Name);
                        hm1.put("nn", "filename");
                        hm1.put("panno", "");
                        hm1.put("addressproofno", "");
                        params.add(hm1);
                    }
                    if (pathImgPancard != null) {
                        HashMap<String, String> hm1 = new HashMap<>();
                        hm1.put("uploadtype", "pan");
                        hm1.put("memberid", reg.getMemberId());
                        hm1.put("filename", pathImgPancard);
                        hm1.put("url", url);
                        hm1.put("fname", Photo_Name);
                        hm1.put("nn", "filename");
                        hm1.put("panno", etPanNo.getText().toString());
                        hm1.put("addressproofno", "");
                        params.add(hm1);
                    }

                }
                if (valid) {
                    // The whole list is handed over in one task, whose results arrive through the
                    // CallBackResponse callbacks this class implements.
                    new UploadTask(mContext, params).execute();
                } else {
                    Util.showDialog(mContext, msg, "Data Error");
                }
                break;
        }

    }

    public void selectImageFromGallery(int caseNo) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), caseNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data only shows an error dialog. Any path already
        // stored for that slot is kept.
        if (resultCode == RESULT_OK && data != null) {


            // The picked URI is resolved to a file path first. A new pick then replaces the
            // earlier path for the same slot.
            String path = getRealPathFromURI(data.getData());
            switch (requestCode) {
                case Add_PROOF:
                    pathImgProof = path;
                    // The address, cheque and PAN slots also reveal their detail panels, as their
                    // checkboxes do. The signature slot has no panel.
                    decodeFile(pathImgProof, Add_PROOF);
                    llAddres.setVisibility(View.VISIBLE);
                    break;
                case SIGNATURE:
                    pathImgSig = path;
                    decodeFile(pathImgSig, SIGNATURE);
                    break;
                case CHECK:
                    pathImgCheck = path;
                    decodeFile(pathImgCheck, CHECK);
                    llCheque.setVisibility(View.VISIBLE);
                    break;
                case PAN_CARD:
                    pathImgPancard = path;
                    decodeFile(pathImgPancard, PAN_CARD);
                    llPAnNo.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            Util.showDialog(mContext, "You have not selected any Image", "Error");
        }
    }


    /**
     * Groups a URL, a bitmap and a target ImageView into one object.
     */
    public class down {
        public String url;
        public Bitmap bmp;
        public ImageView img;
    }

    //------------ Get Actual Path of an Image-----------------------------------------
    public String getRealPathFromURI(Uri contentUri) {

        // Asks the content provider for the DATA column of the URI and reads the first row. A
        // provider other than the media store may give no cursor or no such column: a file URI is
        // then its own path.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0 || !cursor.moveToFirst()) {
            if (cursor != null) cursor.close();
            return "file".equals(contentUri.getScheme()) ? contentUri.getPath() : null;
        }
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        String path = cursor.getString(column_index);
        cursor.close();
        return path;
    }

    /**
     * For a file URI the name is the last path segment. For a content URI it is DISPLAY_NAME from
     * the first row. A null URI, any other scheme, or an empty or null cursor returns null.
     */
    public String getFileNameFromUri(Uri uri, Context context) {
        String fileName = null;
        if (uri != null) {
            if ("file".equals(uri.getScheme())) {
                fileName = new File(uri.getPath()).getName();
            } else if ("content".equals(uri.getScheme())) {
                Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String column = MediaStore.Images.Media.DISPLAY_NAME;
                    fileName = cursor.getString(cursor.getColumnIndex(column));
                    cursor.close();
                }
            }
        }
        return fileName;
    }

    //-------------- Decode Image----------------------------------------------
    public void decodeFile(String filePath, int requestCode) {
// Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixel memory
        // is allocated.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);
// The new size we want to scale to
        final int REQUIRED_SIZE = 1024;
// Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;
        // Halves both sides until both are below 1024. For example, 3000x2000 becomes 1500x1000
        // with scale 2, then 750x500 with scale 4, so the image is decoded at about 750x500. A
        // side of exactly 1024 still triggers one halving.
        while (width_tmp >= REQUIRED_SIZE || height_tmp >= REQUIRED_SIZE) {
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
// Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // The powers of two from the loop are used directly as the sample size, giving a 1/scale
        // reduction on each side.
        o2.inSampleSize = scale;
        Bitmap bp = BitmapFactory.decodeFile(filePath, o2);
        // requestCode chooses which bitmap field and preview view receive the result. Any other
        // value decodes the image but keeps it nowhere.
        switch (requestCode) {
            case Add_PROOF:
                bmpProof = bp;
                img_proof.setImageBitmap(bmpProof);
                break;
            case SIGNATURE:
                bmpSignature = bp;
                img_signature.setImageBitmap(bmpSignature);
                break;
            case CHECK:
                bmpCheck = bp;
                img_check.setImageBitmap(bmpCheck);
                break;
            case PAN_CARD:
                bmpPancard = bp;
                img_pancard.setImageBitmap(bmpPancard);
                break;
        }
    }

    @Override
    public void getRespomse(String[] result) {
        // The array variant of the callback refreshes the stored image data by sending the
        // GetPhotograph request.
        getPhotograph();
    }

    private void getPhotograph() {
        // The progress dialog shown here is dismissed at the start of WResponse's GetPhotograph
        // branch.
        prg.show();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Memberid", reg.getMemberId());
        // The member id is sent under "Memberid". The reply reaches WResponse with
        // RequestedFuncName set to "GetPhotograph".
        Webrequest("GetPhotograph", hashMap, new ServerResponse(mContext));
    }

    @Override
    public void WResponse(String Response, String RequestedFuncName) {
        // Replies to any other function name are ignored.
        if (RequestedFuncName.equals("GetPhotograph")) {
            try {
                prg.dismiss();
                JSONObject obj = new JSONObject(Response);
                // If "Data" is an array, getString returns its JSON text, which does not equal "No
                // Data", so parsing continues with the first element of the array.
                if (obj.getString("Data").equalsIgnoreCase("No Data")) {
                    Util.showDialog(mContext, "Something went wrong please try again later", "Error");
                } else {
                    JSONArray arData = obj.optJSONArray("Data");
                    JSONObject jo = arData.optJSONObject(0);
                    String photo = jo.optString("Photo");
                    // optString never returns null: a missing key gives an empty string, which
                    // passes this check and is appended to the base URL. The literal text "null"
                    // is what skips the update and keeps the earlier URL.
                    if (photo != null && !photo.equalsIgnoreCase("null")) {
                        reg.setImageurl(getString(R.string.URL) + jo.optString("Photo"));
                    }
                    if (jo.optString("address") != null && !jo.optString("address").equalsIgnoreCase("null")) {
                        reg.setImg_address(getString(R.string.URL) + jo.optString("address"));
                    }
                    // Unlike the image URLs, the address-proof and PAN numbers are copied without
                    // any check, so a missing key stores an empty string.
                    reg.setAddressProof(jo.optString("addressproofno"));
                    if (jo.optString("cheque") != null && !jo.optString("cheque").equalsIgnoreCase("null")) {
                        reg.setImg_cheq(getString(R.string.URL) + jo.optString("cheque"));
                    }
                    if (jo.optString("pan") != null && !jo.optString("pan").equalsIgnoreCase("null")) {
                        reg.setImg_pan(getString(R.string.URL) + jo.optString("pan"));
                    }
                    reg.setPanNo(jo.optString("panno"));
                    // reg is passed to AppController.setReg together with the context before the
                    // dialog appears, so the new URLs are stored even if the member leaves at
                    // once.
                    AppController.setReg(reg, mContext);
                    Util.showDialogForback(mContext, "Images Uploaded Successfully", "Response");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                AppController.setReg(reg, mContext);
                Util.showDialog(mContext, "Something went wrong please try again later", "Error");
            }
        }
    }

    @Override
    public void ErrorResponse(VolleyError ex, String RequestedFuncName) {
        prg.dismiss();
        Util.showDialog(mContext, "Something went wrong please try again later", "Error");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        switch (id) {

            case R.id.chkAddress:
                if (isChecked) {
                    llAddres.setVisibility(View.VISIBLE);
                } else {
                    llAddres.setVisibility(View.GONE);
                }
                break;
            case R.id.chkCheque:
                if (isChecked) {
                    llCheque.setVisibility(View.VISIBLE);
                } else {
                    llCheque.setVisibility(View.GONE);
                }
                break;

            case R.id.chkPanCard:
                if (isChecked) {
                    llPAnNo.setVisibility(View.VISIBLE);
                } else {
                    llPAnNo.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void getRespomse(String result) {

    }
}
