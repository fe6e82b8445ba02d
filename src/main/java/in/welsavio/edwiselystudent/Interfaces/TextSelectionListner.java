package in.welsavio.edwiselystudent.Interfaces;

/**
 * A learning-content row's action: type 1 adds a bookmark, 2 removes it, 3 reports the item.
 */
public interface TextSelectionListner {
    void onTextSelected(Object view, int type, int position);
}
