package in.welsavio.edwiselystudent.Contracts;

/**
 * Contract of the learning-content list: what the bookmark calls tell the screen.
 */
public interface ViewDocumentsContract {

    interface View {
        void SetBookmarkAdded(int pos);

        void SetBookmarkDeleted(int pos);

        void ErrorLoadingData(String message);

        void SessionExpired(String message);
    }
}
