/*
 * Holds one subject entry from the subjects response, with Gson filling each field from the JSON
 * key named in its SerializedName. The getters and setters store and return values without
 * checking them. Because the class has only the implicit no-argument constructor, Gson can create
 * it and leave any field whose key is missing at its default: 0 for the ints and null for the
 * Strings.
 */
package in.welsavio.edwiselystudent.pojos.subjectsResponse;

import com.google.gson.annotations.SerializedName;

public class SubjectsItem {

	@SerializedName("faculty_name")
	private String facultyName;

	/**
	 * Kept as the raw string from the response; nothing here parses or checks it as a colour.
	 */
	@SerializedName("colour_code")
	private String colourCode;

	@SerializedName("name")
	private String name;

	@SerializedName("icon")
	private String icon;

	@SerializedName("videos_count")
	private int videosCount;

	@SerializedName("id")
	private int id;

	@SerializedName("docs_count")
	private int docsCount;

	/**
	 * Stored as a plain int with no range enforced here.
	 */
	@SerializedName("understanding_level")
	private int understandingLevel;

	@SerializedName("presentations_count")
	private int presentationsCount;

	@SerializedName("university_degree_department_id")
	private int universityDegreeDepartmentId;

	/**
	 * Maps the JSON key subject_semester_id. The m prefix carries into the accessor names
	 * getmSubSemesterId and setmSubSemesterId, so callers must use those exact names.
	 */
	@SerializedName("subject_semester_id")
	private int mSubSemesterId;

	public int getmSubSemesterId() {
		return mSubSemesterId;
	}

	public void setmSubSemesterId(int mSubSemesterId) {
		this.mSubSemesterId = mSubSemesterId;
	}

	public void setFacultyName(String facultyName){
		this.facultyName = facultyName;
	}

	public String getFacultyName(){
		return facultyName;
	}

	public void setColourCode(String colourCode){
		this.colourCode = colourCode;
	}

	public String getColourCode(){
		return colourCode;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setIcon(String icon){
		this.icon = icon;
	}

	public String getIcon(){
		return icon;
	}

	public void setVideosCount(int videosCount){
		this.videosCount = videosCount;
	}

	public int getVideosCount(){
		return videosCount;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setDocsCount(int docsCount){
		this.docsCount = docsCount;
	}

	public int getDocsCount(){
		return docsCount;
	}

	public void setUnderstandingLevel(int understandingLevel){
		this.understandingLevel = understandingLevel;
	}

	public int getUnderstandingLevel(){
		return understandingLevel;
	}

	public void setPresentationsCount(int presentationsCount){
		this.presentationsCount = presentationsCount;
	}

	public int getPresentationsCount(){
		return presentationsCount;
	}

	public int getUniversityDegreeDepartmentId() {
		return universityDegreeDepartmentId;
	}

	public void setUniversityDegreeDepartmentId(int universityDegreeDepartmentId) {
		this.universityDegreeDepartmentId = universityDegreeDepartmentId;
	}

	/**
	 * Lists nine fields under their JSON key names. subject_semester_id and
	 * university_degree_department_id do not appear in the output, so log lines show neither
	 * value.
	 */
	@Override
	public String toString(){
		return 
			"SubjectsItem{" + 
			"faculty_name = '" + facultyName + '\'' + 
			",colour_code = '" + colourCode + '\'' + 
			",name = '" + name + '\'' + 
			",icon = '" + icon + '\'' +
			",videos_count = '" + videosCount + '\'' +
			",id = '" + id + '\'' +
			",docs_count = '" + docsCount + '\'' +
			",understanding_level = '" + understandingLevel + '\'' +
			",presentations_count = '" + presentationsCount + '\'' +
			"}";
		}
}
