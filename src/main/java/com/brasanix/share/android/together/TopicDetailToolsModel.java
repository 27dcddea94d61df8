/*
 * Serializable holder for one tool entry: a long value, two name strings, a drawable icon string
 * and an int type, each reached through a plain getter and setter with no checks or defaults
 * beyond Java's zero and null.
 */
package com.brasanix.share.android.together;

import java.io.Serializable;

public class TopicDetailToolsModel implements Serializable{

    /**
     * Fixed serial id, so instances serialized by one build of this class can be read back by
     * another as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 2414942736092635615L;
    private long extraParm;
    private String modelName;
    private String modelName2;
    private String drawableIcon;
    private int type;

    public long getExtraParm() {
        return extraParm;
    }

    public void setExtraParm(long extraParm) {
        this.extraParm = extraParm;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName2() {
        return modelName2;
    }

    public void setModelName2(String modelName2) {
        this.modelName2 = modelName2;
    }

    public String getDrawableIcon() {
        return drawableIcon;
    }

    public void setDrawableIcon(String drawableIcon) {
        this.drawableIcon = drawableIcon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
