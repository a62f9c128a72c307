package com.bradaria.bbs.entity.teacher;

/**
 * One student's comment on a teacher: who wrote it, when, the stars given and the text.
 */
public class CommentEntity {
    private String avatar;
    private String nickname;
    private String date;
    private int star;
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDate() {
        return date;
    }

    public int getStar() {
        return star;
    }

    public String getContent() {
        return content;
    }
}
