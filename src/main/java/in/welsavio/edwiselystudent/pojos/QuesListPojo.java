package in.welsavio.edwiselystudent.pojos;

/**
 * One question of a feedback questionnaire.
 */
public class QuesListPojo {
}
