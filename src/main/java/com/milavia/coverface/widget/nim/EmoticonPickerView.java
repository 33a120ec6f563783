/*
 * Shows a fixed set of emoji in a 6-column grid and handles its own taps. A tapped emoji is
 * inserted into the attached EditText at the selection start and then passed to the listener. The
 * EditText and the listener are both optional.
 */
package com.milavia.coverface.widget.nim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import app.widget.emoticon.ChatListener;

/**
 * Grid of emoji; a tap inserts the emoji at the cursor of the attached input and tells the
 * listener.
 */
public class EmoticonPickerView extends GridView implements AdapterView.OnItemClickListener {

    public static final String[] EMOJI = {"😀", "😂", "😊", "😍", "😘", "😎", "😢", "😡", "👍", "👏", "🙏", "❤"};

    public EditText editText;
    public ChatListener listener;
    public boolean withSticker;

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(6);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EMOJI));
        setOnItemClickListener(this);
    }

    public void attachEditText(EditText editText) {
        this.editText = editText;
    }

    public void setListener(ChatListener listener) {
        this.listener = listener;
    }

    public void setWithSticker(boolean withSticker) {
        this.withSticker = withSticker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String emoji = EMOJI[position];
        if (editText != null) {
            // getSelectionStart is -1 when the field has no selection, so the insert falls back to
            // position 0. An existing selection is not replaced; the emoji goes in front of it.
            int start = Math.max(editText.getSelectionStart(), 0);
            editText.getText().insert(start, emoji);
        }
        if (listener != null) {
            listener.onEmojiSelected(emoji);
        }
    }
}
