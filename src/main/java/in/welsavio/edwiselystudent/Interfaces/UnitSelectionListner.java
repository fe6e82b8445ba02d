package in.welsavio.edwiselystudent.Interfaces;

import in.welsavio.edwiselystudent.pojos.subjecttreeResponse.IsParentOfItem;

/**
 * Told when a unit or an entry of a list (such as a question number) is picked.
 */
public interface UnitSelectionListner {

    void onUnitSelected(IsParentOfItem isParentOfItem);

    /** object's string form is the picked entry's position. */
    void onDeckSelected(Object object);
}
