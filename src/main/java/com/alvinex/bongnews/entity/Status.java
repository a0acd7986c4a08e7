/*
 * Holds one status as Gson reads it, either from statuses.json or from the favorites JSON. Apart
 * from viewType, the fields have only getters, so Gson reflection is the only way they are filled.
 * All counts and flags are boxed and stay null when the JSON lacks them, so callers must check
 * them before unboxing.
 */
package com.alvinex.bongnews.entity;

/**
 * A status as the data files and the favorites storage hold it. The content is Base64 text and
 * the background a colour string; a status read from data is a status row (view type 2).
 */
public class Status {
    private Integer id;
    private String content;
    private Integer userid;
    private String user;
    private String created;
    private Boolean comment;
    private String userimage;
    private String background;
    private Integer font;
    private Long copied;
    private Integer comments;
    private Integer like;
    private Integer love;
    private Integer angry;
    private Integer haha;
    private Integer woow;
    private Integer sad;
    private Boolean review;
    /**
     * Gson builds a Status through its no-argument constructor, so this 2 survives unless the JSON
     * sets viewType. MainActivity sets 3 by hand for the user row.
     */
    private Integer viewType = 2;

    public Integer getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public Integer getUserid() {
        return userid;
    }

    public String getUser() {
        return user;
    }

    public String getCreated() {
        return created;
    }

    public Boolean getComment() {
        return comment;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getBackground() {
        return background;
    }

    public Integer getFont() {
        return font;
    }

    public Long getCopied() {
        return copied;
    }

    public Integer getComments() {
        return comments;
    }

    public Integer getLike() {
        return like;
    }

    public Integer getLove() {
        return love;
    }

    public Integer getAngry() {
        return angry;
    }

    public Integer getHaha() {
        return haha;
    }

    public Integer getWoow() {
        return woow;
    }

    public Integer getSad() {
        return sad;
    }

    public Boolean getReview() {
        return review;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }
}
