/*
 * One ring with its title, singer, description, cover image, audio URL and like flag; like is the
 * only field that can change.
 */
package com.brarono.bzduo.bean;

/**
 * One ring of a music list answer. listenCount is text: it goes straight to a TextView.
 */
public class MusicBean {
    /**
     * The id is a string, as in EB_SetRing, which pairs it with audioUrl.
     */
    private String id;
    private String muTitle;
    private String signer;
    private String listenCount;
    private String muDesc;
    private String muImg;
    private String audioUrl;
    private boolean like;

    public String getId() {
        return id;
    }

    public String getMuTitle() {
        return muTitle;
    }

    public String getSigner() {
        return signer;
    }

    public String getListenCount() {
        return listenCount;
    }

    public String getMuDesc() {
        return muDesc;
    }

    public String getMuImg() {
        return muImg;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
