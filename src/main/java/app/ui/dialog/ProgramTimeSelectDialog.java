/*
 * Bottom sheet listing time slots from a string array resource, used to fill in a program's time
 * on the publishing screen. onCreate builds the list through resetItems. When the chosen date is
 * today, onItemClick first checks with isCurrentInTimeScope whether the tapped slot is still open.
 * It then writes the slot text and a 1-based slot number into the activity reached through the
 * listener, and closes.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import app.chat.adapter.StringListAdapter;
import app.chat.util.DateUtils;
import app.chat.util.Logger;
import app.chat.util.ToastUtils;
import common.util.ApiClient;
import app.me.callback.PublishProgramTagListener;

import com.milavia.coverface.R;
import com.milavia.coverface.main.me.ui.PublishProgramActivity;
import com.milavia.coverface.widget.LMRecyclerView;

import java.util.Arrays;
import java.util.List;

public class ProgramTimeSelectDialog extends BottomDialog implements AdapterView.OnItemClickListener {

    public LMRecyclerView recyclerView;

    public ProgramTimeListener listener;

    /**
     * The date text checked by isCurrentInTimeScope. When it is null or empty, today's date in
     * yyyy-MM-dd form is used, which puts every slot under the hour check.
     */
    public String selectedTime;

    public StringListAdapter adapter;

    public String logTag = "ProgramTimeSelectDlg";


    public ProgramTimeSelectDialog(Context context) {
        super(context);
    }

    public interface ProgramTimeListener {
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_radio_list_layout;
    }

    @Override
    public void applyLayoutParams(WindowManager.LayoutParams lp) {
        // Keeps BottomDialog's full width and animation, then fixes the height at 45 percent of
        // the screen: 2000 pixels tall gives 900.
        super.applyLayoutParams(lp);
        DisplayMetrics displayMetrics = ApiClient.getDisplayMetrics();
        lp.height = (int)(displayMetrics.heightPixels * 0.45);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = findViewById(R.id.program_time_list);
        adapter = new StringListAdapter(getContext(), this);
        adapter.setHeaderEnabled(false);
        adapter.setFooterEnabled(false);
        adapter.setTextColorRes(R.color.jet);
        recyclerView.setAdapter(adapter);

        resetItems();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isCurrentInTimeScope(position)){
            ToastUtils.show(R.string.text_time_expired);
            // The sheet stays open so another slot can be picked.
            return;
        }
        if(null != listener){
            String selectTimeSlot = (String) adapter.getItem(position);
            // The listener must be a PublishProgramTagListener; its activity field is the screen
            // whose views and fields are written.
            PublishProgramTagListener tagListener = (PublishProgramTagListener)listener;
            tagListener.activity.timeSlotView.setText(selectTimeSlot);
            // Stored 1-based, so tapping the first row gives 1.
            tagListener.activity.selectedTime = position + 1;
        }
        dismiss();
    }

    private void resetItems(){
        // Clearing first keeps repeated calls from appending a second copy of the array.
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        List<String> times = Arrays.asList(context.getResources().getStringArray(R.array.program_time_array));
        adapter.addItems(times);
        adapter.notifyDataSetChanged();
    }

    /**
     * time is the tapped row position, not an hour.
     */
    private boolean isCurrentInTimeScope(int time) {
        String selectDate = selectedTime;
        if (TextUtils.isEmpty(selectDate)){
            selectDate =  DateUtils.getCurrentDate("yyyy-MM-dd");
        }
        boolean isToday = DateUtils.isToday(selectDate);
        Logger.logError(logTag, "isCurrentInTimeScope-isToday =" + isToday);
        boolean result = true;

        // Any date other than today accepts every slot.
        if (!isToday){
            return result;
        }

        int currentHour = DateUtils.getCurrentHour();
        // Each of the first four rows has an inclusive hour limit: row 0 up to hour 6, row 1 up to
        // 12, row 2 up to 14 and row 3 up to 18. At 13:30, row 1 fails because 13 > 12, while row
        // 2 passes. Rows from 4 on match no case and stay allowed.
        switch (time){
            case 0:
                result = currentHour <= 6;
                break;
            case 1:
                result = currentHour <= 12;
                break;
            case 2:
                result = currentHour <= 14;
                break;
            case 3:
                result = currentHour <= 18;
                break;
        }
        Logger.logError(logTag, "isCurrentInTimeScope-result =" + result);
        return result;
    }
}
