package input.unmarshalling;

/**
 * Class used for the unmarshalling of the upper bounds defined in the parameters.xml files
 */
public class UpperBoundFake {
	// relation name to be compared with ones defined in the organization file
	private String relationName;
	// upper bound value to be validated
	private float value;

	/**
	 * Default empty constructor used for the creation and unmarshalling of an object of this class. The fields are filled by reflexivity through the {@link ParametersSetFake} object to which it is linked
	 */
	public UpperBoundFake() {
		// Placeholder values held until the fields are filled by reflection during unmarshalling.
		relationName = "";
		value = 0f;
	}

	/**
	 * Getter method for the relation name field which has to refer to a defined relation in the {@link OrganizationImpl} object
	 * 
	 * @return The relation name
	 */
	public String getRelationName() {
		// Unmarshaller looks this name up in the organisation; an unknown name aborts the load.
		return relationName;
	}

	/**
	 * Getter method for the upper bound's value field
	 * 
	 * @return The field's value
	 */
	public float getValue() {
		return value;
	}
}
