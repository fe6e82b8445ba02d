/*
 * Holds up to five answer options, each with a text and an image reference, under the JSON keys
 * option1 to option5 and option1_image to option5_image. Gson fills the fields through
 * @SerializedName. None of them has @Expose, so an expose-only Gson leaves every field null.
 * toString prints all ten values under their JSON key names.
 */
package in.welsavio.edwiselystudent.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionOfTheDayOptions implements Serializable
{
    /**
     * Fields are declared out of numeric order, and toString follows this same order.
     */
    @SerializedName("option3_image")
    private String option3Image;

    @SerializedName("option1_image")
    private String option1Image;

    /**
     * Any option that the JSON omits stays null, so callers must null-check each text and image
     * before showing it.
     */
    @SerializedName("option5")
    private String option5;

    @SerializedName("option3")
    private String option3;

    @SerializedName("option4")
    private String option4;

    @SerializedName("option1")
    private String option1;

    @SerializedName("option4_image")
    private String option4Image;

    @SerializedName("option2")
    private String option2;

    @SerializedName("option5_image")
    private String option5Image;

    @SerializedName("option2_image")
    private String option2Image;

    public void setOption3Image(String option3Image){
        this.option3Image = option3Image;
    }

    public String getOption3Image(){
        return option3Image;
    }

    public void setOption1Image(String option1Image){
        this.option1Image = option1Image;
    }

    public String getOption1Image(){
        return option1Image;
    }

    public void setOption5(String option5){
        this.option5 = option5;
    }

    public String getOption5(){
        return option5;
    }

    public void setOption3(String option3){
        this.option3 = option3;
    }

    public String getOption3(){
        return option3;
    }

    public void setOption4(String option4){
        this.option4 = option4;
    }

    public String getOption4(){
        return option4;
    }

    public void setOption1(String option1){
        this.option1 = option1;
    }

    public String getOption1(){
        return option1;
    }

    public void setOption4Image(String option4Image){
        this.option4Image = option4Image;
    }

    public String getOption4Image(){
        return option4Image;
    }

    public void setOption2(String option2){
        this.option2 = option2;
    }

    public String getOption2(){
        return option2;
    }

    public void setOption5Image(String option5Image){
        this.option5Image = option5Image;
    }

    public String getOption5Image(){
        return option5Image;
    }

    public void setOption2Image(String option2Image){
        this.option2Image = option2Image;
    }

    public String getOption2Image(){
        return option2Image;
    }

    @Override
    public String toString(){
        // Wraps each value in single quotes, so an option1 of A appears as option1 = 'A' and an
        // unset field as 'null'.
        return
                "QuestionOfTheDayOptions{" +
                        "option3_image = '" + option3Image + '\'' +
                        ",option1_image = '" + option1Image + '\'' +
                        ",option5 = '" + option5 + '\'' +
                        ",option3 = '" + option3 + '\'' +
                        ",option4 = '" + option4 + '\'' +
                        ",option1 = '" + option1 + '\'' +
                        ",option4_image = '" + option4Image + '\'' +
                        ",option2 = '" + option2 + '\'' +
                        ",option5_image = '" + option5Image + '\'' +
                        ",option2_image = '" + option2Image + '\'' +
                        "}";
    }
}
