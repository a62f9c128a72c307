// Stand-in for the in-house IM SDK: a custom notification pushed by the server.
package chat.im.sdk.base.api.model;

import chat.model.BaseModel;

public class CustomNotifyModel extends BaseModel {
    private final int id;
    private final int type;
    private final String data;

    public CustomNotifyModel(int id, int type, String data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
