package in.welsavio.edwiselystudent.pojos;

/**
 * The college account that sent a feed item.
 */
public class CollegeDetailsPojo {
}
