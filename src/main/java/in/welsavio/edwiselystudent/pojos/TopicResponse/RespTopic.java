package in.welsavio.edwiselystudent.pojos.TopicResponse;

import com.google.gson.annotations.SerializedName;

/**
 * A sub-topic as the server sends it: {"data": {"has_content": [...]}}.
 */
public class RespTopic {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }
}
