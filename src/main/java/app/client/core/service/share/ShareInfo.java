package app.client.core.service.share;

/**
 * What is shared: title, summary, link and cover image address.
 */
public class ShareInfo {
    public String title;
    public String summary;
    public String url;
    public String cover;
}
