/*
 * A TextView whose taps are routed by LocalLinkMovementMethod: a quick tap on a ClickableSpan runs
 * that span, and a quick tap elsewhere runs the listener set by setMyOnClickListener. The movement
 * method converts the touch point to a text offset, records the press time on ACTION_DOWN, and
 * fires on ACTION_UP only within the long-press timeout. DialogCopy supplies one shared long-click
 * listener that offers to copy a TextView's text to the clipboard.
 */
package com.valvanex.widget;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.Toast;

public class TextViewFixTouchConsume extends TextView {

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int linkHit;
    boolean dontConsumeNonUrlClicks = true;


    /**
     * Read by LocalLinkMovementMethod for quick taps that miss every link; it is not registered as
     * the view's normal click listener.
     */
    public View.OnClickListener onclick;

    public void setMyOnClickListener(View.OnClickListener onclick) {
        this.onclick = onclick;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean hasFocusable() {
        return false;
    }

    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        /**
         * One instance is shared by every widget that uses it, so mActionDownTime holds the most
         * recent press on any of them.
         */
        static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new LocalLinkMovementMethod();

            return sInstance;
        }


        private long mActionDownTime = 0;//记录按下操作的时间


        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Padding is subtracted and scroll added so that x and y are in the coordinates of
                // the text Layout.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Spans covering the touched character offset; when several overlap, only the
                // first one is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        //判断长按时间是否超过有效长按时间，
                        if ((System.currentTimeMillis() - mActionDownTime) < ViewConfiguration.getLongPressTimeout()) {
                            link[0].onClick(widget);
                        }
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                        mActionDownTime = System.currentTimeMillis();//获取按下操作时间，
                    }
                    return true;
                } else {
                    // A press that misses every link clears any selection left by an earlier press
                    // on a link.
                    Selection.removeSelection(buffer);
                    if (action == MotionEvent.ACTION_UP) {
                        //判断长按时间是否超过有效长按时间，
                        if ((System.currentTimeMillis() - mActionDownTime) < ViewConfiguration.getLongPressTimeout()) {

                            if (widget instanceof TextViewFixTouchConsume) {
                                View.OnClickListener listener = ((TextViewFixTouchConsume) widget).onclick;
                                if (listener != null) {
                                    listener.onClick(widget);
                                }
                            }
                        }
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        mActionDownTime = System.currentTimeMillis();//获取按下操作时间，
                    }
                }
                // Down and up are always consumed, even with no link and no listener; other
                // actions, such as moves, go to LinkMovementMethod.
                return true;
            }

            return super.onTouchEvent(widget, buffer, event);
        }
    }

    public static class DialogCopy {
        /**
         * Created once and shared, so the same listener can be set on many TextViews.
         */
        private static View.OnLongClickListener onLongClickListener;

        public static View.OnLongClickListener getInstance() {
            if (onLongClickListener == null) {
                onLongClickListener = new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        new AlertDialog.Builder(v.getContext())
                                .setItems(new String[]{"复制"},
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case 0:

                                                        // The view must be a TextView, or this cast throws
                                                        // ClassCastException when the item is chosen.
                                                        TextView textView = (TextView) v;
                                                        Context context = v.getContext();
                                                        String text = textView.getText().toString();
                                                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                                        if (text != null) clipboardManager.setText(text);
                                                        Toast.makeText(context,"已复制",Toast.LENGTH_SHORT).show();

                                                        break;
                                                }
                                            }
                                        }).show();
                                // Returning true consumes the long press, so no normal click
                                // follows it.
                                return true;
                            }
                        };
                    }
                    return onLongClickListener;
                }
            }
}
