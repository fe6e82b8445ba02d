package in.welsavio.edwiselystudent.pojos.subjecttreeResponse;

/**
 * An entry of a subject's tree, as UnitSelectionListner hands it on.
 */
public class IsParentOfItem {
}
