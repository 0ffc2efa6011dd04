/*
 * Drives a resend countdown on a TextView: while counting, the view is not clickable and shows the
 * remaining whole seconds; when done, it shows "重新发送" and becomes clickable again. The countdown
 * begins when start(), inherited from CountDownTimer, is called.
 */
package com.valvanex.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

//倒计时
public class TimeCount extends CountDownTimer {
    TextView textView;
    int type;
    public static final int TIMECOUNT_TYPE01 = 1;
    public static final int TIMECOUNT_TYPE02 = 2;
    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        //millisInFuture总计时长
        //时间间隔固定为1000ms
        super(millisInFuture,1000);
        this.textView = textView;
    }

    public TimeCount(long millisInFuture, TextView textView,int type) {
        //millisInFuture总计时长
        //时间间隔固定为1000ms
        super(millisInFuture,1000);
        this.textView = textView;
        this.type = type;
    }
    //计时过程中显示
    @Override
    public void onTick(long l) {
        textView.setClickable(false);

        // Integer division truncates, e.g. 59400 ms left shows "59s".
        textView.setText(l/1000+"s");

        // The 0x80 alpha makes the white text about half transparent while counting.
        textView.setTextColor(Color.parseColor("#80ffffff"));
    }
    //计时完毕时触发
    @Override
    public void onFinish() {
        textView.setText("重新发送");
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setClickable(true);
    }
}
