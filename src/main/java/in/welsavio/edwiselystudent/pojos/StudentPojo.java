package in.welsavio.edwiselystudent.pojos;

/**
 * The author of a comment: a student, or a college account.
 */
public class StudentPojo {

    private String user_name;
    private String profile_pic;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }
}
