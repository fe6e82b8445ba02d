package in.welsavio.edwiselystudent.Interfaces;

/**
 * Requests that a child view makes of the screen that holds it.
 */
public interface ParentRequestInterface {

    void setViewPagerStatus(Boolean flag);

    void onClassWiseDeckSelected(Object object);
}
