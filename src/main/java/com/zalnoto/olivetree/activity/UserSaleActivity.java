/*
 * Builds a product sale for a member. Products are picked from a spinner, the server prices each
 * addition, and the priced items collect in a list whose adapter keeps totals of amount, BV and
 * GST. Submitting reveals a payment card where part of the grand total may be paid from the
 * purchase balance, and the text watcher keeps the remaining bill in step with that entry. Paying
 * runs a chain of requests, each started from the previous reply in WResponse: a pending-order
 * check, then the bill save, then a success dialog or the payment screen.
 */
package com.zalnoto.olivetree.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zalnoto.olivetree.AppActivityClass;
import com.zalnoto.olivetree.R;
import com.zalnoto.olivetree.adapter.ProductItemAdapter;
import com.zalnoto.olivetree.adapter.ProductPurchaseAdapter;
import com.zalnoto.olivetree.custom.ServerResponse;
import com.zalnoto.olivetree.interfaces.ItemRemove;
import com.zalnoto.olivetree.model.SaleItemData;
import com.zalnoto.olivetree.model.SaleMemberDetail;
import com.zalnoto.olivetree.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSaleActivity extends AppActivityClass implements ItemRemove, AdapterView.OnItemSelectedListener, TextWatcher {

    /**
     * The submit button shows this payment card and the layout manager hides it again when the
     * list empties; the wallet label is filled and locked when the card appears.
     */
    CardView cardMakePayment;
    TextView tvWalletBalance;
    private Context mContext;
    private Spinner spnProducts;
    private EditText txtcode, txtbv, txtprice, txtqty;
    private TextView lblTotalAmount, lblTotalPrice, lblTotalQty, lblSGSTAmount, lblIGSTAmount, lblCGSTAmount, lblGrandTotalAmount, lblTotalBV, lblGrandTotalBV, txtBillAmount;
    private RecyclerView rvSoldItem;
    private Button btnAdd;
    private Button btnMAkePayment;
    private Button btnSubmit;
    private EditText etPayWalletBalance;
    /**
     * Spinner entries come from the launching intent, with a "Select" placeholder inserted at
     * index 0, so spinner position 0 means no product is chosen.
     */
    private ArrayList<SaleItemData> arrItemList;
    /**
     * Filled from a successful "savebill" reply and passed as extras to the payment screen; remark
     * is read only when the payload is built.
     */
    private String refid, invoiceId, msrno, remark, data, ammount, name, email, contact;
    private SaleMemberDetail mDetail;
    private EditText etMobileNumber, etRemark;
    /**
     * Holds the priced items and their running sums (sum_of_amount, sum_of_TotBV and the GST
     * sums), which the totals labels, the minimum-amount rule and the saved payload all read.
     */
    private ProductPurchaseAdapter pAdapter;
    private Double itemamount;
    /**
     * The product last chosen in the spinner; its item code is sent when the add button is
     * pressed.
     */
    private SaleItemData selectedItem;
    private SaleItemData itemData;


    // Enables the submit button only while the sold item list has entries; an empty list resets the payment card.
    final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Runs on each layout pass, so the submit state follows every add or delete once the
            // list is laid out again.
            super.onLayoutChildren(recycler, state);
            int firstVisibleItemPosition = findFirstVisibleItemPosition();
            int lastVisibleItemPosition = findLastVisibleItemPosition();
            // Equal first and last positions mean zero or one visible row; NO_POSITION means no
            // rows at all, which is the only case that disables submit and hides the payment card
            // again.
            if (lastVisibleItemPosition - firstVisibleItemPosition == 0) {
                if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setVisibility(View.VISIBLE);
                    cardMakePayment.setVisibility(View.GONE);
                } else {
                    btnSubmit.setEnabled(true);
                }
            } else {
                btnSubmit.setEnabled(true);
            }


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sale);
        // Set before initialize, which builds the purchase adapter with this context.
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
        initialize();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initialize() {

        // The serialized list from the intent is changed in place by the placeholder insert below.
        arrItemList = (ArrayList<SaleItemData>) getIntent().
                getSerializableExtra(getString(R.string.ITEM3));
        final SaleItemData Selectsitem = new SaleItemData();
        Selectsitem.setItemname("Select");
        // The placeholder shifts every real product up by one, which matches the position checks
        // in onClick and onItemSelected.
        arrItemList.add(0, Selectsitem);
        itemData = new SaleItemData();
        // The franchise state is sent with each add, and the member id and godown code go into the
        // saved bill.
        mDetail = (SaleMemberDetail) getIntent().getSerializableExtra(getString(R.string.ITEM4));
        spnProducts = (Spinner) findViewById(R.id.spn_Products);
        btnAdd = (Button) findViewById(R.id.btnAdd);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnMAkePayment = (Button) findViewById(R.id.btnSubmitPayment);
        cardMakePayment = (CardView) findViewById(R.id.cardMakePayment);
        txtcode = ((TextInputLayout) findViewById(R.id.input_code)).getEditText();
        txtbv = ((TextInputLayout) findViewById(R.id.input_BV)).getEditText();
        txtprice = ((TextInputLayout) findViewById(R.id.input_rs)).getEditText();
        txtqty = ((TextInputLayout) findViewById(R.id.input_quantity)).getEditText();
        lblTotalAmount = (TextView) findViewById(R.id.lblamount);
        lblTotalPrice = (TextView) findViewById(R.id.lblTotalPrice);
        lblTotalQty = (TextView) findViewById(R.id.lblTotalQty);
        lblTotalBV = (TextView) findViewById(R.id.lblTotalBV);
        lblGrandTotalBV = (TextView) findViewById(R.id.lblGrandTotalBV);
        lblGrandTotalAmount = (TextView) findViewById(R.id.lblGrandTotalAmount);
        lblCGSTAmount = (TextView) findViewById(R.id.lblCGSTAmount);
        lblSGSTAmount = (TextView) findViewById(R.id.lblSGSTAmount);
        lblIGSTAmount = (TextView) findViewById(R.id.lblIGSTAmount);
        etRemark = (EditText) findViewById(R.id.etRemark);
        rvSoldItem = (RecyclerView) findViewById(R.id.rvSoldItem);
        // Uses the custom layout manager above, so it decides when submit is enabled.
        rvSoldItem.setLayoutManager(layoutManager);
        etMobileNumber = (EditText) findViewById(R.id.etMobileNumber);
        etPayWalletBalance = (EditText) findViewById(R.id.etPayWalletBalance);
        txtBillAmount = (TextView) findViewById(R.id.txtBillAmount);
        tvWalletBalance = (TextView) findViewById(R.id.tvWalletBalance);
        // This activity watches the wallet entry, so any setText on it, including the ones inside
        // onTextChanged, runs the watcher again.
        etPayWalletBalance.addTextChangedListener(this);
        // Created empty; it is attached to the recycler only after the first item arrives from the
        // server.
        pAdapter = new ProductPurchaseAdapter(mContext, R.layout.item_product_purchase);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listeners are wired here, after onCreate has run initialize, so every view and the item
        // list already exist.
        btnAdd.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnMAkePayment.setOnClickListener(this);


        ProductItemAdapter adapter = new ProductItemAdapter(mContext, android.R.layout.simple_spinner_item, arrItemList);
        spnProducts.setAdapter(adapter);
        // Setting the listener reports the initial position 0, which onItemSelected ignores.
        spnProducts.setOnItemSelectedListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAdd: {
                // Position 0 is the "Select" placeholder.
                if (spnProducts.getSelectedItemPosition() == 0) {
                    Util.showDialog(mContext, "Please select atleast one product",
                            "Data Error");
                } else if (txtqty.getText().toString().length() == 0) {
                    Toast.makeText(mContext, "Please enter Quantity.", Toast.LENGTH_SHORT).show();

                } else {
                    // Shown before every request and dismissed in WResponse or ErrorResponse.
                    prg.show();
                    HashMap<String, String> param = new HashMap<>();
                    // The member id for pricing comes from reg, while the saved bill takes the
                    // member from the intent.
                    param.put("Memberid", reg.getMemberId());
                    param.put("FranchiseState", mDetail.getSelectedFranchise().getState());
                    param.put("itemcode", selectedItem.getItemCode());
                    param.put("qty", txtqty.getText().toString());
                    // The server prices the item for this member, franchise state and quantity;
                    // the reply is handled under "AddItem" in WResponse, which adds it to the
                    // list.
                    Webrequest("AddItem", param, new ServerResponse(mContext));
                }
            }
            break;
            case R.id.btnSubmit: {
                if (spnProducts.getSelectedItemPosition() == 0) {
                    Util.showDialog(mContext, "Please Select Products.", "Data Error");
                } else if (txtqty.getText().toString().length() == 0) {
                    Util.showDialog(mContext, "Please Enter Product Quantity.", "Data Error");
                } else {
                    // Opens the payment step. Mobile and purchase balance come from reg, the bill
                    // starts at the grand total, and doBlock locks the filled labels so they can't
                    // be edited.
                    etMobileNumber.setText(reg.getMobile());
                    tvWalletBalance.setText(reg.getPurchaseBalance());
                    txtBillAmount.setText(lblGrandTotalAmount.getText().toString().trim());
                    doBlock(tvWalletBalance);
                    doBlock(txtBillAmount);
                    // Submit stays hidden while the payment card shows; the layout manager makes
                    // it visible again only when the list becomes empty.
                    btnSubmit.setVisibility(View.GONE);
                    cardMakePayment.setVisibility(View.VISIBLE);

                }


            }
            break;
            case R.id.btnSubmitPayment: {

                // An empty wallet entry becomes "0.0". This setText runs onTextChanged, which sets
                // the bill to the grand total minus 0 before the confirmation reads it.
                if (etPayWalletBalance.getText().toString().length() == 0) {
                    etPayWalletBalance.setText("0.0");
                }
                // The amount shown is the bill after the wallet part; nothing is sent until the
                // dialog's OK is pressed.
                confirmSaveInvoice("Are you Sure to Save this Invoice for an Amount of " + txtBillAmount.getText().toString().trim());

            }
            break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the placeholder and is ignored, so the fields keep the last real
        // selection.
        if (position > 0) {

            selectedItem = arrItemList.get(position);
            btnAdd.setEnabled(true);
            // Code, BV and price are copied into the form for display; only the code and the
            // quantity are sent when adding.
            txtcode.setText((selectedItem.getItemCode()));
            txtbv.setText("" + selectedItem.getBv());
            txtprice.setText("" + selectedItem.getDp());
            itemamount = selectedItem.getDp();
            // The quantity is cleared, so a new one must be typed for each product chosen; the add
            // button rejects an empty quantity.
            txtqty.setText("");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    @Override
    public void ItemDelete(int pos) {
        // Called through ItemRemove with the row to drop; the totals labels are then recomputed
        // from the remaining items.
        pAdapter.removeProduct(pos);
        pAdapter.getSum(lblTotalAmount, lblTotalPrice, lblTotalQty, lblTotalBV, lblGrandTotalBV, lblGrandTotalAmount, lblCGSTAmount, lblSGSTAmount, lblIGSTAmount);
        // The bill left to pay follows the new grand total.
        onTextChanged(etPayWalletBalance.getText(), 0, 0, 0);
    }

    @Override
    public void WResponse(String Response, String tag) {
        // Dismissed for every reply before the tag picks the handler.
        prg.dismiss();
        switch (tag) {
            case "AddItem":
                try {
                    prg.dismiss();
                    // The priced item arrives under "Data", and Gson maps it field by field onto
                    // SaleItemData.
                    JSONObject obj = new JSONObject(Response);
                    JSONObject itemJson = obj.getJSONObject("Data");
                    Gson gson = new Gson();
                    SaleItemData itemData = gson.fromJson(itemJson.toString(), SaleItemData.class);
                    pAdapter.AddProduct(itemData);
                    pAdapter.getSum(lblTotalAmount, lblTotalPrice, lblTotalQty, lblTotalBV, lblGrandTotalBV, lblGrandTotalAmount, lblCGSTAmount, lblSGSTAmount, lblIGSTAmount);
                    // Re-checks the wallet entry against the new grand total and recomputes the
                    // remaining bill.
                    onTextChanged(etPayWalletBalance.getText(), 0, 0, 0);
                    // The recycler has no adapter until the first item is added; later calls set
                    // the same adapter again.
                    rvSoldItem.setAdapter(pAdapter);
                } catch (Exception e) {
                    e.fillInStackTrace();
                    // A reply without a "Data" object ends here before anything is added to the
                    // list.
                    Util.showDialog(mContext, "Error in Data Parsing", "Error");
                }
                break;
            case "CheckPendingOrder":
                try {
                    prg.dismiss();
                    JSONObject jObject = new JSONObject(Response);
                    // optInt gives 0 for a missing or non-numeric key. A reply without
                    // "Pendingorder" therefore counts as no pending order, and one without
                    // "GreenYN" falls to the amount rule.
                    if (jObject.optInt("Pendingorder") == 0) {
                        if (jObject.optInt("GreenYN") > 0) {
                            SubmitData();
                        } else if (pAdapter.sum_of_amount > 500) {
                            SubmitData();
                        } else {
                            Util.showDialog(mContext, "Minimum Amount Limit is 500",
                                    "Message");
                        }
                    } else {
                        Util.showDialog(mContext, "Previous Order is Pending",
                                "Message");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    prg.dismiss();
                    // Any failure to parse this reply is reported as a network problem.
                    Util.showDialog(mContext, "Check your Internet Connection",
                            "Network Error");
                }
                break;
            case "savebill":
                try {
                    JSONObject jsonObject = new JSONObject(Response);
                    // "status" is compared as the string "true"; a missing key throws and is
                    // caught below, showing a parsing error.
                    if (jsonObject.getString("status").equals("true")) {
                        // If any of these keys is missing, the call throws and skips the rest,
                        // including the result code.
                        msrno = jsonObject.getString("msrno");
                        invoiceId = jsonObject.getString("invoiceid");
                        refid = jsonObject.getString("refid");
                        data = jsonObject.getString("data");
                        ammount = jsonObject.getString("netamount");
                        name = jsonObject.getString("prefilname");
                        email = jsonObject.getString("prefillemailprefillemail");
                        contact = jsonObject.getString("prefillcontact");
                        // Reports success to whichever activity started this one for a result,
                        // before either ending below.
                        setResult(Activity.RESULT_OK);
                        // A net amount of 0 was paid wholly from the wallet: nothing is left to
                        // pay.
                        if (Double.parseDouble(ammount) == 0) {
                            displayDialog(mContext, "Order Successful", "Order Placed");
                            return;
                        }
                        // A positive net amount goes to the payment screen with the saved bill's
                        // identifiers and prefill values.
                        startActivity(new Intent(mContext, PaymentActivity.class)
                                .putExtra("ammount", ammount)
                                .putExtra("refid", refid)
                                .putExtra("invoiceId", invoiceId)
                                .putExtra("data", data)
                                .putExtra("name", name)
                                .putExtra("email", email)
                                .putExtra("contact", contact));
                    } else {
                        // The server's "msg" is shown as it is; optString gives an empty message
                        // if it is missing.
                        Util.showDialog(mContext, jsonObject.optString("msg"), "Billing Error");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.showDialog(mContext, "Error in Data Parsing", "Error");
                } finally {
                    // Runs on every path, including the early return for a zero net amount.
                    prg.dismiss();
                }
                break;
        }
    }

    @Override
    public void ErrorResponse(VolleyError error, String tag) {
        // Called for failed requests of any tag. Only the listed Volley error types show a dialog;
        // any other type just dismisses prg.
        error.printStackTrace();
        prg.dismiss();

        // Checked in order, so a NoConnectionError, which Volley derives from NetworkError, takes
        // this first branch.
        if (error instanceof NetworkError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NetworkError");
        } else if (error instanceof ServerError) {
            Util.showDialog(mContext, "The server could not be found. \nPlease try again after some time!!", "ServerError!");
        } else if (error instanceof AuthFailureError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "AuthFailureError!");
        } else if (error instanceof ParseError) {
            Util.showDialog(mContext, "Parsing error! Please try again after some time!!", "ParseError!");
        } else if (error instanceof NoConnectionError) {
            Util.showDialog(mContext, "Cannot connect to Internet... \nPlease check your connection!", "NoConnectionError!");
        } else if (error instanceof TimeoutError) {
            Util.showDialog(mContext, "Connection TimeOut! Please check your internet connection.", "TimeoutError!");
        }
    }


    public void showDialogForFinish(String msg) {
        // OK swaps submit for the payment card, the same switch the submit button makes; Close
        // only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(msg);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                btnSubmit.setVisibility(View.GONE);
                cardMakePayment.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void confirmSaveInvoice(String msg) {
        // Asks before saving. Only OK starts the pending-order check; Close leaves the form as it
        // is.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(msg);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // The pending-order check's reply saves every allowed bill, also one fully
                // covered by the wallet (net 0); the "savebill" reply decides whether anything is
                // left to pay.
                checkData();

                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void showDialogForFinish2(String msg) {
        // OK opens the payment screen with the values from the last successful "savebill" reply,
        // so it needs that reply first; before it, every extra is null.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.app_name));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage(msg);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                startActivity(new Intent(mContext, PaymentActivity.class)
                        .putExtra("ammount", ammount)
                        .putExtra("refid", refid)
                        .putExtra("invoiceId", invoiceId)
                        .putExtra("data", data)
                        .putExtra("name", name)
                        .putExtra("email", email)
                        .putExtra("contact", contact));
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public void checkData() {
        // First step of saving: asks whether this member has an order pending. The reply under
        // "CheckPendingOrder" decides whether SubmitData runs.
        prg.show();
        HashMap<String, String> param = new HashMap<>();
        param.put("Memberid", reg.getMemberId());
        Webrequest("CheckPendingOrder", param, new ServerResponse(mContext));
    }

    private void SubmitData() {
        // Nothing is sent when the list is empty.
        if (pAdapter.getItemCount() > 0) {
            prg.show();
            HashMap<String, String> param = new HashMap<>();
            // The whole bill goes as one JSON string under "a1", built at the moment of sending
            // from the adapter and the payment card.
            param.put("a1", getJSONData().toString());
            Webrequest("savebill", param, new ServerResponse(mContext));
        }
    }

    private JSONObject getJSONData() {
        // Header fields come from the member, the adapter sums and the payment card. NetAmount is
        // the bill text after the wallet part, and Discount is the wallet entry.
        JSONObject objMain = new JSONObject();
        JSONObject obj = null;
        // Today's date, sent as day/month/year with a two-digit day and month.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            objMain.put("Memberid", mDetail.getMemberid());
            objMain.put("DateOn", dateFormat.format(new Date()));
            objMain.put("totalAmount", pAdapter.sum_of_amount);
            objMain.put("TaxAmount", 0);
            objMain.put("NetAmount", txtBillAmount.getText().toString());
            objMain.put("GodownCode", mDetail.getSelectedFranchise().getGodowncode());
            objMain.put("tPV", pAdapter.sum_of_TotBV);
            objMain.put("Discount", etPayWalletBalance.getText().toString());
            objMain.put("CGSTAmount", pAdapter.sum_of_cgst);
            objMain.put("SGSTAmount", pAdapter.sum_of_sgst);
            objMain.put("IGSTAmount", pAdapter.sum_of_igst);
            // IsIGst is 1 when any IGST was summed, else 0.
            if (pAdapter.sum_of_igst > 0) {
                objMain.put("IsIGst", 1);
            } else {
                objMain.put("IsIGst", 0);
            }
            objMain.put("Remark", remark);
            ArrayList<SaleItemData> arrItem = pAdapter.getSelectedProduct();
            JSONArray jArr = new JSONArray();
            for (SaleItemData itemData : arrItem) {
                obj = new JSONObject();
                obj.put("itemcode", itemData.getitemcode());
                obj.put("Qty", itemData.getQty());
                // Item figures arrive as strings and are parsed to floats here.
                obj.put("Amount", (Float.parseFloat(itemData.getTotalBillprice())));
                obj.put("netamount", itemData.getSaleRate());
                // Pv is the point value times the quantity: for example, 2.5 × 4 = 10.0.
                obj.put("Pv", ((Float.parseFloat(itemData.getPointvalue()) * (Float.parseFloat(itemData.getQty())))));
                obj.put("DP", itemData.getMRP());
                obj.put("TaxPrice", itemData.getBillprice());
                obj.put("HSNcode", itemData.getHSNCode());
                obj.put("CGSTRate", itemData.getCGSTrate());
                obj.put("CGSTAmount", (Float.parseFloat(itemData.getCgstamount())));
                obj.put("SGSTRate", itemData.getSGSTrate());
                obj.put("SGSTAmount", (Float.parseFloat(itemData.getSgstamount())));
                obj.put("IGSTRate", itemData.getIGSTrate());
                obj.put("IGSTAmount", (Float.parseFloat(itemData.getIgstamount())));
                obj.put("Discount", 0);
                obj.put("Netdiscount", 0);
                obj.put("MRP", itemData.getMRP());
                jArr.put(obj);
            }
            objMain.put("Data", jArr);

        } catch (Exception e) {
            // Any failure stops building at that point, but the object is still returned with the
            // fields added so far, so "Data" is absent if an item fails.
            e.printStackTrace();
        }
        return objMain;
    }

    private void doBlock(TextView view) {
        // Only a non-empty view is locked, greyed and disabled so it can't be changed; nothing in
        // this class unlocks it again.
        if (view.getText().toString().length() > 0) {
            view.setBackgroundResource(R.drawable.round_corner_gray_background);
            view.setEnabled(false);
            view.setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for each edit of the wallet entry and is also called directly after each add or
        // delete. Both the purchase balance and the grand total label must hold plain numbers,
        // since both are parsed here.
        if (etPayWalletBalance.getText().toString().trim().length() > 0) {
            // Entering more than the wallet balance or the grand total clears the entry, restores
            // the full grand total as the bill and warns. A leading point, as in ".5", reads as
            // 0.5.
            if ((Double.parseDouble(reg.getPurchaseBalance()) - Double.parseDouble("0" + etPayWalletBalance.getText().toString())) < 0) {
                etPayWalletBalance.setText("");
                txtBillAmount.setText(lblGrandTotalAmount.getText().toString().trim());
                displayDialog(mContext, "Insufficient Ammount.", "Wrong Entry");
            } else if (Double.parseDouble("0" + etPayWalletBalance.getText().toString().trim()) > Double.parseDouble(lblGrandTotalAmount.getText().toString().trim())) {
                // The bill is not reset here: clearing the entry runs this method again, and its
                // empty-text branch restores the grand total.
                etPayWalletBalance.setText("");
                displayDialog(mContext, "Wallet Amount is more than the Bill Amount.", "Wrong Entry");
            } else {
                // Example: balance 500, grand total 1200 and entry 200. 500 − 200 = 300 is not
                // negative and 200 is not above 1200, so the bill becomes 1200 − 200, shown as
                // "1000.0".
                double walletAmount = Double.parseDouble("0" + etPayWalletBalance.getText().toString().trim());
                double billamount = Double.parseDouble(lblGrandTotalAmount.getText().toString().trim()) - walletAmount;
                txtBillAmount.setText(String.valueOf(billamount));
                doBlock(txtBillAmount);
            }
        } else if (etPayWalletBalance.getText().toString().trim().length() == 0) {
            // An empty entry means nothing comes from the wallet, so the bill is the full grand
            // total.
            txtBillAmount.setText(lblGrandTotalAmount.getText().toString().trim());
            doBlock(txtBillAmount);
        }


    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
