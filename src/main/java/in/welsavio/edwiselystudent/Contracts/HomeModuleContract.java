/*
 * Defines the presenter-view contract for the home module. The Presenter takes an auth token with
 * subject, unit, deck or material ids, and the View receives results as raw strings or a Gson
 * JsonObject, plus error, session-expiry and update-error callbacks. Bookmark calls carry an int
 * position matching the pos the View's SetBookmarkAdded and SetBookmarkDeleted callbacks take.
 */
package in.welsavio.edwiselystudent.Contracts;

import com.google.gson.JsonObject;

import in.welsavio.edwiselystudent.Presenter.BaseFragmentPresenter;
import in.welsavio.edwiselystudent.pojos.DecksItem;

public interface HomeModuleContract
{
    interface Presenter extends BaseFragmentPresenter<View> {
        void getUnitContent(String token, int deckId, String deckTitle, String backPressedFrom, String deckType, String subjectId);

        void getAllSubjectsData(String token, String title, String unit_id);

        void getSubjectTree(String token, String subjectId, String type);

        void getAddBookmark(String token, String type, String materialId, int pos);

        void getDeleteBookmark(String token, String type, String materialId, int pos);

        /**
         * The type argument here is passed on unchanged in the View's startFlashCardActvity
         * signature.
         */
        void getDataforDeck(int position, DecksItem decksItem, String type);
        void getDataforDeckRecentlyViewed(int position, DecksItem decksItem);

    }

    interface View {
        void startFlashCardActvity(JsonObject responce, DecksItem decksItem, String type);
        void startFlashCardActvityRecVwd(JsonObject responce, DecksItem decksItem, int position);

        void loadLearningContent(String responce);

        void loadAdapterView(String pojo);

        void loadSubjectList(String pojo);

        void ErrorLoadingData(String message);

        void SessionExpired(String message);

        void SetBookmarkAdded(int pos);

        void SetBookmarkDeleted(int pos);

        void UpdateError();
    }
}
