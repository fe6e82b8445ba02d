package in.welsavio.edwiselystudent.Presenter;

import com.google.gson.JsonParser;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Contracts.HomeModuleContract;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.pojos.DecksItem;

/**
 * Loads the study tab's data from the server: the subjects with the recently viewed decks, a
 * subject's units, a unit's or sub-topic's content and a deck's cards, and sets deck bookmarks.
 */
public class HomeModulePresenter implements HomeModuleContract.Presenter {

    private HomeModuleContract.View view;
    private BaseActivity activity;

    @Override
    public void init(HomeModuleContract.View view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    /** The whole list is the student's; title and unit_id do not narrow it. */
    @Override
    public void getAllSubjectsData(String token, String title, String unit_id) {
        StudyCall.send(activity, StudyCall.api(activity).getStudySubjects(token),
                view::SessionExpired, view::ErrorLoadingData, json -> view.loadSubjectList(json.toString()));
    }

    /** The tree is the subject's units with their sub-topics, whatever the type. */
    @Override
    public void getSubjectTree(String token, String subjectId, String type) {
        StudyCall.send(activity, StudyCall.api(activity).getSubjectTree(token, subjectId),
                view::SessionExpired, view::ErrorLoadingData, json -> view.loadAdapterView(json.toString()));
    }

    /** deckType "unit" or "topic" says what deckId names; the other arguments are not sent. */
    @Override
    public void getUnitContent(String token, int deckId, String deckTitle, String backPressedFrom, String deckType, String subjectId) {
        StudyCall.send(activity, StudyCall.api(activity).getStudyContent(token, deckType, String.valueOf(deckId)),
                view::SessionExpired, view::ErrorLoadingData, json -> view.loadLearningContent(json.toString()));
    }

    @Override
    public void getAddBookmark(String token, String type, String materialId, int pos) {
        StudyCall.send(activity, StudyCall.api(activity).addStudyBookmark(token, type, materialId),
                view::SessionExpired, view::ErrorLoadingData, json -> view.SetBookmarkAdded(pos));
    }

    @Override
    public void getDeleteBookmark(String token, String type, String materialId, int pos) {
        StudyCall.send(activity, StudyCall.api(activity).deleteStudyBookmark(token, type, materialId),
                view::SessionExpired, view::ErrorLoadingData, json -> view.SetBookmarkDeleted(pos));
    }

    @Override
    public void getDataforDeck(int position, DecksItem decksItem, String type) {
        StudyCall.send(activity, StudyCall.api(activity).getDeckCards(Common_SharedPreferences.getToken(), String.valueOf(decksItem.getId())),
                view::SessionExpired, view::ErrorLoadingData,
                json -> view.startFlashCardActvity(JsonParser.parseString(json.toString()).getAsJsonObject(), decksItem, type));
    }

    @Override
    public void getDataforDeckRecentlyViewed(int position, DecksItem decksItem) {
        StudyCall.send(activity, StudyCall.api(activity).getDeckCards(Common_SharedPreferences.getToken(), String.valueOf(decksItem.getId())),
                view::SessionExpired, view::ErrorLoadingData,
                json -> view.startFlashCardActvityRecVwd(JsonParser.parseString(json.toString()).getAsJsonObject(), decksItem, position));
    }
}
