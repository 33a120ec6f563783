/*
 * Press-and-hold voice recording on the chat screen, allowed only once both permissions are
 * granted. A finger down turns voice mode on, resets the adapter's layout mode and starts a
 * recording. Each move tells the activity whether the finger is now outside the button. Lift or
 * cancel turns voice mode off and stops the recording, passing whether the finger ended outside.
 */
package app.chat.ui.listener;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import app.chat.adapter.ChatMessageAdapter;
import common.util.ApiClient;

import com.milavia.coverface.main.msg.ui.MessageUserActivity;

public class VoiceRecordTouchListener implements View.OnTouchListener {

    public final MessageUserActivity activity;

    public VoiceRecordTouchListener(MessageUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Recording needs both permissions; ask and swallow the touch otherwise
        if (!ApiClient.hasPermission(activity, Manifest.permission.RECORD_AUDIO)) {
            // 769 and 770 are the request codes returned to the activity's permission-result
            // callback, one for each permission.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 769);
            // Returning true consumes the touch, so no recording starts while the permission is
            // missing.
            return true;
        }

        if (!ApiClient.hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 770);
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (MessageUserActivity.getMessageAdapter(activity) != null) {
                ChatMessageAdapter adapter = MessageUserActivity.getMessageAdapter(activity);
                // notifyDataSetChanged rebinds every row, so it runs only when layoutMode actually
                // changes to -1.
                if (adapter.layoutMode != -1) {
                    adapter.layoutMode = -1;
                    adapter.notifyDataSetChanged();
                }
            }
            MessageUserActivity.setInVoiceMode(activity, true);
            // The recorder is set up again on each press, before startRecord is called.
            MessageUserActivity.initAudioRecorder(activity);
            MessageUserActivity.startRecord(activity);

        } else {
            if (event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_UP) {

                MessageUserActivity.setInVoiceMode(activity, false);

                // Whether the finger ended outside the view is passed on to stopRecord.
                boolean touch = MessageUserActivity.isTouchOutside(v, event);
                MessageUserActivity.stopRecord(activity, touch);

            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                // Voice mode is set again on every move, so it stays on for the whole gesture.
                MessageUserActivity.setInVoiceMode(activity, true);

                boolean overStep = MessageUserActivity.isTouchOutside(v, event);
                MessageUserActivity.updateRecordCancel(activity, overStep);
            }
        }

        // Every path past the permission checks returns false, so the view's own touch handling
        // still runs during recording.
        return false;
    }
}
