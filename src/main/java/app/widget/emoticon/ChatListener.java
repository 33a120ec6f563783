package app.widget.emoticon;

/**
 * Told what the user picked in the emoticon panel.
 */
public interface ChatListener {
    void onEmojiSelected(String text);

    void onStickerSelected(String categoryName, String stickerName);
}
