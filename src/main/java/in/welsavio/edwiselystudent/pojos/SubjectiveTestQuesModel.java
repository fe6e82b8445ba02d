/*
 * Holds one subjective test question: Gson fills the fields from the JSON keys named in each
 * SerializedName, and Parcelable lets the object be passed between Android components as a Parcel.
 * writeToParcel flattens the nine fields, and CREATOR rebuilds an object through the protected
 * Parcel constructor, which reads them back. Both sides must use the same field order and the same
 * Parcel call types, so any added or reordered field has to change both places together.
 */
package in.welsavio.edwiselystudent.pojos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SubjectiveTestQuesModel implements Parcelable {

	@SerializedName("difficulty_level")
	private String difficultyLevel;

	@SerializedName("instructions")
	private String instructions;

	@SerializedName("question")
	private String question;

	@SerializedName("section_id")
	private int sectionId;

	@SerializedName("section_name")
	private String sectionName;

	/**
	 * Typed as Object, so Gson stores whatever JSON value arrives (null, a string, a number, an
	 * object or an array) without a fixed type.
	 */
	@SerializedName("question_img")
	private Object questionImg;

	@SerializedName("id")
	private int id;

	/**
	 * A double, so fractional marks such as 2.5 are kept exactly as sent.
	 */
	@SerializedName("marks")
	private double marks;

	@SerializedName("blooms_level")
	private String bloomsLevel;


	/**
	 * Reads in the same order writeToParcel writes: String, String, String, int, String, value,
	 * int, double, String. If one side is reordered, later reads pick up the wrong bytes.
	 */
	protected SubjectiveTestQuesModel(Parcel in) {
		difficultyLevel = in.readString();
		instructions = in.readString();
		question = in.readString();
		sectionId = in.readInt();
		sectionName = in.readString();
		// readValue pairs with writeValue, which records the value's type, so a null or any
		// Parcel-supported type round-trips; the class loader is used to rebuild such values.
		questionImg = in.readValue(getClass().getClassLoader());
		id = in.readInt();
		marks = in.readDouble();
		bloomsLevel = in.readString();
	}

	public void setDifficultyLevel(String difficultyLevel){
		this.difficultyLevel = difficultyLevel;
	}

	public String getDifficultyLevel(){
		return difficultyLevel;
	}

	public void setInstructions(String instructions){
		this.instructions = instructions;
	}

	public String getInstructions(){
		return instructions;
	}

	public void setQuestion(String question){
		this.question = question;
	}

	public String getQuestion(){
		return question;
	}

	public void setSectionId(int sectionId){
		this.sectionId = sectionId;
	}

	public int getSectionId(){
		return sectionId;
	}

	public void setSectionName(String sectionName){
		this.sectionName = sectionName;
	}

	public String getSectionName(){
		return sectionName;
	}

	public void setQuestionImg(Object questionImg){
		this.questionImg = questionImg;
	}

	public Object getQuestionImg(){
		return questionImg;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setMarks(double marks){
		this.marks = marks;
	}

	public double getMarks(){
		return marks;
	}

	public void setBloomsLevel(String bloomsLevel){
		this.bloomsLevel = bloomsLevel;
	}

	public String getBloomsLevel(){
		return bloomsLevel;
	}

	/**
	 * Labels each value with its JSON key, not its field name, and quotes numbers too, for example
	 * id = '7'.
	 */
	@Override
 	public String toString(){
		return 
			"SubjectiveTestQuesModel{" + 
			"difficulty_level = '" + difficultyLevel + '\'' + 
			",instructions = '" + instructions + '\'' + 
			",question = '" + question + '\'' + 
			",section_id = '" + sectionId + '\'' + 
			",section_name = '" + sectionName + '\'' +
			",question_img = '" + questionImg + '\'' +
			",id = '" + id + '\'' +
			",marks = '" + marks + '\'' +
			",blooms_level = '" + bloomsLevel + '\'' +
			"}";
		}

	/**
	 * The platform finds this static field by name to rebuild instances and typed arrays, so it
	 * must stay public, static and named CREATOR.
	 */
	public static final Creator<SubjectiveTestQuesModel> CREATOR = new Creator<SubjectiveTestQuesModel>() {
		@Override
		public SubjectiveTestQuesModel createFromParcel(Parcel in) {
			return new SubjectiveTestQuesModel(in);
		}

		@Override
		public SubjectiveTestQuesModel[] newArray(int size) {
			return new SubjectiveTestQuesModel[size];
		}
	};

	/**
	 * Zero states that no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(difficultyLevel);
		parcel.writeString(instructions);
		parcel.writeString(question);
		parcel.writeInt(sectionId);
		parcel.writeString(sectionName);
		parcel.writeValue(questionImg);
		parcel.writeInt(id);
		parcel.writeDouble(marks);
		parcel.writeString(bloomsLevel);
	}
}
