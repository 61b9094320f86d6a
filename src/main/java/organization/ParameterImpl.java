package organization;

/**
 * A parameter in an effect formula takes a {@code value} by a corresponding {@code name}.
 */
public class ParameterImpl implements Parameter {

	private String name;
	private float value;

	/**
	 * The defaults are an empty name and 0.
	 */
	public ParameterImpl() {
		this.name = "";
		this.value = 0.0f;
	}

	/**
	 * There are no setters, so name and value are fixed once constructed.
	 */
	public ParameterImpl(String name, float value) {
		this.name = name;
		this.value = value;
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public float getValue() {
		return value;
	}

}
