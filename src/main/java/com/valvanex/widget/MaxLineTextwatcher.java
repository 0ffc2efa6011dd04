/*
 * Adjusts an EditText's height as the user types. When isNeed is set, each text change checks the
 * line count and switches between a fixed 140dp height and wrap_content.
 */
package com.valvanex.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valvanex.utils.DensityUtils;

public class MaxLineTextwatcher implements TextWatcher {
  //要监听的输入框
  public EditText editText;

  public Context context;


  public boolean isNeed;

  public MaxLineTextwatcher(EditText editText,Context context,boolean isNeed) {
    this.editText = editText;
    this.isNeed = isNeed;
    this.context = context;
  }

  /**
   * 文字改变之前
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  /**
   * 文字改变时，根据行数调整输入框高度
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

    if (isNeed){
      // Up to four lines, the box keeps the fixed height. From the fifth line on, it wraps its
      // content, which lets it grow past 140dp.
      if (editText.getLineCount() > 4) {
        // 关键代码  动态调整高度
        editText.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
      } else {
        // 关键代码  动态调整高度
        editText.getLayoutParams().height = DensityUtils.dp2px(context, 140);
      }

    }



  }

  /**
   * 文字改变之后
   */
  @Override
  public void afterTextChanged(Editable s) {

  }
}
