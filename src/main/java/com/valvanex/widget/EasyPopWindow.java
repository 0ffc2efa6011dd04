/*
 * Shows a bottom dialog for raising a bid in steps. The constructor inflates the given layout,
 * fills in the starting price and step, wires the buttons and shows the dialog at once. Plus and
 * minus move the working price by the step with BigDecimal arithmetic, and minus never goes below
 * the starting price. The confirm button hands the working price to the registered callback and
 * dismisses the dialog.
 */
package com.valvanex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valvanex.R;
import com.valvanex.utils.MyLog;
import com.valvanex.utils.UtilHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class EasyPopWindow {
  private Context mContext;
  private String auctionId;
  private String price;
  /**
   * Working price as a formatted string. It starts equal to price and is the value the confirm
   * button reports.
   */
  private String mCurPrice;
  private String minprice;
  private Dialog dialog;
  private Button tvAddPrice;
  private Button tvDeletePrice;

  private TextView  tvNowPrice;
  private TextView txtSure,tvCurPrice;
  private int result;
  OnDialogClick mOnDialogClick;
  private DecimalFormat decimalFormat = new DecimalFormat("#.##");//格式化小数，最多保留两位
  int addNum;
  int deleteNum = 0;

  String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>";//定义style的正则表达式

  public EasyPopWindow(Context mContext, int layoutId, String id, String price, String minprice){
    this.mContext = mContext;
    this.price = price;
    this.mCurPrice = price;
    this.minprice = minprice;
    this.auctionId = id;
    View view = LayoutInflater.from(mContext).inflate(layoutId, null);
    dialog = DialogHelper.getCommonDialog(mContext, view, Gravity.BOTTOM, R.style.popupTranAnimation);
    tvAddPrice = view.findViewById(R.id.tv_add_price);
    tvDeletePrice = view.findViewById(R.id.tv_delete_price);
    tvNowPrice = view.findViewById(R.id.tv_price_now);
    tvCurPrice = view.findViewById(R.id.tv_cur_price);
    txtSure = view.findViewById(R.id.txt_sure);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    tvAddPrice.setText("+"+minprice);
    tvNowPrice.setText(price);
    tvCurPrice.setText("¥"+price);
    tvDeletePrice.setText("-"+minprice);
    // The callback is read at click time, so setOnDialogClick can be called after construction. It
    // has to be, since the constructor has already shown the dialog.
    txtSure.setOnClickListener(v->{
      if (mOnDialogClick != null){
        mOnDialogClick.setOnDialogClick(mCurPrice);
      }
        dialog.dismiss();
    });
    tvAddPrice.setOnClickListener(v-> {
      onadd();
    });

    tvDeletePrice.setOnClickListener(v-> {
      onDelete();
    });
    dialog.show();
  }

  /**
   * 加价
   */
  private void onadd() {
    // Parses the current string on every click. With price "100" and step "5" the result is "105".
    // A sum such as 100.50 is printed as "100.5" by the format.
    BigDecimal oldPrice = new BigDecimal(mCurPrice);
    MyLog.d("----oldPrice : "+oldPrice);
    BigDecimal newPrice = oldPrice.add(new BigDecimal(minprice));
    mCurPrice = decimalFormat.format(newPrice);
    MyLog.d("----mCurPrice : "+mCurPrice);
    tvNowPrice.setText(mCurPrice+"元");
  }

  /**
   * 减价
   */
  private void onDelete() {
    BigDecimal oldPrice = new BigDecimal(mCurPrice);
    MyLog.d("----oldPrice 1: "+oldPrice+",  mCurPrice"+mCurPrice);
    // Compares against the starting price, not the step. With price 100 and step 5, a working
    // price of 105 gives 5 and drops to 100. A working price of 100 gives 0 and only shows the
    // toast.
    BigDecimal  difference = oldPrice.subtract(new BigDecimal(price));
    if (difference.floatValue() <=0){
      UtilHelper.showToast("出价不能小于当前价");
      return;
    }

    BigDecimal newPrice = oldPrice.subtract(new BigDecimal(minprice));

    mCurPrice = decimalFormat.format(newPrice);
    MyLog.d("----oldPrice : 2"+newPrice+",  mCurPrice"+mCurPrice);
    tvNowPrice.setText(mCurPrice+"元");
  }

  public void setOnDialogClick(OnDialogClick mOnDialogClick) {
    this.mOnDialogClick = mOnDialogClick;
  }

  public interface OnDialogClick{
    void setOnDialogClick(String mCurPrice);
  }

}
