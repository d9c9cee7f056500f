/*
 * Immutable, serializable holder for the content SettingsFragment displays: a title, a
 * description, an icon, and a website and social links. SettingsFragment reads it from its
 * "listSettings" argument. It treats any field equal to "String_null" as unset and hides the
 * matching row.
 */
package com.ms.apps.models;

import java.io.Serializable;

public class ListSettings implements Serializable {

    private final String Title;
    private final String Description;
    /**
     * Passed to Glide as the image source in SettingsFragment.
     */
    private final String Icon;
    /**
     * Each link field from here on is parsed as a URI and opened in a browser app when its row is
     * tapped.
     */
    private final String WebSite;
    private final String Snapchat;
    private final String TikTok;
    private final String YouTube;
    private final String Twitter;
    private final String Instagram;
    private final String Telegram;
    private final String Whatsapp;

    /**
     * Eleven string parameters matched only by position, with Snapchat and TikTok right after
     * WebSite; a misordered call compiles but shows links under the wrong rows.
     */
    public ListSettings(String Title, String Description, String Icon, String WebSite, String Snapchat, String TikTok, String YouTube, String Twitter, String Instagram, String Telegram, String Whatsapp) {

        this.Title = Title;
        this.Description = Description;
        this.Icon = Icon;
        this.WebSite = WebSite;
        this.Snapchat = Snapchat;
        this.TikTok = TikTok;
        this.YouTube = YouTube;
        this.Twitter = Twitter;
        this.Instagram = Instagram;
        this.Telegram = Telegram;
        this.Whatsapp = Whatsapp;

    }

    public String getTitle() { return Title; }
    public String getDescription() { return Description; }
    public String getIcon() { return Icon; }
    public String getWebSite() { return WebSite; }
    public String getSnapchat() { return Snapchat; }
    public String getTikTok() { return TikTok; }
    public String getYouTube() { return YouTube; }
    public String getTwitter() { return Twitter; }
    public String getInstagram() { return Instagram; }
    public String getTelegram() { return Telegram; }
    public String getWhatsapp() { return Whatsapp; }

}
