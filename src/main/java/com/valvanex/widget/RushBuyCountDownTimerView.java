/*
 * Shows a seconds-based countdown split into days, hours, minutes and seconds. start() schedules a
 * Timer that fires each second on a background thread and posts an empty message to a Handler,
 * whose handleMessage runs countDown() on the thread that built the view, where the TextViews may
 * be touched. countDown() lowers overTime by one, notifies an optional CountDownListener and
 * redraws the fields; setTime() supplies the remaining seconds, and stop() ends both the Timer and
 * any queued ticks.
 */
package com.valvanex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvanex.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器
 */
@SuppressLint("HandlerLeak")
public class RushBuyCountDownTimerView extends LinearLayout {

    /**
     * 一分钟的秒数
     */
    private static final int ONE_MIN = 60;
    /**
     * 一小时的秒数
     */
    private static final int ONE_HOUR = ONE_MIN * ONE_MIN;
    /**
     * 一天的秒数
     */
    private static final int ONE_DAY = ONE_HOUR * 24;
    /**
     * Static, so it is shared by every instance; when false, ticks still decrement overTime and
     * call the listener but leave the TextViews unchanged.
     */
    public static boolean isShowPage = true;
    private Timer timer;
    /**
     * 显示天
     */
    private TextView tv_day;
    /**
     * 显示小时
     */
    private TextView tv_hour;
    /**
     * 显示分钟
     */
    private TextView tv_min;
    /**
     * 显示秒
     */
    private TextView tv_second;
    private TextView mLabelView;

    private Context context;

    long overTime;

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_countdowntimer, this);
        tv_day = view.findViewById(R.id.tv_day);
        tv_hour = view.findViewById(R.id.tv_hour);
        tv_min = view.findViewById(R.id.tv_min);
        tv_second = view.findViewById(R.id.tv_sec);
        mLabelView = view.findViewById(R.id.label_view);
        // Dates given to yyyy_mm_dd_ToTimestamp are read as UTC+8 wall-clock time regardless of
        // the device's zone.
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
    }

    //开始倒计时
    public void start() {
        // The null check keeps repeated start() calls from scheduling a second Timer, which would
        // make the count drop two seconds per second.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            // Clearing the field lets a later start() create a fresh Timer, since a cancelled
            // Timer cannot be scheduled again.
            timer = null;
        }
        if (handler != null) {
            // Drops ticks the Timer has already posted, so countDown() does not run after stop().
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setTime(String second) {
        // Expects a decimal count of remaining seconds; non-numeric text throws
        // NumberFormatException.
        overTime = Long.parseLong(second);
    }

    public String yyyy_mm_dd_ToTimestamp(String date) {
        long time = 0;
        try {
            time = format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure yields the current time instead of throwing.
            time = System.currentTimeMillis() - 1;
        }
        // Milliseconds are truncated to whole epoch seconds, e.g. "1970-01-01 08:00:01" in UTC+8
        // gives 1000 ms and returns "1".
        return time / 1000 + "";
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countDown();
        }
    };

    /**
     * 不足两位时前面补零
     *
     * @param time 数值
     * @return 两位数的字符串
     */
    private String checkUnit(int time) {
        if (time < 10) {
            return "0" + time;
        } else {
            return String.valueOf(time);
        }
    }

    CountDownListener countDown;

    private void countDown() {
        // Decrementing before drawing means the immediate first tick already shows one second
        // less, e.g. setTime("90061") first displays 1 day, 01:01:00.
        overTime--;
        int time = (int) overTime;
        // With a listener, at 0 or below onEnd fires on every tick until stop() is called; without
        // one, the timer stops itself once the time is past.
        if (null != countDown) {
            if (overTime > 0) {
                countDown.onStart();
            } else {
                countDown.onEnd();
                return;
            }
        }
        // Without a listener the view still draws 00:00:00 at zero and stops one tick later at -1.
        if (time < 0) {
            stop();
            return;
        }

        if(isShowPage) {
            int day = time / ONE_DAY;
            // The day field and its label are hidden when less than a full day remains.
            if (day <= 0) {
                tv_day.setVisibility(View.GONE);
                mLabelView.setVisibility(View.GONE);
            } else {
                tv_day.setVisibility(View.VISIBLE);
                mLabelView.setVisibility(View.VISIBLE);
                tv_day.setText(day + "");
            }

            time %= ONE_DAY;
            int hour = time / ONE_HOUR;
            tv_hour.setText(checkUnit(hour));
            time %= ONE_HOUR;
            int minute = time / ONE_MIN;
            tv_min.setText(checkUnit(minute));
            tv_second.setText(checkUnit(time % ONE_MIN));
        }
    }

    public void setCountDownListener(CountDownListener listener) {
        countDown = listener;
    }

    public interface CountDownListener {
        void onStart();

        void onEnd();

    }
}
