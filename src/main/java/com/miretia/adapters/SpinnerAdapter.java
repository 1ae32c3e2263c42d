/*
 * Draws the rows of a spinner from a list of strings and marks the row at the shared static
 * mSelectedPos with a check icon. When the type is "Date", the last row swaps its text layout for
 * a date-range panel with start and end fields and apply and clear controls. Tapping a date field
 * opens a DatePickerDialog seeded from one shared Calendar, and the chosen date is written into
 * the field as MM/dd/yyyy. Apply requires both fields to be set and the start not to be after the
 * end, then shows the clear control and, when a LecturesFragment was given, asks it to reset its
 * lists; clear restores both fields and does the same reset.
 */
package com.miretia.adapters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miretia.R;
import com.miretia.customviews.CustomTextView;
import com.miretia.dashboard.fragments.LecturesFragment;
import com.miretia.utils.DialogFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SpinnerAdapter extends ArrayAdapter<String> {

    private Context mContext;
    private ArrayList<String> listState;
    private String mType;
    private boolean isFromView = false;
    /**
     * Static, so every constructor call overwrites the selection seen by every SpinnerAdapter
     * instance in the process.
     */
    public static int mSelectedPos = 0;
    /**
     * Shared by the start and end pickers, so each picker opens at whatever date was last chosen
     * in either one.
     */
    private Calendar myCalendar = Calendar.getInstance();
    public LecturesFragment mLecturesFragment;
    private SpinnerAdapter myAdapter;

    public SpinnerAdapter(Context context, String mType, int resource, List<String> listState, int mSelectedPos) {
        super(context, resource, listState);
        this.mContext = context;
        this.mType = mType;
        // The list must really be an ArrayList; any other List type throws a ClassCastException.
        this.listState = (ArrayList<String>) listState;
        SpinnerAdapter.mSelectedPos = mSelectedPos;
        myAdapter = this;
    }

    /**
     * Only this constructor sets mLecturesFragment, so apply and clear reset lists only for
     * adapters built with it.
     */
    public SpinnerAdapter(Context context, LecturesFragment mLecturesFragment, String mType, int resource, List<String> listState, int mSelectedPos) {
        super(context, resource, listState);
        this.mContext = context;
        this.mType = mType;
        this.listState = (ArrayList<String>) listState;
        SpinnerAdapter.mSelectedPos = mSelectedPos;
        myAdapter = this;
        this.mLecturesFragment = mLecturesFragment;
    }


    /**
     * The dropdown rows and the closed spinner both use the same custom row.
     */
    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    private class ViewHolder {
        private CustomTextView mTextView, tv_clear, tv_apply, tv_startDateValue, tv_endDateValue;
        private ImageView iv_checkedItem;
        private RelativeLayout rl_parent, rel_datePicker;
    }

    public View getCustomView(final int position, View convertView, ViewGroup parent) {

        View mView = convertView;
        final ViewHolder mViewHolder;
        // A recycled convertView reuses the holder stored in its tag; only a missing view is
        // inflated, with no parent, so it takes no layout params from the spinner.
        if (mView == null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            mView = mInflater.inflate(R.layout.row_sort_spinner, null);
            mViewHolder = new ViewHolder();

            mViewHolder.mTextView = (CustomTextView) mView.findViewById(R.id.tv_text);
            mViewHolder.tv_clear = (CustomTextView) mView.findViewById(R.id.tv_clear);
            mViewHolder.tv_apply = (CustomTextView) mView.findViewById(R.id.tv_apply);
            mViewHolder.tv_startDateValue = (CustomTextView) mView.findViewById(R.id.tv_startDateValue);
            mViewHolder.tv_endDateValue = (CustomTextView) mView.findViewById(R.id.tv_endDateValue);
            mViewHolder.iv_checkedItem = (ImageView) mView.findViewById(R.id.iv_checkedItem);
            mViewHolder.rl_parent = (RelativeLayout) mView.findViewById(R.id.rl_parent);
            mViewHolder.rel_datePicker = (RelativeLayout) mView.findViewById(R.id.rel_datePicker);
            mView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) mView.getTag();
        }
        mViewHolder.mTextView.setText(listState.get(position));
        // Only the row at mSelectedPos shows the check icon, and the icon's tag records its row
        // position.
        if(mSelectedPos == position){
            mViewHolder.iv_checkedItem.setVisibility(View.VISIBLE);
        }else {
            mViewHolder.iv_checkedItem.setVisibility(View.GONE);
        }
        mViewHolder.iv_checkedItem.setTag(position);
        // The last row of the "Date" spinner holds the custom date range picker.
        if(!mType.isEmpty() && mType.equalsIgnoreCase("Date") && position == listState.size()-1){
            mViewHolder.rl_parent.setVisibility(View.GONE);
            mViewHolder.rel_datePicker.setVisibility(View.VISIBLE);
        }else {
            mViewHolder.rl_parent.setVisibility(View.VISIBLE);
            mViewHolder.rel_datePicker.setVisibility(View.GONE);
        }

        // Listeners are set again on every call and capture this row's holder, so a recycled view
        // acts on the fields it currently shows.
        mViewHolder.tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applySet(mViewHolder.tv_startDateValue, mViewHolder.tv_endDateValue, mViewHolder.tv_clear);
            }
        });
        mViewHolder.tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSet(mViewHolder.tv_startDateValue, mViewHolder.tv_endDateValue, mViewHolder.tv_clear);
            }
        });

        mViewHolder.tv_endDateValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEndDate(mViewHolder.tv_endDateValue);
            }
        });

        mViewHolder.tv_startDateValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStartDate(mViewHolder.tv_startDateValue);
            }
        });
        return mView;
    }

    /**
     * The picker opens at myCalendar's current date.
     */
    public void openEndDate(CustomTextView tv_endDateValue) {
        new DatePickerDialog(mContext, applyEndDate(tv_endDateValue), myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private DatePickerDialog.OnDateSetListener applyEndDate(final CustomTextView tEndDate) {
        return new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picked date is written back into myCalendar before formatting, so both the
                // field and the next picker's starting date follow it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateEndDate(tEndDate);
            }
        };
    }

    public void openStartDate(CustomTextView tv_startDateValue) {

        new DatePickerDialog(mContext, applyStartDate(tv_startDateValue), myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private DatePickerDialog.OnDateSetListener applyStartDate(final CustomTextView tStartDate) {
        return new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateStartDate(tStartDate);
            }
        };
    }

    private void updateEndDate(CustomTextView tEndDate) {
        // Fixing the US locale keeps the digits in a form that applySet's MM/dd/yyyy parser can
        // read.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        tEndDate.setText(sdf.format(myCalendar.getTime()));
    }

    private void updateStartDate(CustomTextView tStartDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        tStartDate.setText(sdf.format(myCalendar.getTime()));
    }

    public void applySet(CustomTextView tStartDate, CustomTextView tEndDate, CustomTextView tClear) {
        String startDate = tStartDate.getText().toString();
        String endDate = tEndDate.getText().toString();
        // clearSet resets the fields to R.string.str_select, so this check matches unset fields
        // only when that string reads "Select", ignoring case.
        if (startDate.equalsIgnoreCase("Select") || endDate.equalsIgnoreCase("Select")) {
            Toast.makeText(mContext, "Please select dates", Toast.LENGTH_SHORT).show();
        } else {
            // This parser uses the default locale. A parse failure only prints the stack trace, so
            // no list reset happens.
            SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy");
            try {
                Date tStartDateValue = myFormat.parse(startDate);
                Date tEndDateValue = myFormat.parse(endDate);
                // Only a start strictly after the end is rejected; a start and end on the same day
                // are accepted.
                boolean b = tStartDateValue.after(tEndDateValue);
                if (b) {
                    DialogFactory.getInstance().showAlertDialog(mContext, "", 0, mContext.getResources().getString(R.string.end_date_should_be_greater_than_start_date), mContext.getResources().getString(R.string.str_ok), false);
                } else {
                    tClear.setVisibility(View.VISIBLE);
                    if(mLecturesFragment != null){
                        mLecturesFragment.resetLists();
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Restores both fields to the str_select text, hides the clear control, and resets the
     * fragment's lists when there is one.
     */
    public void clearSet(CustomTextView tStartDate, CustomTextView tEndDate, CustomTextView tClear) {
        tStartDate.setText(mContext.getResources().getString(R.string.str_select));
        tEndDate.setText(mContext.getResources().getString(R.string.str_select));
        tClear.setVisibility(View.GONE);
        if(mLecturesFragment != null){
            mLecturesFragment.resetLists();
        }
    }
}
