/*
 * Parameters gathered with setters and then serialized as a whole. Being Serializable lets it
 * travel as an Intent extra. It has no getters, so the fields are only read back through the
 * deserialized object.
 */
package com.garnotia.kankan.bean;

import java.io.Serializable;

/**
 * 打开剧集页时传递的参数，作为 Intent extra "bean" 传递。
 */
public class IntentToGameBean implements Serializable {

    private String id;
    /**
     * Defaults to false unless setDraft is called.
     */
    private boolean draft;
    private String commentId;
    private String isTrailer;
    private String materialId;
    private String bitmap;

    public void setId(String id) {
        this.id = id;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setIsTrailer(String isTrailer) {
        this.isTrailer = isTrailer;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
