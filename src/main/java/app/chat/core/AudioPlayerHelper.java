/*
 * Wraps one MediaPlayer per source and reports its state to the handler as empty messages. open()
 * releases the previous player and surface, builds a new player, attaches it to the TextureView's
 * surface or the SurfaceView's holder when that is ready, and prepares it asynchronously. The
 * prepared listener sets prepared and, for play(), calls resume(), which starts playback and posts
 * updateTask. pause, completion and release remove updateTask again.
 */
package app.chat.core;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import app.chat.util.MessageDispatcher;

/**
 * Plays one audio or video source into the given view and reports its state to the handler:
 * 61696 preparing, 61697 prepared, 61702 progress (every 500 ms while playing, from updateTask),
 * 61703 finished or failed, 61712 playing, 61713 paused.
 */
public class AudioPlayerHelper {

    /**
     * One shared instance, because removeCallbacks matches by identity: each post in resume is
     * undone by the removals in pause, completion and release.
     */
    public final Runnable updateTask = new DelayedMessageTask(this);

    private final View view;
    private final Handler handler;
    private MediaPlayer player;
    /**
     * Created only for a TextureView output; owned here and released together with the player.
     */
    private Surface surface;
    /**
     * False from open() until onPrepared fires; resume() does nothing while it is false.
     */
    private boolean prepared;

    public AudioPlayerHelper(SurfaceView view, MessageDispatcher handler) {
        this.view = view;
        this.handler = handler;
    }

    public AudioPlayerHelper(TextureView view, MessageDispatcher handler) {
        this.view = view;
        this.handler = handler;
    }

    /**
     * Gives other classes the handler this helper reports to.
     */
    public static Handler getHandler(AudioPlayerHelper helper) {
        return helper.handler;
    }

    /**
     * Prepares the source and starts it as soon as it is ready.
     */
    public void play(String url, boolean loop) {
        open(url, loop, true);
    }

    /**
     * Prepares the source; resume() starts it.
     */
    public void prepare(String url, boolean loop) {
        open(url, loop, false);
    }

    public void resume() {
        // No-op when nothing is prepared or it is already playing, so a second call never posts
        // updateTask twice.
        if (player != null && prepared && !player.isPlaying()) {
            player.start();
            handler.sendEmptyMessage(61712);
            handler.post(updateTask);
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            handler.removeCallbacks(updateTask);
            handler.sendEmptyMessage(61713);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Works with nothing open; fields are nulled, so repeated calls only remove callbacks again.
     */
    public void release() {
        handler.removeCallbacks(updateTask);
        if (player != null) {
            player.release();
            player = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void open(String url, boolean loop, boolean start) {
        // Frees any earlier player and surface before this one replaces them.
        release();
        prepared = false;
        player = new MediaPlayer();
        handler.sendEmptyMessage(61696);
        try {
            player.setDataSource(url);
            player.setLooping(loop);
            // When neither view is ready the player gets no output, so only the audio plays.
            if (view instanceof TextureView && ((TextureView) view).isAvailable()) {
                surface = new Surface(((TextureView) view).getSurfaceTexture());
                player.setSurface(surface);
            } else if (view instanceof SurfaceView && ((SurfaceView) view).getHolder().getSurface().isValid()) {
                player.setDisplay(((SurfaceView) view).getHolder());
            }
            player.setOnPreparedListener(mp -> {
                prepared = true;
                handler.sendEmptyMessage(61697);
                if (start) {
                    resume();
                }
            });
            player.setOnCompletionListener(mp -> {
                handler.removeCallbacks(updateTask);
                handler.sendEmptyMessage(61703);
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
            handler.sendEmptyMessage(61703);
        }
    }
}
