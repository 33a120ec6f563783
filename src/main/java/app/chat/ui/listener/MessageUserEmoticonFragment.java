/*
 * Hosts the emoticon picker for MessageUserActivity. Once the activity exists, the picker is set
 * to show no stickers, reports to the activity as a ChatListener, and writes into the EditText
 * supplied earlier through setEditText.
 */
package app.chat.ui.listener;

import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.milavia.coverface.R;
import com.milavia.coverface.main.msg.ui.MessageUserActivity;
import com.milavia.coverface.widget.nim.EmoticonPickerView;

import app.widget.emoticon.ChatListener;

public class MessageUserEmoticonFragment extends BaseNoticeFragment {

    public EmoticonPickerView emoticonPicker;
    public MessageUserActivity activity;
    public EditText editText;

    /**
     * Must be called before onActivityCreated, because that is where the picker is attached to
     * this field; otherwise the field is still null when it is passed.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MessageUserActivity) getActivity();
        emoticonPicker = rootView.findViewById(R.id.emoticon_picker);
        emoticonPicker.setWithSticker(false);
        // MessageUserActivity must implement ChatListener, or this cast throws ClassCastException.
        emoticonPicker.setListener((ChatListener) activity);
        emoticonPicker.attachEditText(editText);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.m_emoticon_container;
    }
}
