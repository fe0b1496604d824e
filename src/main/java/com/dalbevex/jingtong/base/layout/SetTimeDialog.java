/*
 * A dialog with two cyclic wheel pickers for choosing a year and a month, built on
 * BaseAlertDialog, which takes its layout from getPopupView. The constructor looks up the views,
 * fills the lists with labels and attaches the wheel listeners. Each wheel selection stores its
 * label string in year or month. The right button passes both labels to the OnTimeChangeListener,
 * and either button closes the dialog. show dims the host Activity's background to 0.5, and both
 * buttons restore it to 1.0.
 */
package com.dalbevex.jingtong.base.layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.layout.wheelpicker.WheelPicker;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SetTimeDialog extends BaseAlertDialog implements View.OnClickListener {

    private static final String TAG = SetTimeDialog.class.getSimpleName();

    private final WheelPicker year_picker;
    private final WheelPicker month_picker;
    /**
     * Value returned from getCancelable, set from the constructor argument.
     */
    private boolean Cancelable;

    /**
     * Selected labels such as "2005年" and "03月", not numbers. The wheel callbacks and the setters
     * replace them, and onClick hands them to the listener.
     */
    private String year;
    private String month;
    private List<String> yearArray;
    private List<String> monthArray;

    private final TextView setTime_tvBtnRight;

    private Context context;

    public interface OnTimeChangeListener {
        void onTimeChange(String year, String month);
    }

    private OnTimeChangeListener mListener;

    public SetTimeDialog(Context context, boolean Cancelable) {
        super(context);
        this.Cancelable = Cancelable;
        this.context = context;
        // findViewById runs right after super(context), so the base class must already have
        // inflated the getPopupView layout by this point.
        year_picker = (WheelPicker) findViewById(R.id.dialog_choose_date_wheel_year);
        month_picker = (WheelPicker) findViewById(R.id.dialog_choose_date_wheel_month);
        year_picker.setCyclic(true);
        month_picker.setCyclic(true);
        findViewById(R.id.setTime_tvBtnLeft).setOnClickListener(this);
        setTime_tvBtnRight = (TextView) findViewById(R.id.setTime_tvBtnRight);
        setTime_tvBtnRight.setOnClickListener(this);
        initData();
        bindEvent();
    }

    private void bindEvent() {
        year_picker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                year = yearArray.get(position);
                LogUtil.e(TAG, "年选择的是--->>" + position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });

        month_picker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int offset) {

            }

            @Override
            public void onWheelSelected(int position) {
                month = monthArray.get(position);
                LogUtil.e(TAG, "月选择的是--->>" + position);
            }

            @Override
            public void onWheelScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {
        yearArray = new ArrayList<>();
        monthArray = new ArrayList<>();
        // Years run from 2000 up to the integer parsed from StringUtil.getYear(), inclusive.
        // Integer.valueOf throws NumberFormatException if that string is not numeric.
        for (int i = 2000; i <= Integer.valueOf(StringUtil.getYear()); i++) {
            yearArray.add(format2LenStr(i) + "年");
        }
        for (int i = 1; i <= 12; i++) {
            monthArray.add(format2LenStr(i) + "月");
        }
        // Defaults to the first entries, so confirming without scrolling reports "2000年" and
        // "01月".
        year = yearArray.get(0);
        month = monthArray.get(0);
        year_picker.setData(yearArray);
        month_picker.setData(monthArray);
    }

    /**
     * Replaces the year list with start..end and resets the selected year to start. Start must not
     * exceed end, otherwise the list stays empty and get(0) throws IndexOutOfBoundsException.
     */
    public void setStartAndEndYear(int start, int end) {
        if (yearArray != null && !yearArray.isEmpty()) {
            yearArray.clear();
        }
        for (int i = start; i <= end; i++) {
            yearArray.add(format2LenStr(i) + "年");
        }
        year = yearArray.get(0);
        year_picker.setData(yearArray);
    }

    /**
     * Stores the year unpadded, then selects the first label containing its digits. For example,
     * setYear(2005) over a list from 2000 selects index 5.
     */
    public void setYear(int year) {
        int index = 0;
        this.year = year + "年";
        if (!StringUtil.isEmptyList(yearArray)) {
            for (int i = 0; i < yearArray.size(); i++) {
                if (yearArray.get(i).contains(String.valueOf(year))) {
                    index = i;
                    break;
                }
            }
            // Falls back to the first item when no entry matches
            year_picker.setSelectedItemPosition(index);
        }
    }

    /**
     * The lookup is a substring match on zero-padded labels. setMonth(2) finds "02月" at index 1
     * before "12月", and setMonth(1) finds "01月" at index 0. The stored value is unpadded ("1月"),
     * unlike the list entries, until a wheel selection replaces it.
     */
    public void setMonth(int month) {
        int index = 0;
        this.month = month + "月";
        if (!StringUtil.isEmptyList(monthArray)) {
            for (int i = 0; i < monthArray.size(); i++) {
                if (monthArray.get(i).contains(String.valueOf(month))) {
                    index = i;
                    break;
                }
            }
            // Falls back to the first item when no entry matches
            month_picker.setSelectedItemPosition(index);
        }
    }

    @Override
    public void show() {
        // The constructor's context must be an Activity, or this cast throws ClassCastException.
        CommonUtil.setBgAlpha(0.5f, ((Activity) context));
        super.show();
    }

    public void setmListener(OnTimeChangeListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public View getPopupView() {
        return getDialogViewById(R.layout.dialog_choose_date);
    }

    @Override
    public boolean getCancelable() {
        return Cancelable;
    }


    /**
     * Pads single-digit values to two characters, e.g. 7 → "07", while 12 stays "12".
     */
    public static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setTime_tvBtnLeft:
                dismiss();
                CommonUtil.setBgAlpha(1.0f, ((Activity) context));
                break;
            case R.id.setTime_tvBtnRight:
                // mListener is called without a null check, so setmListener must be called before
                // the user can press this button.
                mListener.onTimeChange(year, month);
                dismiss();
                CommonUtil.setBgAlpha(1.0f, ((Activity) context));
                break;
        }
    }
}
