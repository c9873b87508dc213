/*
 * Lists account records under a header row and can total their amount, TDS and net amount columns
 * into three TextViews. The type given at construction picks the holder's binding: 1 uses the
 * repurchase binding and any other value the standard one. type is also passed to each
 * MyAccount_holder.
 */
package com.zalnoto.olivetree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnoto.olivetree.holder.MyAccount_holder;
import com.zalnoto.olivetree.model.MyAccountData;

import java.util.ArrayList;

public class MyAccountAdapter extends RecyclerView.Adapter<MyAccount_holder> {

    private Context con;
    private int res,type;

    private ArrayList arrls;
    private String header[];
    /**
     * Totals from the last getSum call. They are public so callers can read them after that call.
     */
    public double sum_of_amount,sum_of_tds,sum_of_netamount;

    public MyAccountAdapter(Context con ,int res,ArrayList arrls,String header[], int type) {

        this.con = con ;
        this.res = res;
        this.arrls = arrls;
        this.type = type;
        this.header = header;
    }

    @Override
    public MyAccount_holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(con).inflate(res, parent, false);
        MyAccount_holder account_holder = new MyAccount_holder(con,view,header,type);
        return account_holder;
    }

    @Override
    public void onBindViewHolder(MyAccount_holder holder, int position) {

        if (position>0){
            // Both bindings receive the row position p along with record p - 1.
            if (type!=1)
                holder.setMyAccount((MyAccountData) arrls.get(position-1), position);
            else
                holder.setMyAccountRepurchase((MyAccountData) arrls.get(position-1),position);
        } else {
            holder.setHeaders();
        }
    }



    /**
     * Resets all three totals to zero, then adds each record's values parsed as doubles. A value
     * whose text is not a number makes parseDouble throw NumberFormatException. The loop walks
     * arrls directly, so the header row is never counted. For example, amounts 100.5 and 200 give
     * 300.5.
     */
    public void getSum(TextView tv_amount,TextView tv_tds, TextView tv_netamount){

        sum_of_netamount =0;
        sum_of_tds = 0;
        sum_of_amount=0;


        for ( int i=0;i< arrls.size();i++){
            MyAccountData myAccountData = (MyAccountData) arrls.get(i);

            sum_of_amount = sum_of_amount +Double.parseDouble(String.valueOf(myAccountData.getTotalAmount()));
            sum_of_tds = sum_of_tds +Double.parseDouble(String.valueOf(myAccountData.getTDS()));
            sum_of_netamount = sum_of_netamount+Double.parseDouble(String.valueOf(myAccountData.getNetAmount1()));

        }

        // Concatenating with an empty string shows the sum in Double.toString form, so a whole sum
        // such as 300 appears as 300.0.
        tv_amount.setText(""+ sum_of_amount);
        tv_tds.setText(""+ sum_of_tds);
        tv_netamount .setText(""+ sum_of_netamount);


    }

    @Override
    public int getItemCount() {
        // Adds one for the header row.
        return arrls.size()+1;
    }
}
