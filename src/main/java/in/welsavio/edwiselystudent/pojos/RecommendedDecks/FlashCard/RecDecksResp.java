package in.welsavio.edwiselystudent.pojos.RecommendedDecks.FlashCard;

import com.google.gson.annotations.SerializedName;

import in.welsavio.edwiselystudent.dummy.demo.DataItem;

import java.util.List;

/**
 * A deck's cards as the server sends them: {"data": [card, ...]}.
 */
public class RecDecksResp {

    @SerializedName("data")
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }
}
